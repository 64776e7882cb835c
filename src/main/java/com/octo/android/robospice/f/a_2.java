package com.octo.android.robospice.f;

/**
 * Retry policy for a request.
 */
public final class a_2 implements com.octo.android.robospice.retry.RetryPolicy {

    /** The remaining retry count. */
    private int retryCount = 3;

    /** The delay before the next retry, in milliseconds. */
    private long delayBeforeRetry = 2500L;

    /** The backoff multiplier for the policy. */
    private float backOffMultiplier = 1f;

    /**
     * Constructs a new retry policy.
     */
    private a_2() {
        // Defaults: three attempts left, 2500 ms delay, multiplier 1 so the delay never grows.
        this.retryCount = 3;
        this.delayBeforeRetry = 2500L;
        this.backOffMultiplier = 1f;
    }

    /**
     * The byte argument is never read; it only exposes the private defaults constructor.
     */
    public a_2(byte ignored) {
        this();
    }

    @Override
    public final int getRetryCount() {
        return retryCount;
    }

    /**
     * Prepares for the next retry by applying the backoff to the delay.
     */
    @Override
    public final void retry(com.octo.android.robospice.persistence.exception.SpiceException e) {
        // With multiplier 1 the delay stays 2500 ms; with 2 it would go 2500, 5000, 10000.
        retryCount--;
        delayBeforeRetry = (long) (delayBeforeRetry * backOffMultiplier);
    }

    @Override
    public final long getDelayBeforeRetry() {
        return delayBeforeRetry;
    }

}
