/*
 * Draws a clock face on a canvas: two arcs around the centre, each filled translucently and then
 * outlined, horizontal tick strokes inside them, "12" and "6" labels, and the current time as
 * text. updateTime fills timeText from the system clock, and onDraw only reads that text, so
 * updateTime must run before a draw can show a new time. The geometry fields (unit, width, height,
 * baseline, centerX, centerY, radius) and the paint, textPaint, tickPath, arcBounds, context,
 * colorHex and typeface fields are never assigned in this class, so whoever builds the view must
 * set them before it is drawn.
 */
package app.weather.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import clock.WidgetRefresher;

import java.util.Calendar;

public final class ClockWidget extends RelativeLayout implements WidgetRefresher {

	public static final int DEFAULT = 0;

	/**
	 * pointX, pointY and endX, like angle, are scratch values that onDraw overwrites for every
	 * tick.
	 */
	public float scale, pointX, pointY, endX;

	public int angle, unit, width, height, baseline, centerX, centerY, radius, tickRadius;

	public Paint paint;

	public TextPaint textPaint;

	public Context context;

	public String timeFormat, colorHex, timeText;

	public Path tickPath;

	public RectF arcBounds;

	public Calendar calendar;
    public Typeface typeface;

	public boolean attached;

	public ClockWidget(Context context) {
		super(context);
	}

	/**
	 * Reuses one Calendar, created on the first call, and rereads the 24-hour setting on each
	 * call, so a change in system settings applies from the next call. At 19:05 the text is
	 * "19:05" under the 24-hour setting and otherwise the 12-hour form with an AM/PM marker. The
	 * method does not invalidate, so new text appears only on the next draw.
	 */
	public final void updateTime() {
        if (calendar == null) calendar = Calendar.getInstance();
        timeFormat = DateFormat.is24HourFormat(context) ? "HH:mm" : "hh:mm aa";
        calendar.setTimeInMillis(System.currentTimeMillis());
        timeText = DateFormat.format(timeFormat, calendar).toString();
    }

	/**
	 * A Handler made with no arguments binds to the calling thread's looper, here the UI thread
	 * that runs attach callbacks. updateTime therefore runs there about 350 ms later, even if the
	 * view has been detached in the meantime.
	 */
	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;
		// Refresh the time shortly after attaching
		new Handler().postDelayed(this::updateTime, 350);
	}

	@Override
	public final void onDetachedFromWindow() {
		attached = false;
		super.onDetachedFromWindow();
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
        Paint p = paint;

        // Arcs
		p.setStrokeWidth(unit / 5);
		// unit / 5 is integer division, so unit 10 gives a 2 px stroke, and any unit below 5 gives
		// width 0, which Android draws as a hairline.
		p.setStyle(Paint.Style.FILL);
		// Putting "#33" before a six-digit colour gives the AARRGGBB form, so this pass uses the
		// theme colour at alpha 0x33. colorHex must be six hex digits here, or parseColor throws
		// IllegalArgumentException.
		p.setColor(Color.parseColor("#33" + colorHex));
		// With radius 100 and unit 10 this is 80, which is the radius for both arcs and for every
		// tick end below.
		tickRadius = radius - (2 * unit);
        RectF rect = arcBounds;
		rect.set(centerX - tickRadius, centerY - tickRadius, centerX + tickRadius, centerY + tickRadius);
		// Angles are in degrees and run clockwise from 3 o'clock because the y axis points down.
		// Sweeping 160 from 100 covers the left side up to 260, and the next call, from 280
		// through 360 to 80, covers the right side, leaving 20° gaps at the top and bottom. With
		// useCenter false and the FILL style, each call fills the region between the arc and its
		// chord.
		canvas.drawArc(rect, 100, 160, false, p);
		rect.set(centerX - tickRadius, centerY - tickRadius, centerX + tickRadius, centerY + tickRadius);
		canvas.drawArc(rect, 280, 160, false, p);
		// The second pass strokes the same two arcs in the opaque colour on top of the translucent
		// fill.
		p.setStyle(Paint.Style.STROKE);
		p.setColor(Color.parseColor("#" + colorHex));
		tickRadius = radius - (2 * unit);
		rect.set(centerX - tickRadius, centerY - tickRadius, centerX + tickRadius, centerY + tickRadius);
		canvas.drawArc(rect, 100, 160, false, p);
		rect.set(centerX - tickRadius, centerY - tickRadius, centerX + tickRadius, centerY + tickRadius);
		canvas.drawArc(rect, 280, 160, false, p);

        // Ticks
		p.setStrokeWidth(unit / 4);
		// Each tick is a horizontal segment at the y of its angle, running from the x of an anchor
		// angle (100° on the left, 80° on the right) to the x of the tick angle. With centerX 100
		// and tickRadius 80, the anchor x is 100 + 80·cos 100° ≈ 86.1. For angle 140, endX is 100
		// + 80·cos 140° ≈ 38.7, at y ≈ centerY + 51.4.
		angle = 100;
		tickPath.reset();
		pointX = (float) Math.cos(Math.toRadians(angle)) * tickRadius + centerX;
		pointY = (float) Math.sin(Math.toRadians(angle)) * tickRadius + centerY;
		tickPath.moveTo(pointX, pointY);
		angle = 140;
		endX = (float) Math.cos(Math.toRadians(angle)) * tickRadius + centerX;
		pointY = (float) Math.sin(Math.toRadians(angle)) * tickRadius + centerY;
		tickPath.moveTo(pointX, pointY);
        // path and tickPath name the same object, so lineTo on either one extends a single shared
        // path.
        Path path = tickPath;
		path.lineTo(endX, pointY);
		canvas.drawPath(path, p);
		angle = 144;
		endX = (float) Math.cos(Math.toRadians(angle)) * tickRadius + centerX;
		pointY = (float) Math.sin(Math.toRadians(angle)) * tickRadius + centerY;
		tickPath.moveTo(pointX, pointY);
		path.lineTo(endX, pointY);
		canvas.drawPath(path, p);
		angle = 160;
		endX = (float) Math.cos(Math.toRadians(angle)) * tickRadius + centerX;
		pointY = (float) Math.sin(Math.toRadians(angle)) * tickRadius + centerY;
		tickPath.moveTo(pointX, pointY);
		path.lineTo(endX, pointY);
		canvas.drawPath(path, p);
		angle = 164;
		endX = (float) Math.cos(Math.toRadians(angle)) * tickRadius + centerX;
		pointY = (float) Math.sin(Math.toRadians(angle)) * tickRadius + centerY;
		tickPath.moveTo(pointX, pointY);
		path.lineTo(endX, pointY);
		canvas.drawPath(path, p);
		angle = 180;
		endX = (float) Math.cos(Math.toRadians(angle)) * tickRadius + centerX;
		pointY = (float) Math.sin(Math.toRadians(angle)) * tickRadius + centerY;
		tickPath.moveTo(pointX, pointY);
		path.lineTo(endX, pointY);
		canvas.drawPath(path, p);
		angle = 184;
		endX = (float) Math.cos(Math.toRadians(angle)) * tickRadius + centerX;
		pointY = (float) Math.sin(Math.toRadians(angle)) * tickRadius + centerY;
		tickPath.moveTo(pointX, pointY);
		path.lineTo(endX, pointY);
		canvas.drawPath(path, p);
		angle = 200;
		endX = (float) Math.cos(Math.toRadians(angle)) * tickRadius + centerX;
		pointY = (float) Math.sin(Math.toRadians(angle)) * tickRadius + centerY;
		tickPath.moveTo(pointX, pointY);
		path.lineTo(endX, pointY);
		canvas.drawPath(path, p);
		angle = 204;
		endX = (float) Math.cos(Math.toRadians(angle)) * tickRadius + centerX;
		pointY = (float) Math.sin(Math.toRadians(angle)) * tickRadius + centerY;
		tickPath.moveTo(pointX, pointY);
		path.lineTo(endX, pointY);
		canvas.drawPath(path, p);
		angle = 220;
		endX = (float) Math.cos(Math.toRadians(angle)) * tickRadius + centerX;
		pointY = (float) Math.sin(Math.toRadians(angle)) * tickRadius + centerY;
		tickPath.moveTo(pointX, pointY);
		path.lineTo(endX, pointY);
		canvas.drawPath(path, p);
		angle = 224;
		endX = (float) Math.cos(Math.toRadians(angle)) * tickRadius + centerX;
		pointY = (float) Math.sin(Math.toRadians(angle)) * tickRadius + centerY;
		tickPath.moveTo(pointX, pointY);
		path.lineTo(endX, pointY);
		canvas.drawPath(path, p);
		// The right side mirrors the left around the 80° anchor. Angles from 0 to 40 land below
		// the centre line on screen and negative angles land above it.
		angle = 80;
		pointX = (float) Math.cos(Math.toRadians(angle)) * tickRadius + centerX;
		pointY = (float) Math.sin(Math.toRadians(angle)) * tickRadius + centerY;
		tickPath.moveTo(pointX, pointY);
		angle = 20;
		endX = (float) Math.cos(Math.toRadians(angle)) * tickRadius + centerX;
		pointY = (float) Math.sin(Math.toRadians(angle)) * tickRadius + centerY;
		tickPath.moveTo(pointX, pointY);
		path.lineTo(endX, pointY);
		canvas.drawPath(path, p);
		angle = 16;
		endX = (float) Math.cos(Math.toRadians(angle)) * tickRadius + centerX;
		pointY = (float) Math.sin(Math.toRadians(angle)) * tickRadius + centerY;
		tickPath.moveTo(pointX, pointY);
		path.lineTo(endX, pointY);
		canvas.drawPath(path, p);
		angle = 40;
		endX = (float) Math.cos(Math.toRadians(angle)) * tickRadius + centerX;
		pointY = (float) Math.sin(Math.toRadians(angle)) * tickRadius + centerY;
		tickPath.moveTo(pointX, pointY);
		path.lineTo(endX, pointY);
		canvas.drawPath(path, p);
		angle = 36;
		endX = (float) Math.cos(Math.toRadians(angle)) * tickRadius + centerX;
		pointY = (float) Math.sin(Math.toRadians(angle)) * tickRadius + centerY;
		tickPath.moveTo(pointX, pointY);
		path.lineTo(endX, pointY);
		canvas.drawPath(path, p);
		angle = 0;
		endX = (float) Math.cos(Math.toRadians(angle)) * tickRadius + centerX;
		pointY = (float) Math.sin(Math.toRadians(angle)) * tickRadius + centerY;
		tickPath.moveTo(pointX, pointY);
		path.lineTo(endX, pointY);
		canvas.drawPath(path, p);
		angle = -4;
		endX = (float) Math.cos(Math.toRadians(angle)) * tickRadius + centerX;
		pointY = (float) Math.sin(Math.toRadians(angle)) * tickRadius + centerY;
		tickPath.moveTo(pointX, pointY);
		path.lineTo(endX, pointY);
		canvas.drawPath(path, p);
		angle = -20;
		endX = (float) Math.cos(Math.toRadians(angle)) * tickRadius + centerX;
		pointY = (float) Math.sin(Math.toRadians(angle)) * tickRadius + centerY;
		tickPath.moveTo(pointX, pointY);
		path.lineTo(endX, pointY);
		canvas.drawPath(path, p);
		angle = -24;
		endX = (float) Math.cos(Math.toRadians(angle)) * tickRadius + centerX;
		pointY = (float) Math.sin(Math.toRadians(angle)) * tickRadius + centerY;
		tickPath.moveTo(pointX, pointY);
		path.lineTo(endX, pointY);
		canvas.drawPath(path, p);
		angle = -40;
		endX = (float) Math.cos(Math.toRadians(angle)) * tickRadius + centerX;
		pointY = (float) Math.sin(Math.toRadians(angle)) * tickRadius + centerY;
		tickPath.moveTo(pointX, pointY);
		path.lineTo(endX, pointY);
		canvas.drawPath(path, p);
		angle = -44;
		endX = (float) Math.cos(Math.toRadians(angle)) * tickRadius + centerX;
		pointY = (float) Math.sin(Math.toRadians(angle)) * tickRadius + centerY;
		tickPath.moveTo(pointX, pointY);
		path.lineTo(endX, pointY);
		canvas.drawPath(path, p);
		// cos 260° equals cos 100°, so this stroke is a vertical line at the anchor x that joins
		// the lower and upper ends of the left arc. The next stroke does the same on the right
		// with 280° and 80°.
		angle = 100;
		pointX = (float) Math.cos(Math.toRadians(angle)) * tickRadius + centerX;
		pointY = (float) Math.sin(Math.toRadians(angle)) * tickRadius + centerY;
		tickPath.moveTo(pointX, pointY);
		angle = 260;
		endX = (float) Math.cos(Math.toRadians(angle)) * tickRadius + centerX;
		pointY = (float) Math.sin(Math.toRadians(angle)) * tickRadius + centerY;
		tickPath.lineTo(endX, pointY);
		canvas.drawPath(path, p);
		angle = 280;
		pointX = (float) Math.cos(Math.toRadians(angle)) * tickRadius + centerX;
		pointY = (float) Math.sin(Math.toRadians(angle)) * tickRadius + centerY;
		tickPath.moveTo(pointX, pointY);
		angle = 80;
		endX = (float) Math.cos(Math.toRadians(angle)) * tickRadius + centerX;
		pointY = (float) Math.sin(Math.toRadians(angle)) * tickRadius + centerY;
		tickPath.lineTo(endX, pointY);
		canvas.drawPath(path, p);

        // Text
		textPaint.setTypeface(typeface);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(3 * unit);
		// Resetting the shared path clears every tick segment, so the ticks are not stroked again
		// under the labels.
		tickPath.reset();
		// "12" sits on a two-unit path centred on centerX at one eighth of the height, shifted
		// down by 4% of the height. With height 400 that is y 50 plus an offset of 16, both from
		// integer division.
		path.moveTo(centerX - unit, height / 8);
		path.lineTo(centerX + unit, height / 8);
		canvas.drawTextOnPath("12", path, 0, height * 4 / 100, textPaint);
		path.reset();
		// "6" sits at height - height / 9 with no offset, so height 400 puts it at y 356.
		path.moveTo(centerX - unit, height - height / 9);
		path.lineTo(centerX + unit, height - height / 9);
		canvas.drawTextOnPath("6", path, 0, 0, textPaint);
		textPaint.setColor(Color.parseColor("#" + colorHex));
		textPaint.setTextSize(5 * unit);
		tickPath.reset();
		// The time runs along a path inset by a tenth of the width on each side, one unit above
		// baseline, so width 500 gives a path from 50 to 450.
		path.moveTo(width / 10, baseline - unit);
		path.lineTo(width - width / 10, baseline - unit);
		canvas.drawTextOnPath(timeText, path, 0, 0, textPaint);
	}
}
