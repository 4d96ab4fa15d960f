/*
 * Draws an analogue clock: three hands with short tails, a white hub and a coloured pivot dot,
 * reading the current time on each draw. The constructor derives the centre, hub, pivot and hand
 * radius from the given size and installs a WidgetClickListener in mode 0. getSecondsInDegree
 * turns the time into hand angles in the shared degrees array, and onDraw converts those angles to
 * line end points. Attaching starts a DelayedRefresh for this view. setColor changes the pivot
 * colour and redraws only while attached.
 */
package app.weather.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import ui.Fontable;

public final class ClockView extends RelativeLayout implements Fontable {

    /**
     * Hex colour digits for the pivot dot, without '#'.
     */
    public String text;
    public int strokeWidth;
    public Paint paint;
    public SimpleDateFormat hourFormat, minuteFormat, secondFormat;
    public float[] angles;
    public int minute, second;
    public Double angleRadians;
    public int centerX, centerY, centerRadius, pivotRadius, clockRadius;
    public float touchX;
    public float startX, startY, endX;
    public Date now;
    public Handler handler;
    public DelayedRefresh invalidator;
    /**
     * getSecondsInDegree returns this same array on every call, so each call overwrites earlier
     * results.
     */
    public final float[] degrees = new float[3];
    public boolean detached = false;
    public boolean attached = false;

    public ClockView(int width, int height, Context context, String text) {
        super(context);
        this.text = text;
        // With either dimension zero no geometry or Paint is set. paint stays null and onDraw
        // dereferences it, so such a view must not be drawn.
        if (width != 0 && height != 0) {
            strokeWidth = width / 40;
            centerRadius = width / 30;
            pivotRadius = centerRadius / 2;
            clockRadius = 0;
            // The hand radius is half the smaller side less the pivot radius. Width 300 and height
            // 200 give stroke 7, hub 10, pivot 5, clockRadius 95 and centre (150, 100).
            if (height < width)
                clockRadius = (height / 2) - pivotRadius;
            else
                clockRadius = (width / 2) - pivotRadius;

            centerX = width / 2;
            centerY = height / 2;

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        // A fixed English locale keeps the output in the ASCII digits that Integer.parseInt
        // expects.
        hourFormat = new SimpleDateFormat("HH", Locale.ENGLISH);
        minuteFormat = new SimpleDateFormat("mm", Locale.ENGLISH);
        secondFormat = new SimpleDateFormat("ss", Locale.ENGLISH);
        // Mode 0 makes the listener treat this layout as a ClockView.
        setOnTouchListener(new WidgetClickListener(this,context,width,height,context,0));
    }

    @Override
    public void clearState() {}

    @Override
    public void setTypeface(Typeface typeface) {}

    @Override
    public void setColor(String text) {
        this.text = text;
        if (attached) {
            invalidate();
        }
    }

    // [0] second hand, [1] minute hand, [2] hour hand
    public float[] getSecondsInDegree() {
        now = Calendar.getInstance().getTime();
        // If any format is null, the array comes back unchanged from the last call.
        if (secondFormat != null && minuteFormat != null && hourFormat != null) {
            second = Integer.parseInt(secondFormat.format(now));
            minute = Integer.parseInt(minuteFormat.format(now));
            int hour = Integer.parseInt(hourFormat.format(now));
            // Each second is 6°, the minute hand adds 0.1° per second and the hour hand adds 0.5°
            // per minute. So 15:20:30 gives 180°, 123° and 450 + 10 = 460°. HH is 24-hour, but
            // 460° points the same way as 100° once sin and cos are applied.
            degrees[0] = second * 6;
            degrees[1] = minute * 6;
            degrees[1] += second * 0.1f;
            degrees[2] = hour * 30;
            degrees[2] += minute * 0.5f;
        }
        return degrees;
    }

    @Override
    public void onAttachedToWindow() {
        detached = false;
        super.onAttachedToWindow();
        attached = true;
        // Each attach makes a new Handler and DelayedRefresh, and the refresh is run at once
        // rather than after a delay.
        handler = new Handler();
        invalidator = new DelayedRefresh(this, 19);
        invalidator.run();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        attached = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float endY;
        angles = getSecondsInDegree();
        paint.setStrokeWidth(strokeWidth * 2 + strokeWidth / 2.0f);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, centerRadius, paint);
        paint.setStrokeWidth(6f);
        // Take a as degrees clockwise from 12 o'clock. The angle 180 - a gives x = cx + L·sin and
        // y = cy + L·cos in y-down coordinates. So a = 0 gives (cx, cy - L), straight up, and a =
        // 90 gives (cx + L, cy), pointing right.
        angleRadians = (180 - angles[2]) * Math.PI / 180;
        startX = centerX;
        startY = centerY;
        // The forward length is clockRadius less a multiple of the hub radius. With the example
        // size this is 95 - 70 = 25 for the hour hand, 45 for the minute hand and 55 for the
        // second hand.
        endX = (float) (centerX + (clockRadius - centerRadius * 7) * Math.sin(angleRadians));
        endY = (float) (centerY + (clockRadius - centerRadius * 7) * Math.cos(angleRadians));
        canvas.drawLine(startX, startY, endX, endY, paint);
        angleRadians = (180 - angles[2]) * Math.PI / 180;
        startX = centerX;
        startY = centerY;
        // The minus signs draw a short tail opposite the hand. clockRadius / 5 is integer-divided,
        // so 95 gives 19, and the /7 and /6 tails below give 13 and 15.
        endX = (float) (centerX - (clockRadius / 5) * Math.sin(angleRadians));
        endY = (float) (centerY - (clockRadius / 5) * Math.cos(angleRadians));
        canvas.drawLine(startX, startY, endX, endY, paint);
        // The hour, minute and second hands get strokes of 6, 4 and 3 px.
        paint.setStrokeWidth(4f);
        angleRadians = (180 - angles[1]) * Math.PI / 180;
        startX = centerX;
        startY = centerY;
        endX = (float) (centerX + (clockRadius - centerRadius * 5) * Math.sin(angleRadians));
        endY = (float) (centerY + (clockRadius - centerRadius * 5) * Math.cos(angleRadians));
        canvas.drawLine(startX, startY, endX, endY, paint);
        angleRadians = (180 - angles[1]) * Math.PI / 180;
        startX = centerX;
        startY = centerY;
        endX = (float) (centerX - (clockRadius / 7) * Math.sin(angleRadians));
        endY = (float) (centerY - (clockRadius / 7) * Math.cos(angleRadians));
        canvas.drawLine(startX, startY, endX, endY, paint);
        paint.setStrokeWidth(3f);

        angleRadians = (180 - angles[0]) * Math.PI / 180;
        startX = centerX;
        startY = centerY;
        endX = (float) (centerX + (clockRadius - centerRadius * 4) * Math.sin(angleRadians));
        endY = (float) (centerY + (clockRadius - centerRadius * 4) * Math.cos(angleRadians));
        canvas.drawLine(startX, startY, endX, endY, paint);
        angleRadians = (180 - angles[0]) * Math.PI / 180;
        startX = centerX;
        startY = centerY;
        endX = (float) (centerX - (clockRadius / 6) * Math.sin(angleRadians));
        endY = (float) (centerY - (clockRadius / 6) * Math.cos(angleRadians));
        canvas.drawLine(startX, startY, endX, endY, paint);
        // The pivot dot is drawn last, over the white hub, in the configured colour. text must be
        // six or eight hex digits for Color.parseColor.
        paint.setColor(Color.parseColor("#" + text));
        canvas.drawCircle(centerX, centerY, pivotRadius, paint);

    }
}
