/*
 * Draws a stroked arc on the left of a circle centred at (mSize/2, height/2), with an open
 * polyline starting at each end of the arc and running inward to a smaller circle. The arc spans
 * 168° to 192° and straddles the horizontal through the centre, so one polyline starts above that
 * line and one below it. Sizes are fixed in the constructor, and points are recomputed in reused
 * fields on every draw. setColor repaints only while attached.
 */
package app.weather.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import util.ColorUtils;
import ui.Fontable;

public final class ArcChevronView extends RelativeLayout implements Fontable {

	public boolean mAttached = false;

	public Path mPath;
	public Paint mPaint;
	public RectF mBounds;

	public String mColor;

	public int mSize;
	public int mStrokeWidth;
	public int mRadius;
	public int mCenterX;
	public int mCenterY;

	public int mInset;

	public float mStartX;
	public float mStartY;
	public float mPointX;
	public float mPointY;
	public float mAngle;

	public ArcChevronView(int width, int height, Context context, String color) {
		super(context);

		if (width == 0 && height == 0) return;

		mColor = color;

		mSize = width * 2;
		mCenterX = mSize / 2;
		// height * 2 / 4 is half the height, e.g. 30 for 60.
		mCenterY = height * 2 / 4;
		mStrokeWidth = mSize / 50;
		mInset = mStrokeWidth / 2;

		mBounds = new RectF();
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPath = new Path();
	}

	@Override public void setTypeface(Typeface typeface) {}
	@Override public void clearState() {}

	@Override public void setColor(String color) {
		mColor = color;
		if (mAttached) invalidate();
	}

	@Override public void onAttachedToWindow() {
		super.onAttachedToWindow();
		mAttached = true;
	}

	@Override public void onDetachedFromWindow() {
		mAttached = false;
		super.onDetachedFromWindow();
	}

	@Override public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		ColorUtils.applyColor(new StringBuilder("#"), mColor, mPaint);
		// mStrokeWidth / 5 truncates: width 100 gives stroke 4 and a paint width of 0, a hairline.
		mPaint.setStrokeWidth(mStrokeWidth / 5);
		mPaint.setStyle(Paint.Style.STROKE);
		mRadius = mSize / 2 - mInset;
		mBounds.set(mCenterX - mRadius, mCenterY - mRadius, mCenterX + mRadius, mCenterY + mRadius);
		canvas.drawArc(mBounds, 168, 24, false, mPaint);

		mPath.reset();
		mAngle = 192;
		mRadius = mSize / 2 - mInset;
		// For width 100 and height 60, radius 98 at 192° starts near (4.1, 9.6) and runs 52 px
		// right. The path then goes to radius 33 at 192°, near (67.7, 23.1), and 10 px further.
		mStartX = mCenterX + mRadius * (float) Math.cos(Math.toRadians(mAngle));
		mStartY = mCenterY + mRadius * (float) Math.sin(Math.toRadians(mAngle));
		mPath.moveTo(mStartX, mStartY);
		mPath.lineTo(mStartX + (mInset + mSize / 4), mStartY);
		mAngle = 192;
		mRadius = mSize / 6;
		mPointX = mCenterX + mRadius * (float) Math.cos(Math.toRadians(mAngle));
		mPointY = mCenterY + mRadius * (float) Math.sin(Math.toRadians(mAngle));
		mPath.lineTo(mPointX, mPointY);
		mPath.lineTo(mPointX + mStrokeWidth * 5 / 2, mPointY);
		canvas.drawPath(mPath, mPaint);

		mPath.reset();
		mAngle = 168;
		mRadius = mSize / 2 - mInset;
		mStartX = mCenterX + mRadius * (float) Math.cos(Math.toRadians(mAngle));
		mStartY = mCenterY + mRadius * (float) Math.sin(Math.toRadians(mAngle));
		mPath.moveTo(mStartX, mStartY);
		mPath.lineTo(mStartX + (mInset + mSize / 4), mStartY);
		mAngle = 165;
		mRadius = mSize / 6;
		// The lower leg turns at 165° rather than 168°, near (68.1, 38.5) for the same sizes.
		mPointX = mCenterX + mRadius * (float) Math.cos(Math.toRadians(mAngle));
		mPointY = mCenterY + mRadius * (float) Math.sin(Math.toRadians(mAngle));
		mPath.lineTo(mPointX, mPointY);
		mPath.lineTo(mPointX + mStrokeWidth * 5 / 2, mPointY);
		canvas.drawPath(mPath, mPaint);
	}
}
