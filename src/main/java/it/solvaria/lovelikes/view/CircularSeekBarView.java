package it.solvaria.lovelikes.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Round seek bar: progress 0-120 runs clockwise from the top, set by code or by dragging the
 * pointer along the circle.
 */
public class CircularSeekBarView extends View {

	private static final int MAX = 120;

	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint haloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private final float pointerRadius;
	private int progress;
	private CircularSeekBarListener listener;

	public CircularSeekBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pointerRadius = 8 * getResources().getDisplayMetrics().density;
		circlePaint.setStyle(Paint.Style.STROKE);
		circlePaint.setStrokeWidth(pointerRadius);
		circlePaint.setColor(Color.LTGRAY);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(pointerRadius);
	}

	public void setOnSeekBarChangeListener(CircularSeekBarListener listener) {
		this.listener = listener;
	}

	public void setCircleProgressColor(int color) {
		progressPaint.setColor(color);
		invalidate();
	}

	public void setPointerColor(int color) {
		pointerPaint.setColor(color);
		invalidate();
	}

	public void setPointerHaloColor(int color) {
		haloPaint.setColor(color);
		invalidate();
	}

	public void setProgress(int progress) {
		setProgress(progress, false);
	}

	private void setProgress(int value, boolean fromUser) {
		if (value != progress) {
			progress = value;
			invalidate();
			if (listener != null) {
				listener.onProgressChanged(this, value, fromUser);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final float cx = getWidth() / 2f;
		final float cy = getHeight() / 2f;
		final float radius = Math.min(cx, cy) - 2 * pointerRadius;
		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		canvas.drawCircle(cx, cy, radius, circlePaint);
		canvas.drawArc(oval, -90, progress * 360f / MAX, false, progressPaint);
		final double angle = Math.toRadians(progress * 360.0 / MAX);
		final float x = cx + (float) (radius * Math.sin(angle));
		final float y = cy - (float) (radius * Math.cos(angle));
		canvas.drawCircle(x, y, 2 * pointerRadius, haloPaint);
		canvas.drawCircle(x, y, pointerRadius, pointerPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (listener != null) {
				listener.onStartTrackingTouch();
			}
			// the pointer jumps to the touch, then follows it
		case MotionEvent.ACTION_MOVE:
			// angle of the touch from the top of the circle, clockwise, in 0-360 degrees
			double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
			if (angle < 0) {
				angle += 360;
			}
			setProgress((int) (angle * MAX / 360), true);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (listener != null) {
				listener.onStopTrackingTouch();
			}
			break;
		}
		return true;
	}
}
