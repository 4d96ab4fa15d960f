/*
 * Draws the same kind of stroked arc-and-polylines figure as ArcArrowView, but centred at
 * (mSize/2, height), so the angles fall above the centre line. The arc and second polyline use the
 * reflected angles of ArcArrowView: 218, 240 and 255 for its 142, 120 and 105. Sizes are fixed in
 * the constructor, and onDraw recomputes each point per pass in shared scratch fields. setColor
 * invalidates only while attached.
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

public final class ArcCheckView extends RelativeLayout implements Fontable {

	public boolean mAttached = false;

	public Path mPath;
	public Paint mPaint;
	public RectF mBounds;

	public String mColor;

	public int mSize;
	public int mStrokeWidth;
	public int mRadius;
	public int mInset;
	public int mCenterX;
	public int mCenterY;

	public int mStep;
	public int mLength;

	public float mStartX;
	public float mStartY;
	public float mSecondX;
	public float mSecondY;
	public float mThirdX;
	public float mThirdY;
	public float mLastX;
	public float mAngle;

	public ArcCheckView(int width, int height, Context context, String color) {
		super(context);

		if (width == 0 && height == 0) return;

		mColor = color;

		mSize = width * 2;
		mCenterX = mSize / 2;
		// height * 2 / 2 equals height, e.g. 60 for a view 60 px tall.
		mCenterY = height * 2 / 2;
		mStrokeWidth = mSize / 50;
		mInset = mStrokeWidth / 2;
		mStep = mStrokeWidth * 3;
		mLength = mStrokeWidth * 5;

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
		// Integer division, as in the constructor: a stroke of 4 gives width 0, a hairline.
		mPaint.setStrokeWidth(mStrokeWidth / 5);
		mPaint.setStyle(Paint.Style.STROKE);
		mRadius = mSize / 2 - mInset;
		mBounds.set(mCenterX - mRadius, mCenterY - mRadius, mCenterX + mRadius, mCenterY + mRadius);
		// The arc runs from 194° to 218°. On Android's y-down canvas these angles sit above and
		// left of the centre.
		canvas.drawArc(mBounds, 194, 24, false, mPaint);

		mPath.reset();
		mAngle = 194;
		mRadius = mSize / 2 - mInset;
		// For width 100 and height 60, radius 98 at 194° starts near (4.9, 36.3) and runs 52 px
		// right. The path then meets a radius-33 circle at 198°, near (68.6, 49.8).
		mStartX = mCenterX + mRadius * (float) Math.cos(Math.toRadians(mAngle));
		mStartY = mCenterY + mRadius * (float) Math.sin(Math.toRadians(mAngle));
		mPath.moveTo(mStartX, mStartY);
		mPath.lineTo(mStartX + (mInset + mSize / 4), mStartY);
		mAngle = 198;
		mRadius = mSize / 6;
		mSecondX = mCenterX + mRadius * (float) Math.cos(Math.toRadians(mAngle));
		mSecondY = mCenterY + mRadius * (float) Math.sin(Math.toRadians(mAngle));
		mPath.lineTo(mSecondX, mSecondY);
		mPath.lineTo(mSecondX + mLength / 2, mSecondY);
		canvas.drawPath(mPath, mPaint);

		mPath.reset();
		mAngle = 218;
		mRadius = mSize / 2 - mInset;
		mStartX = mCenterX + mRadius * (float) Math.cos(Math.toRadians(mAngle));
		mStartY = mCenterY + mRadius * (float) Math.sin(Math.toRadians(mAngle));
		mPath.moveTo(mStartX, mStartY);
		mPath.lineTo(mStartX + mSize / 5, mStartY);
		mAngle = 240;
		mRadius = mSize / 4;
		// Radius 50 at 240° gives (75, 16.7). The path steps 12 px right, then ends at radius 24
		// and 255°, near (93.8, 36.8).
		mThirdX = mCenterX + mRadius * (float) Math.cos(Math.toRadians(mAngle));
		mThirdY = mCenterY + mRadius * (float) Math.sin(Math.toRadians(mAngle));
		mPath.lineTo(mThirdX, mThirdY);
		mAngle = 255;
		mRadius = mSize / 14 + mLength / 2;
		mPath.lineTo(mThirdX + mStep, mThirdY);
		mLastX = mCenterX + mRadius * (float) Math.cos(Math.toRadians(mAngle));
		float lastY = mCenterY + mRadius * (float) Math.sin(Math.toRadians(mAngle));
		mPath.lineTo(mLastX, lastY);
		canvas.drawPath(mPath, mPaint);
	}
}
