/*
 * Draws concentric stroked rings around (width/2, height/2): one large thin oval, then three
 * circles sized from mInset. Each ring is painted after its own ColorUtils.applyColor call, which
 * gets a different prefix along with mColor. The Paint's STROKE style is set once and carries
 * through every later draw, while the stroke width is reset before each ring. setColor repaints
 * only while attached.
 */
package app.weather.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;
import util.ColorUtils;
import ui.Fontable;

public final class RingIconView extends RelativeLayout implements Fontable {

	public boolean mAttached = false;

	public Paint mPaint;
	public RectF mBounds;

	public String mColor;

	public int mSize;
	public int mStrokeWidth;
	public int mRadius;
	public int mInset;
	public int mCenterX;
	public int mCenterY;

	public RingIconView(int width, int height, Context context, String color) {
		super(context);

		if (width == 0 && height == 0) return;

		mColor = color;

		// For width 100 and height 60 this gives mSize 300, stroke 6, centre (50, 30) and mInset
		// 21.
		mSize = width * 3;
		mStrokeWidth = mSize / 50;
		mCenterX = mSize / 6;
		mCenterY = height * 2 / 4;
		mInset = mSize / 14;

		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mBounds = new RectF();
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
		// The radius is 150 − 3 = 147 for those sizes, larger than the width itself.
		mRadius = mSize / 2 - mStrokeWidth / 2;
		mPaint.setStrokeWidth(mStrokeWidth / 5);
		mPaint.setStyle(Paint.Style.STROKE);
		mBounds.set(mCenterX - mRadius, mCenterY - mRadius, mCenterX + mRadius, mCenterY + mRadius);
		canvas.drawOval(mBounds, mPaint);

		ColorUtils.applyColor(new StringBuilder("#4D"), mColor, mPaint);
		// Radius 21 is drawn with stroke 12, then radius 27 with stroke 6; the last ring's radius
		// comes from ColorUtils.adjust.
		mRadius = mInset;
		mPaint.setStrokeWidth(mStrokeWidth * 2);
		canvas.drawCircle(mCenterX, mCenterY, mRadius, mPaint);

		ColorUtils.applyColor(new StringBuilder("#80"), mColor, mPaint);
		mPaint.setStrokeWidth(mStrokeWidth);
		mRadius = mInset + mStrokeWidth;
		canvas.drawCircle(mCenterX, mCenterY, mRadius, mPaint);

		ColorUtils.applyColor(new StringBuilder("#"), mColor, mPaint);
		mPaint.setStrokeWidth(mStrokeWidth / 5);
		mRadius = ColorUtils.adjust(mStrokeWidth, 5, 2, mInset);
		canvas.drawCircle(mCenterX, mCenterY, mRadius, mPaint);
	}
}
