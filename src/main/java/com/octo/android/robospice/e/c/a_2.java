package com.octo.android.robospice.e.c;

import com.octo.android.robospice.request.SpiceRequest;

import org.springframework.web.client.RestTemplate;

/**
 * Extend this class to use with Spring Android RestTemplate.
 * @param <RESULT> returned result type.
 */
public abstract class a_2<RESULT> extends SpiceRequest<RESULT> {

	/**
	 * The restTemplate.
	 */
	private RestTemplate restTemplate;

	/**
	 * @param clazz type of the object returned as result of this request.
	 */
	public a_2(final Class<RESULT> clazz) {
		// The class passed up is the type the result is expected to have.
		super(clazz);
	}

	/**
	 * Stores the template used to run this request; it stays null until this is called.
	 */
	public final void setRestTemplate(final RestTemplate restTemplate) {
		this.restTemplate = restTemplate;
	}

	// Cancelling directly only logs a warning after delegating to the superclass
	@Override
	public final void cancel() {
		// The superclass cancel still runs; the warning is logged only after it.
		super.cancel();
		roboguice.util.temp.Ln.w("Cancel can't be invoked directly on " + a_2.class.getName() + " requests. You must call SpiceManager.cancelAllRequests().");
	}
}
