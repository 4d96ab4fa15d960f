/*
 * Draws a week calendar on the lower part of a circle: two concentric arcs from 146 to 34 degrees,
 * split by ticks into seven 16-degree slots, with the month name inside the inner ring and one day
 * label per slot. Today's slot also gets a translucent band and the day-of-month number.
 * refreshDate derives every string and the label index from the current date. onDraw works only
 * from those strings and from public geometry and paint fields that the constructor leaves unset,
 * so both must be in place before the first draw. Attaching sets the attached flag and posts a
 * DelayedRefresh 350 ms later.
 */
package app.weather.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.lw.modishlauncher.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import util.PreferenceStore;

public final class WeekCalendarView extends RelativeLayout implements clock.DateRefresher {

    public static final int DEFAULT_VALUE = 0;
	/**
	 * Expected as six hex digits without '#': onDraw prefixes "#" for rings and labels and "#80"
	 * for the half-alpha highlight, so any other length makes Color.parseColor throw.
	 */
	public String colorHex;
	public String dayOfMonth, monthName, today, dayLabel1, dayLabel2, dayLabel3, dayLabel4, dayLabel5, dayLabel6, dayLabel7;
	public boolean attached;
	public RectF arcRect;
	public Paint strokePaint;
	public Path arcPath;
	public TextPaint textPaint;
	/**
	 * radius is the inner ring and strokeWidth the gap to the outer ring; textOffset and
	 * highlightOffset are added to radius for labels and highlight, and size scales the text.
	 * currentRadius, angle and textRadius are scratch values rewritten on every draw.
	 */
	public int dayIndex, ringWidth, centerX, centerY, textOffset, currentRadius, radius, textRadius, angle, strokeWidth, highlightOffset, size;
	public float tickStartX, tickEndX, glyphOffset, unit;
	public Typeface typeface;

	public WeekCalendarView(Context context) {
		super(context);
	}

    /**
     * Locale.ENGLISH keeps the result to Mon through Sun, matching the literal comparisons in
     * refreshDate and onDraw whatever the device language.
     */
    private String getTodayDay(){
		Date d=Calendar.getInstance().getTime();
		SimpleDateFormat sdf=new SimpleDateFormat("EEE", Locale.ENGLISH);
		String day=sdf.format(new Long(d.getTime()));
		return day;
	}

	public final void refreshDate() {
		Date monthDate=Calendar.getInstance().getTime();
		SimpleDateFormat sdf=null;
		PreferenceStore p = PreferenceStore.instance;
		if (p.getString(R.string.pref_key__language_code, "").equals("en"))
			sdf= new SimpleDateFormat("MMMM", Locale.ENGLISH);
		else
			sdf=new SimpleDateFormat("MMMM", Locale.ENGLISH);
		// Whichever branch runs, the full month name is formatted in English before formatLabel
		// processes it.
		monthName=util.IconListUtil.formatLabel(sdf.format(new Long(monthDate.getTime())));

		Date dateDate=Calendar.getInstance().getTime();
		// Two-digit day of month, e.g. "07" on the seventh.
		sdf=new SimpleDateFormat("dd", Locale.getDefault());
		dayOfMonth=sdf.format(new Long(dateDate.getTime()));

		today=getTodayDay();

		// Sunday maps to 0, Monday to 6, then Tuesday 5 down to Saturday 1. The labels take
		// getDayLabel at that index and the six after it; Wednesday gives 4, so getDayLabel(4)
		// through getDayLabel(10). If no day matched, dayIndex would keep its previous value.
		if (today.equalsIgnoreCase("Mon")) {
			dayIndex = 6;
		} else if (today.equalsIgnoreCase("Tue")) {
			dayIndex = 5;
		} else if (today.equalsIgnoreCase("Wed")) {
			dayIndex = 4;
		} else if (today.equalsIgnoreCase("Thu")) {
			dayIndex = 3;
		} else if (today.equalsIgnoreCase("Fri")) {
			dayIndex = 2;
		} else if (today.equalsIgnoreCase("Sat")) {
			dayIndex = 1;
		} else if (today.equalsIgnoreCase("Sun")) {
			dayIndex = 0;
		}
		dayLabel1 = util.IconListUtil.getDayLabel(dayIndex);
		dayLabel2 = util.IconListUtil.getDayLabel(dayIndex + 1);
		dayLabel3 = util.IconListUtil.getDayLabel(dayIndex + 2);
		dayLabel4 = util.IconListUtil.getDayLabel(dayIndex + 3);
		dayLabel5 = util.IconListUtil.getDayLabel(dayIndex + 4);
		dayLabel6 = util.IconListUtil.getDayLabel(dayIndex + 5);
		dayLabel7 = util.IconListUtil.getDayLabel(dayIndex + 6);
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;
		new Handler().postDelayed(new DelayedRefresh(this, 21), 350L);
	}

	@Override
	public final void onDetachedFromWindow() {
		attached = false;
		super.onDetachedFromWindow();
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Integer division, so a ringWidth of 23 gives a stroke of 4.
		strokePaint.setStrokeWidth(ringWidth / 5);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(Color.parseColor("#" + colorHex));
		currentRadius = radius;
		arcRect.set(centerX - currentRadius, centerY - currentRadius, centerX + currentRadius, centerY + currentRadius);
		// A sweep of -112 from 146 runs back through 90, the bottom of the circle, to 34; 112 is
		// seven 16-degree slots. The second ring repeats this strokeWidth further out.
		canvas.drawArc(arcRect, 146, -112, false, strokePaint);

		currentRadius = radius + strokeWidth;
		arcRect.set(centerX - currentRadius, centerY - currentRadius, centerX + currentRadius, centerY + currentRadius);
		canvas.drawArc(arcRect, 146, -112, false, strokePaint);

		// one tick between the two rings at every day boundary
		for (int step = 34; step <= 146; step += 16) {
			angle = step;
			currentRadius = radius;
			arcPath.reset();
			// Polar to canvas coordinates; because canvas y grows downward, angles 34 to 146 lie
			// below the center.
			tickStartX = currentRadius * ((float) Math.cos(Math.toRadians(angle))) + centerX;
			float startY = currentRadius * ((float) Math.sin(Math.toRadians(angle))) + centerY;
			arcPath.moveTo(tickStartX, startY);

			currentRadius = radius + strokeWidth;
			tickEndX = currentRadius * ((float) Math.cos(Math.toRadians(angle))) + centerX;
			float tickEndY = currentRadius * ((float) Math.sin(Math.toRadians(angle))) + centerY;
			arcPath.lineTo(tickEndX, tickEndY);
			canvas.drawPath(arcPath, strokePaint);
		}

		textPaint.setStyle(Style.FILL);
		textPaint.setTextAlign(Paint.Align.CENTER);

		// Integer math: a size of 250 gives 2000 / 100 = 20.
		textPaint.setTextSize(size * 8 / 100);
		textPaint.setTypeface(typeface);

		textPaint.setColor(Color.WHITE);
		// The month sits half a ring width inside the inner ring. With Align.CENTER it is centered
		// on the midpoint of the whole 112-degree arc.
		currentRadius = radius - (ringWidth / 2);
		arcRect.set(centerX - currentRadius, centerY - currentRadius, centerX + currentRadius, centerY + currentRadius);
		arcPath.reset();
		arcPath.addArc(arcRect, 146, -112);
		String txt = monthName;
		canvas.drawTextOnPath(txt, arcPath, 0, 0, textPaint);

		//highlight current day
		textRadius = radius;
		// Roughly four thirds of radius with integer division, e.g. 90 becomes 90 + 30 = 120;
		// today's number is drawn on this larger circle.
		textRadius = textRadius + (textRadius / 3);
		// For today's slot, draw a half-alpha band at radius + highlightOffset, then the day
		// number in white. This leaves the paint white and FILL, so today's label is drawn white;
		// other labels take colorHex.
		if (today.equalsIgnoreCase("Sun")) {
			textPaint.setColor(Color.parseColor("#80" + colorHex));
			textPaint.setStyle(Style.STROKE);
			textPaint.setStrokeWidth(strokeWidth);
			currentRadius = radius + highlightOffset;
			arcRect.set(centerX - currentRadius, centerY - currentRadius, centerX + currentRadius, centerY + currentRadius);
			canvas.drawArc(arcRect, 146, -16, false, textPaint);
			textPaint.setTextSize(size*8/100);
			textPaint.setStyle(Style.FILL);
			textPaint.setColor(Color.WHITE);
			arcRect.set(centerX - textRadius, centerY - textRadius, centerX + textRadius, centerY + textRadius);
			arcPath.reset();
			arcPath.addArc(arcRect, 146, -16);
			canvas.drawTextOnPath(dayOfMonth, arcPath, 0, 0, textPaint);
		} else textPaint.setColor(Color.parseColor("#" + colorHex));
		// First slot, 146 to 130 degrees, is the left end of the arc and holds dayLabel1, the
		// label paired with the Sunday check.
		currentRadius = radius + textOffset;
		arcRect.set(centerX - currentRadius, centerY - currentRadius, centerX + currentRadius, centerY + currentRadius);
		arcPath.reset();
		arcPath.addArc(arcRect, 146, -16);
		txt = dayLabel1;
		canvas.drawTextOnPath(txt, arcPath, 0, 0, textPaint);
		textPaint.setStyle(Style.FILL);
		textPaint.setTextAlign(Paint.Align.CENTER);

		// Each later block repeats the same steps one slot on, 16 degrees lower: Monday at 130,
		// Tuesday 114, Wednesday 98, Thursday 82, Friday 66, Saturday 50.
		if (today.equalsIgnoreCase("Mon")) {
			textPaint.setColor(Color.parseColor("#80" + colorHex));
			textPaint.setStyle(Style.STROKE);
			textPaint.setStrokeWidth(strokeWidth);
			currentRadius = radius + highlightOffset;
			arcRect.set(centerX - currentRadius, centerY - currentRadius, centerX + currentRadius, centerY + currentRadius);
			canvas.drawArc(arcRect, 130, -16, false, textPaint);
			textPaint.setTextSize(size*8/100);
			textPaint.setStyle(Style.FILL);
			textPaint.setColor(Color.WHITE);
			arcRect.set(centerX - textRadius, centerY - textRadius, centerX + textRadius, centerY + textRadius);
			arcPath.reset();
			arcPath.addArc(arcRect, 130, -16);
			canvas.drawTextOnPath(dayOfMonth, arcPath, 0, 0, textPaint);
		} else textPaint.setColor(Color.parseColor("#" + colorHex));
		currentRadius = radius + textOffset;
		arcRect.set(centerX - currentRadius, centerY - currentRadius, centerX + currentRadius, centerY + currentRadius);
		textPaint.setTextSize(size*8/100);
		arcPath.reset();
		// Rebuilds the label path on the outer circle for this slot, since the highlight branch
		// may have replaced arcRect and arcPath with the textRadius arc.
		arcPath.addArc(arcRect, 130, -16);
		txt = dayLabel2;
		canvas.drawTextOnPath(txt, arcPath, 0, 0, textPaint);

		textPaint.setStyle(Style.FILL);
		textPaint.setTextAlign(Paint.Align.CENTER);
		if (today.equalsIgnoreCase("Tue")) {
			textPaint.setColor(Color.parseColor("#80" + colorHex));
			textPaint.setStyle(Style.STROKE);
			textPaint.setStrokeWidth(strokeWidth);
			currentRadius = radius + highlightOffset;
			arcRect.set(centerX - currentRadius, centerY - currentRadius, centerX + currentRadius, centerY + currentRadius);
			canvas.drawArc(arcRect, 114, -16, false, textPaint);
			textPaint.setStyle(Style.FILL);
			textPaint.setColor(Color.WHITE);
			arcRect.set(centerX - textRadius, centerY - textRadius, centerX + textRadius, centerY + textRadius);
			arcPath.reset();
			arcPath.addArc(arcRect, 114, -16);
			canvas.drawTextOnPath(dayOfMonth, arcPath, 0, 0, textPaint);
		} else textPaint.setColor(Color.parseColor("#" + colorHex));
		currentRadius = radius + textOffset;
		arcRect.set(centerX - currentRadius, centerY - currentRadius, centerX + currentRadius, centerY + currentRadius);
		textPaint.setTextSize(size*8/100);
		arcPath.reset();
		arcPath.addArc(arcRect, 114, -16);
		txt = dayLabel3;
		canvas.drawTextOnPath(txt, arcPath, 0, 0, textPaint);

		textPaint.setStyle(Style.FILL);
		textPaint.setTextAlign(Paint.Align.CENTER);
		if (today.equalsIgnoreCase("Wed")) {
			textPaint.setColor(Color.parseColor("#80" + colorHex));
			textPaint.setStyle(Style.STROKE);
			textPaint.setStrokeWidth(strokeWidth);
			currentRadius = radius + highlightOffset;
			arcRect.set(centerX - currentRadius, centerY - currentRadius, centerX + currentRadius, centerY + currentRadius);
			canvas.drawArc(arcRect, 98, -16, false, textPaint);
			textPaint.setStyle(Style.FILL);
			textPaint.setColor(Color.WHITE);
			arcRect.set(centerX - textRadius, centerY - textRadius, centerX + textRadius, centerY + textRadius);
			arcPath.reset();
			arcPath.addArc(arcRect, 98, -16);
			canvas.drawTextOnPath(dayOfMonth, arcPath, 0, 0, textPaint);
		} else textPaint.setColor(Color.parseColor("#" + colorHex));
		currentRadius = radius + textOffset;
		arcRect.set(centerX - currentRadius, centerY - currentRadius, centerX + currentRadius, centerY + currentRadius);
		arcPath.reset();
		arcPath.addArc(arcRect, 98, -16);
		txt = dayLabel4;
		canvas.drawTextOnPath(txt, arcPath, 0, 0, textPaint);

		textPaint.setStyle(Style.FILL);
		textPaint.setTextAlign(Paint.Align.CENTER);
		if (today.equalsIgnoreCase("Thu")) {
			textPaint.setColor(Color.parseColor("#80" + colorHex));
			textPaint.setStyle(Style.STROKE);
			textPaint.setStrokeWidth(strokeWidth);
			currentRadius = radius + highlightOffset;
			arcRect.set(centerX - currentRadius, centerY - currentRadius, centerX + currentRadius, centerY + currentRadius);
			canvas.drawArc(arcRect, 82, -16, false, textPaint);
			textPaint.setStyle(Style.FILL);
			textPaint.setColor(Color.WHITE);
			arcRect.set(centerX - textRadius, centerY - textRadius, centerX + textRadius, centerY + textRadius);
			arcPath.reset();
			arcPath.addArc(arcRect, 82, -16);
			canvas.drawTextOnPath(dayOfMonth, arcPath, 0, 0, textPaint);
		} else textPaint.setColor(Color.parseColor("#" + colorHex));
		currentRadius = radius + textOffset;
		arcRect.set(centerX - currentRadius, centerY - currentRadius, centerX + currentRadius, centerY + currentRadius);
		arcPath.reset();
		arcPath.addArc(arcRect, 82, -16);
		txt = dayLabel5;
		canvas.drawTextOnPath(txt, arcPath, 0, 0, textPaint);
		textPaint.setColor(Color.WHITE);

		textPaint.setStyle(Style.FILL);
		textPaint.setTextAlign(Paint.Align.CENTER);
		if (today.equalsIgnoreCase("Fri")) {
			textPaint.setColor(Color.parseColor("#80" + colorHex));
			textPaint.setStyle(Style.STROKE);
			textPaint.setStrokeWidth(strokeWidth);
			currentRadius = radius + highlightOffset;
			arcRect.set(centerX - currentRadius, centerY - currentRadius, centerX + currentRadius, centerY + currentRadius);
			canvas.drawArc(arcRect, 66, -16, false, textPaint);
			textPaint.setStyle(Style.FILL);
			textPaint.setColor(Color.WHITE);
			arcRect.set(centerX - textRadius, centerY - textRadius, centerX + textRadius, centerY + textRadius);
			arcPath.reset();
			arcPath.addArc(arcRect, 66, -16);
			canvas.drawTextOnPath(dayOfMonth, arcPath, 0, 0, textPaint);
		} else textPaint.setColor(Color.parseColor("#" + colorHex));
		currentRadius = radius + textOffset;
		arcRect.set(centerX - currentRadius, centerY - currentRadius, centerX + currentRadius, centerY + currentRadius);
		arcPath.reset();
		arcPath.addArc(arcRect, 66, -16);
		txt = dayLabel6;
		canvas.drawTextOnPath(txt, arcPath, 0, 0, textPaint);

		textPaint.setStyle(Style.FILL);
		textPaint.setTextAlign(Paint.Align.CENTER);
		if (today.equalsIgnoreCase("Sat")) {
			textPaint.setColor(Color.parseColor("#80" + colorHex));
			textPaint.setStyle(Style.STROKE);
			textPaint.setStrokeWidth(strokeWidth);
			currentRadius = radius + highlightOffset;
			arcRect.set(centerX - currentRadius, centerY - currentRadius, centerX + currentRadius, centerY + currentRadius);
			canvas.drawArc(arcRect, 50, -16, false, textPaint);
			textPaint.setStyle(Style.FILL);
			textPaint.setColor(Color.WHITE);
			arcRect.set(centerX - textRadius, centerY - textRadius, centerX + textRadius, centerY + textRadius);
			arcPath.reset();
			arcPath.addArc(arcRect, 50, -16);
			canvas.drawTextOnPath(dayOfMonth, arcPath, 0, 0, textPaint);
		} else textPaint.setColor(Color.parseColor("#" + colorHex));
		currentRadius = radius + textOffset;
		arcRect.set(centerX - currentRadius, centerY - currentRadius, centerX + currentRadius, centerY + currentRadius);
		arcPath.reset();
		// The last slot, 50 to 34 degrees, ends at the right end of both rings.
		arcPath.addArc(arcRect, 50, -16);
		txt = dayLabel7;
		canvas.drawTextOnPath(txt, arcPath, 0, 0, textPaint);
	}

}
