/*
 * Draws a battery gauge: a bracket band along the lower part of a circle, a translucent arc whose
 * sweep follows the battery level, a percentage label, end labels and a charging or idle icon.
 * updateBatteryIcon reads the level and the sticky battery broadcast, and fills batteryLevel,
 * batteryArcSweep and currentIcon for onDraw to read. Geometry, paints, path, bounds and the
 * colour string are public fields that the constructor leaves unset. They must be assigned before
 * the first draw. Attaching schedules a delayed DelayedRefresh for this view.
 */
package app.weather.widget;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;
import android.graphics.Typeface;

import com.lw.modishlauncher.Launcher;

import status.BatteryRefresher;
import util.IconListUtil;

public final class BatteryView extends RelativeLayout implements BatteryRefresher {

    public int width, height, unit;
    public int centerX, centerY, radius, tempRadius, minuteInset, hourInset, textSize, sideMargin, labelOffset, angleDegrees;
    public Typeface typeface;
    public static final int BASE_LEVEL = 0;
    /**
     * Hex colour digits without the leading '#'. onDraw prefixes both '#' and '#80', so it must be
     * six digits for the second form to parse.
     */
    public String label;
    public Drawable batteryIcon, chargingIcon, currentIcon;
    public Path path;
    /**
     * batteryArcSweep keeps the level as read and is used as degrees of sweep. batteryLevel holds
     * the same value truncated to a whole number for the text.
     */
    public float batteryArcSweep, moveX, lineX, batteryLevel;
    public RectF arcBounds;
    public Paint paint;
    public TextPaint textPaint;
    public boolean attached;
    public float margin;

    public BatteryView(Context context) {
        super(context);
    }

    public void updateBatteryIcon() {
        batteryLevel = (int) IconListUtil.getBatteryLevel();
        batteryArcSweep = IconListUtil.getBatteryLevel();
        // registerReceiver with a null receiver registers nothing and only returns the last sticky
        // ACTION_BATTERY_CHANGED intent. That intent can be null, which the -1 defaults below
        // cover.
        final Intent batteryStatus = Launcher.instance.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        final int status = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1) : -1;
        final boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING;
        final int plugged = batteryStatus != null ? batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) : -1;
        final boolean usbCharging = plugged == BatteryManager.BATTERY_PLUGGED_USB;
        final boolean acCharging = plugged == BatteryManager.BATTERY_PLUGGED_AC;
        // Any one signal picks the charging icon: a USB or AC plug, or a charging status. Other
        // plug types count only through the status.
        if (usbCharging || acCharging || isCharging) {
            currentIcon = chargingIcon;
        } else {
            currentIcon = batteryIcon;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // The Handler binds to the calling thread's looper, and the refresh runs 350 ms after
        // attaching.
        Handler handler = new Handler();
        handler.postDelayed(new DelayedRefresh(this,20), 350);
    }

    @Override
    public void onDetachedFromWindow() {
        // attached is cleared before the superclass detaches.
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division: the stroke is unit / 7 rounded down, so unit 40 gives 5.
        paint.setStrokeWidth(unit / 7);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#" + label));
        tempRadius = radius - hourInset;
        arcBounds.set(centerX - tempRadius, centerY - tempRadius, centerX + tempRadius, centerY + tempRadius);
        // Canvas angles run clockwise from the positive x axis with y pointing down, so 45° to
        // 135° is the lower part of the circle. The second arc, 40° to 140°, lies on the other
        // radius and is 5° wider at each end.
        canvas.drawArc(arcBounds, 45f, 90f, false, paint);
        tempRadius = radius - minuteInset;
        arcBounds.set(centerX - tempRadius, centerY - tempRadius, centerX + tempRadius, centerY + tempRadius);
        canvas.drawArc(arcBounds, 40f, 100f, false, paint);
        angleDegrees = 140;
        tempRadius = radius - minuteInset;
        path.reset();
        // This is the point on the minuteInset circle at 140°. With tempRadius 100 and centre
        // (200, 50), cos 140° ≈ -0.766 and sin 140° ≈ 0.643 give (123.4, 114.3).
        moveX = (float) Math.cos(Math.toRadians(angleDegrees)) * tempRadius + centerX;
        float moveY = (float) Math.sin(Math.toRadians(angleDegrees)) * tempRadius + centerY;
        path.moveTo(moveX, moveY);
        canvas.drawPath(path, paint);
        angleDegrees = 135;
        tempRadius = radius - hourInset;
        lineX = (float) Math.cos(Math.toRadians(135)) * tempRadius + centerX;
        float lineY = (float) Math.sin(Math.toRadians(angleDegrees)) * tempRadius + centerY;
        // lineTo joins the 140° point to the 135° point on the other circle, closing the left end
        // of the band. The path is not reset before the right end, so the last drawPath strokes
        // both end segments.
        path.lineTo(lineX, lineY);
        canvas.drawPath(path, paint);
        angleDegrees = 40;
        tempRadius = radius - minuteInset;
        moveX = (float) Math.cos(Math.toRadians(40)) * tempRadius + centerX;
        moveY = (float) Math.sin(Math.toRadians(angleDegrees)) * tempRadius + centerY;
        path.moveTo(moveX, moveY);
        canvas.drawPath(path, paint);
        angleDegrees = 45;
        tempRadius = radius - hourInset;
        lineX = (float) Math.cos(Math.toRadians(45)) * tempRadius + centerX;
        moveY = (float) Math.sin(Math.toRadians(angleDegrees)) * tempRadius + centerY;
        path.lineTo(lineX, moveY);
        canvas.drawPath(path, paint);
        // '#80' prefixes an alpha of 0x80, about half opacity, to the same colour.
        paint.setColor(Color.parseColor("#80" + label));
        paint.setStrokeWidth((radius / 12) + (unit / 8));
        // Ring radius and stroke use integer division. Radius 120 and unit 40 give a radius of 120
        // - 24 - 5 = 91 and a stroke of 10 + 5 = 15.
        tempRadius = radius - radius / 5 - unit / 8;
        arcBounds.set(centerX - tempRadius, centerY - tempRadius, centerX + tempRadius, centerY + tempRadius);
        // The level is the sweep in degrees from 40°, so a value of 100 reaches 140°, the end of
        // the outer bracket arc.
        canvas.drawArc(arcBounds, 40f, batteryArcSweep, false, paint);
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(textSize);
        path.reset();
        path.moveTo(centerX - labelOffset, height / 12);
        path.lineTo(centerX + labelOffset, height / 12);
        // The percentage runs along a horizontal path at height / 12 between centerX - labelOffset
        // and centerX + labelOffset, shifted down by unit.
        canvas.drawTextOnPath((int) batteryLevel + "%", path, 0, unit, textPaint);
        textPaint.setTextSize(unit);
        path.reset();
        path.moveTo(sideMargin + labelOffset / 2, unit);
        // unit / 5 * 2 is evaluated as (unit / 5) * 2, so unit 12 gives 4, not 4.8.
        path.lineTo(sideMargin + unit / 5 * 2, unit);
        // '100' sits near the left side and '0' near the right, matching the fill growing
        // clockwise from the right end of the band.
        canvas.drawTextOnPath(String.valueOf(100), path, 0, 0, textPaint);
        path.reset();
        path.moveTo(width - (sideMargin + unit), unit / 3);
        path.lineTo(width - (sideMargin + textSize), unit / 3);
        canvas.drawTextOnPath("0", path, 0, 0, textPaint);
        // No icon is drawn until updateBatteryIcon has chosen a non-null one. Its box spans
        // centerX + textSize to centerX + 5 * unit across and reaches labelOffset down from height
        // / 80.
        if (currentIcon != null) {
            final int left = centerX + textSize;
            final int top = height / 80;
            final int right = centerX + unit * 5;
            final int bottom = top + labelOffset;
            currentIcon.setBounds(left, top, right, bottom);
            currentIcon.draw(canvas);
        }
    }
}
