/*
 * Draws a stroked line figure: a short arc of a circle centred on the view's top edge, and two
 * open polylines that start on that arc and step inward. The constructor derives every size from
 * the width alone. onDraw recomputes every point on each pass, reusing one Path, Paint and RectF
 * and the scratch fields mAngle and mRadius. setColor repaints only while mAttached, kept by the
 * attach and detach callbacks, is true.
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

public final class ArcArrowView extends RelativeLayout implements Fontable {

	public boolean mAttached = false;

	public Path mPath;
	public Paint mPaint;
	public RectF mBounds;

	public String mColor;

	public int mSize;
	public int mStrokeWidth;
	public int mRadius;
	public int mCenterX;

	public int mStep;
	public int mLength;

	public float mStartX;
	public float mStartY;
	public float mTipX;
	public float mTipY;
	public float mPointX;
	public float mPointY;
	public float mEndX;

	public float mAngle;

	public int mGap;

	public ArcArrowView(int width, int height, Context context, String color) {
		super(context);

		if (width == 0 && height == 0) return;

		mColor = color;

		// Every length derives from mSize; for width 100 this gives mSize 200, mCenterX 100,
		// stroke 4, mGap 2, mStep 12 and mLength 20.
		mSize = width * 2;
		mCenterX = mSize / 2;
		mStrokeWidth = mSize / 50;
		mGap = mStrokeWidth / 2;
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
		mPaint.setStyle(Paint.Style.STROKE);
		// Integer division: a stroke of 4 gives width 0, which Android draws as a one-pixel
		// hairline.
		mPaint.setStrokeWidth(mStrokeWidth / 5);
		mRadius = mSize / 2 - mGap;
		// The centre is (mCenterX, 0), so the visible part lies at y ≥ 0. The arc sweeps from 142°
		// to 166°, clockwise from three o'clock.
		mBounds.set(mCenterX - mRadius, 0 - mRadius, mCenterX + mRadius, 0 + mRadius);

		canvas.drawArc(mBounds, 160 - 18, 24, false, mPaint);

		mPath.reset();
		mAngle = 160 + 6;
		mRadius = mSize / 2 - mGap;
		// For width 100, radius 98 at 166° lands near (4.9, 23.7) and the line runs 52 px right.
		// The next leg meets a radius-33 circle at 160°, near (69, 11.3), then continues 10 px.
		mStartX = mCenterX + mRadius * (float) Math.cos(Math.toRadians(mAngle));
		mStartY = 0 + mRadius * (float) Math.sin(Math.toRadians(mAngle));
		mPath.moveTo(mStartX, mStartY);
		mPath.lineTo(mStartX + (mGap + mSize / 4), mStartY);
		mAngle = 160;
		mRadius = mSize / 6;
		mPointX = mCenterX + mRadius * (float) Math.cos(Math.toRadians(mAngle));
		mPointY = 0 + mRadius * (float) Math.sin(Math.toRadians(mAngle));
		mPath.lineTo(mPointX, mPointY);
		mPath.lineTo(mPointX + mLength / 2, mPointY);
		canvas.drawPath(mPath, mPaint);

		mAngle = 160 - 18;
		mRadius = mSize / 2 - mGap;
		mPath.reset();
		// The second polyline starts near (22.8, 60.3) at 142° and runs 40 px right. It reaches
		// the tip at 120° on radius 50, (75, 43.3), steps 12 px right, then ends at radius 24 and
		// 105°, near (93.8, 23.2).
		mStartX = mCenterX + mRadius * (float) Math.cos(Math.toRadians(mAngle));
		mStartY = 0 + mRadius * (float) Math.sin(Math.toRadians(mAngle));
		mPath.moveTo(mStartX, mStartY);
		mPath.lineTo(mStartX + mSize / 5, mStartY);
		mAngle = 120;
		mRadius = mSize / 4;
		mTipX = mCenterX + mRadius * (float) Math.cos(Math.toRadians(mAngle));
		mTipY = 0 + mRadius * (float) Math.sin(Math.toRadians(mAngle));
		mPath.lineTo(mTipX, mTipY);
		mAngle = 105;
		mRadius = mSize / 14 + mLength / 2;
		mPath.lineTo(mTipX + mStep, mTipY);
		mEndX = mCenterX + mRadius * (float) Math.cos(Math.toRadians(mAngle));
		float mEndY = 0 + mRadius * (float) Math.sin(Math.toRadians(mAngle));
		mPath.lineTo(mEndX, mEndY);
		canvas.drawPath(mPath, mPaint);
	}
}
