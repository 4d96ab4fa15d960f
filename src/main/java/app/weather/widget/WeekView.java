/*
 * Draws a seven-column week strip: a dashed rule along the top edge, then for each day from Sunday
 * to Saturday an outlined circle with a one-letter label, and for the column matching the current
 * weekday a dark tab-shaped marker plus a filled circle colored from the configured color string.
 * All geometry comes from one unit, a twenty-fifth of the width, fixed in the constructor. The
 * weekday is kept as an English three-letter abbreviation that the weather callbacks refresh, and
 * those callbacks and the color and typeface setters redraw only while the view is attached to a
 * window.
 */
package app.weather.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import theme.ThemeListener;
import util.ColorUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class WeekView extends RelativeLayout implements ThemeListener {

    public int height;
    public int halfUnit;
    public int thirdUnit;
    public int quarterUnit;
    public int sixthUnit;
    public int startX;
    public int endX;
    public int midY;
    /**
     * One eighth of unit. The top rule is both drawn at this y and stroked this thick, so its
     * upper edge lands inside the view.
     */
    public int strokeWidth;
    public int circleY;
    public int columnSpacing;
    /**
     * Base length for all geometry, width / 25 with integer division: width 500 gives 20, and any
     * width under 25 gives 0, which makes every derived size 0.
     */
    public int unit;

    public int width;
    public String color;
    public Paint paint;
    public Path path;
    public TextPaint textPaint;
    public Typeface typeface;
    public DashPathEffect dashEffect;
    /**
     * Weekday such as "Tue", compared case-insensitively in onDraw; while it is empty no column
     * matches, so nothing is marked until updateToday runs.
     */
    public String today = "";
    /**
     * Sunday-first labels indexed by column, matching the branch order in onDraw where column 0 is
     * "Sun" and column 6 is "Sat".
     */
    public final String[] dayLabels;
    {
        dayLabels = new String[]{"S", "M", "T", "W", "T", "F", "S"};
    }
    public float textScale;
    public static final int DEFAULT_OFFSET;
    /**
     * Set in onAttachedToWindow and cleared in onDetachedFromWindow; the setters and weather
     * callbacks invalidate only while it is true.
     */
    public boolean attached;

    static {
        DEFAULT_OFFSET = 0;
    }

    /**
     * Sizes and paints are built only when width or height is non-zero; with both zero they keep
     * their defaults, including null paint and path, while the touch listener is attached either
     * way.
     */
    public WeekView(int width, int height, Context context, Typeface typeface, String color) {
        super(context);
        this.attached = false;
        if (width != 0 || height != 0)  {
            this.width = width;
            this.height = height;
            this.unit = width / 25;
            this.color = color;
            this.typeface = typeface;
            this.halfUnit = this.unit / 2;
            this.thirdUnit = this.unit / 3;
            this.quarterUnit = this.unit / 4;
            this.sixthUnit = this.unit / 6;
            this.strokeWidth = this.unit / 8;
            // startX is the center of column 0 and endX the right end of its label path; with unit
            // 20 they are 40 and 50. For height 120, circleY is 80 and midY is 60.
            this.startX = this.unit * 2;
            this.endX = this.unit * 5 / 2;
            this.circleY = height * 2 / 3;
            this.midY = height / 2;
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.path = new Path();
            // Dash pattern for the top rule: 10 pixels drawn, 10 skipped, from phase 0.
            this.dashEffect = new DashPathEffect(new float[]{10.0f, 10.0f}, 0.0f);
            this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            // The text size equals one unit.
            this.textPaint.setColor(Color.WHITE);
            this.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            this.textPaint.setTextSize((float) this.unit);
        }
        this.setOnTouchListener(new LauncherClickHandler(this, context, width,3));
    }

    /**
     * Formats the current time with pattern "EEE" under a fixed English locale, giving "Sun" to
     * "Sat" regardless of device language, which is what the string tests in onDraw expect.
     */
    private String getTodayDay() {
        Date time = Calendar.getInstance().getTime();
        return new SimpleDateFormat("EEE", Locale.ENGLISH).format(Long.valueOf(time.getTime()));
    }

    public final void updateToday() {
        this.today = this.getTodayDay();
    }

    /**
     * Stores the color that onDraw passes to ColorUtils.applyColor after a "#" or "#80" prefix;
     * when detached, the next draw picks it up.
     */
    @Override
    public final void setHexColor(String color) {
        this.color = color;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (attached) {
            invalidate();
        }
    }

    /**
     * Re-reads the weekday so a change of day shows on the next draw; onWeatherRefreshed does the
     * same.
     */
    @Override
    public final void onWeatherChanged() {
        this.updateToday();
        if (this.attached) {
            this.invalidate();
        }
    }

    @Override
    public final void onWeatherRefreshed() {
        this.updateToday();
        if (this.attached) {
            this.invalidate();
        }
    }

    /**
     * Sets attached first so later invalidate calls are honored, then posts a DelayedRefresh for
     * this view on a Handler bound to the current thread's looper, to run 350 ms later.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        new Handler().postDelayed(new DelayedRefresh(this,28), 350);
    }

    @Override
    public final void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
    }

    /**
     * Works in stages on one shared paint and path: the dashed rule, a paint reset, then per
     * column the outline circle, the label and, for today's column only, the marker. Because both
     * objects are reused, each stage sets the style and color it needs before drawing.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setStyle(Paint.Style.STROKE);
        Paint paint = this.paint;
        ColorUtils.applyColor(new StringBuilder("#"), this.color, paint);
        this.paint.setPathEffect(dashEffect);
        this.path.reset();
        // The rule spans the full width at y = strokeWidth; with unit 20 that is y = 2 with a
        // 2-pixel stroke.
        this.path.moveTo((float) 0, (float) this.strokeWidth);
        this.path.lineTo((float) this.width, (float) this.strokeWidth);
        canvas.drawPath(this.path, this.paint);
        // Column pitch of 3.5 units: unit 20 gives 70, so circle centers fall at 40, 110, up to
        // 460, leaving 40 pixels on each side of a 500-wide view.
        this.columnSpacing = this.unit * 7 / 2;
        // Clears the dash effect, stroke width and style left by the rule, so circles are solid
        // hairline outlines rather than dashed.
        this.paint.reset();
        for (int day = 0 ; day < 7 ; day = day + 1) {
            // Style and color are set again on every pass because today's branch leaves the paint
            // in FILL with the "#80" color.
            this.paint.setStyle(Paint.Style.STROKE);
            Paint paint1 = this.paint;
            ColorUtils.applyColor(new StringBuilder("#"), this.color, paint1);
            canvas.drawCircle((float) (this.startX + this.columnSpacing * day), (float) this.circleY, (float) (this.unit + this.sixthUnit), this.paint);
            this.textPaint.setTypeface(this.typeface);
            this.path.reset();
            // The label path runs from 1.5 to 2.5 units past the column offset, 30 to 50 for
            // column 0 with unit 20, so center-aligned text sits over the circle center at 40; the
            // vertical offset height * 8 / 100, 9 for height 120, moves the glyphs below the path
            // line.
            this.path.moveTo((float) (this.unit * 3 / 2 + this.columnSpacing * day), (float) this.circleY);
            this.path.lineTo((float) (this.endX + this.columnSpacing * day), (float) this.circleY);
            canvas.drawTextOnPath(this.dayLabels[day], this.path, (float) DEFAULT_OFFSET, (float) (this.height * 8 / 100), this.textPaint);
            // Mark today's column with a filled marker and a tinted circle
            if (this.today.equalsIgnoreCase("Sun") && day == 0) {
                // At most one branch matches per pass, since today holds one weekday and each
                // branch also requires its own column index.
                this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
                this.paint.setColor(Color.parseColor("#000000"));
                this.path.reset();
                // With c = columnSpacing * day, the outline goes from a point at (startX + c, midY
                // - thirdUnit) up-left, up to y = sixthUnit, across to endX + c and back down; for
                // unit 20, height 120 and column 0 that is (40,54), (30,45), (30,3), (50,3),
                // (50,45), a downward-pointing tab ending above the circle top at 57.
                this.path.moveTo((float) (this.startX + (this.columnSpacing * day)), (float) (this.midY - thirdUnit));
                this.path.lineTo((float) ((this.columnSpacing * day) + (unit + this.halfUnit)), (float) (this.midY - this.halfUnit - this.quarterUnit));
                this.path.lineTo((float) ((this.columnSpacing * day) + unit + this.halfUnit), (float) this.sixthUnit);
                this.path.lineTo((float) ((this.columnSpacing * day) + this.endX), (float) this.sixthUnit);
                this.path.lineTo((float) (this.columnSpacing * day + this.endX), (float)( this.midY - this.halfUnit - this.quarterUnit));
                this.path.close();
                canvas.drawPath(this.path, this.paint);
                // The shape is painted twice, first in black and then with the "#80"-prefixed
                // color laid over that black pass.
                Paint paint2 = this.paint;
                ColorUtils.applyColor(new StringBuilder("#80"), this.color, paint2);
                canvas.drawPath(this.path, this.paint);
                // FILL covers this column's outline circle with a solid disc of the same center
                // and radius, unit + sixthUnit, 23 for unit 20.
                this.paint.setStyle(Paint.Style.FILL);
                Paint paint3 = this.paint;
                ColorUtils.applyColor(new StringBuilder("#80"), this.color, paint3);
                canvas.drawCircle((float) (this.startX + this.columnSpacing * day), (float) this.circleY, (float) (this.unit + this.sixthUnit), this.paint);
            } else if (this.today.equalsIgnoreCase("Mon") && day == 1) {
                this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
                this.paint.setColor(Color.parseColor("#000000"));
                this.path.reset();
                this.path.moveTo((float) (this.startX + (this.columnSpacing * day)), (float) (this.midY - thirdUnit));
                this.path.lineTo((float) ((this.columnSpacing * day) + (unit + this.halfUnit)), (float) (this.midY - this.halfUnit - this.quarterUnit));
                this.path.lineTo((float) ((this.columnSpacing * day) + unit + this.halfUnit), (float) this.sixthUnit);
                this.path.lineTo((float) ((this.columnSpacing * day) + this.endX), (float) this.sixthUnit);
                this.path.lineTo((float) (this.columnSpacing * day + this.endX), (float)( this.midY - this.halfUnit - this.quarterUnit));
                this.path.close();
                canvas.drawPath(this.path, this.paint);
                Paint paint2 = this.paint;
                ColorUtils.applyColor(new StringBuilder("#80"), this.color, paint2);
                canvas.drawPath(this.path, this.paint);
                this.paint.setStyle(Paint.Style.FILL);
                Paint paint3 = this.paint;
                ColorUtils.applyColor(new StringBuilder("#80"), this.color, paint3);
                canvas.drawCircle((float) (this.startX + this.columnSpacing * day), (float) this.circleY, (float) (this.unit + this.sixthUnit), this.paint);
            } else if (this.today.equalsIgnoreCase("Tue") && day == 2) {
                this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
                this.paint.setColor(Color.parseColor("#000000"));
                this.path.reset();
                this.path.moveTo((float) (this.startX + (this.columnSpacing * day)), (float) (this.midY - thirdUnit));
                this.path.lineTo((float) ((this.columnSpacing * day) + (unit + this.halfUnit)), (float) (this.midY - this.halfUnit - this.quarterUnit));
                this.path.lineTo((float) ((this.columnSpacing * day) + unit + this.halfUnit), (float) this.sixthUnit);
                this.path.lineTo((float) ((this.columnSpacing * day) + this.endX), (float) this.sixthUnit);
                this.path.lineTo((float) (this.columnSpacing * day + this.endX), (float)( this.midY - this.halfUnit - this.quarterUnit));
                this.path.close();
                canvas.drawPath(this.path, this.paint);
                Paint paint2 = this.paint;
                ColorUtils.applyColor(new StringBuilder("#80"), this.color, paint2);
                canvas.drawPath(this.path, this.paint);
                this.paint.setStyle(Paint.Style.FILL);
                Paint paint3 = this.paint;
                ColorUtils.applyColor(new StringBuilder("#80"), this.color, paint3);
                canvas.drawCircle((float) (this.startX + this.columnSpacing * day), (float) this.circleY, (float) (this.unit + this.sixthUnit), this.paint);
            } else if (this.today.equalsIgnoreCase("Wed") && day == 3) {
                this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
                this.paint.setColor(Color.parseColor("#000000"));
                this.path.reset();
                this.path.moveTo((float) (this.startX + (this.columnSpacing * day)), (float) (this.midY - thirdUnit));
                this.path.lineTo((float) ((this.columnSpacing * day) + (unit + this.halfUnit)), (float) (this.midY - this.halfUnit - this.quarterUnit));
                this.path.lineTo((float) ((this.columnSpacing * day) + unit + this.halfUnit), (float) this.sixthUnit);
                this.path.lineTo((float) ((this.columnSpacing * day) + this.endX), (float) this.sixthUnit);
                this.path.lineTo((float) (this.columnSpacing * day + this.endX), (float)( this.midY - this.halfUnit - this.quarterUnit));
                this.path.close();
                canvas.drawPath(this.path, this.paint);
                Paint paint2 = this.paint;
                ColorUtils.applyColor(new StringBuilder("#80"), this.color, paint2);
                canvas.drawPath(this.path, this.paint);
                this.paint.setStyle(Paint.Style.FILL);
                Paint paint3 = this.paint;
                ColorUtils.applyColor(new StringBuilder("#80"), this.color, paint3);
                canvas.drawCircle((float) (this.startX + this.columnSpacing * day), (float) this.circleY, (float) (this.unit + this.sixthUnit), this.paint);
            } else if (this.today.equalsIgnoreCase("Thu") && day == 4) {
                this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
                this.paint.setColor(Color.parseColor("#000000"));
                this.path.reset();
                this.path.moveTo((float) (this.startX + (this.columnSpacing * day)), (float) (this.midY - thirdUnit));
                this.path.lineTo((float) ((this.columnSpacing * day) + (unit + this.halfUnit)), (float) (this.midY - this.halfUnit - this.quarterUnit));
                this.path.lineTo((float) ((this.columnSpacing * day) + unit + this.halfUnit), (float) this.sixthUnit);
                this.path.lineTo((float) ((this.columnSpacing * day) + this.endX), (float) this.sixthUnit);
                this.path.lineTo((float) (this.columnSpacing * day + this.endX), (float)( this.midY - this.halfUnit - this.quarterUnit));
                this.path.close();
                canvas.drawPath(this.path, this.paint);
                Paint paint2 = this.paint;
                ColorUtils.applyColor(new StringBuilder("#80"), this.color, paint2);
                canvas.drawPath(this.path, this.paint);
                this.paint.setStyle(Paint.Style.FILL);
                Paint paint3 = this.paint;
                ColorUtils.applyColor(new StringBuilder("#80"), this.color, paint3);
                canvas.drawCircle((float) (this.startX + this.columnSpacing * day), (float) this.circleY, (float) (this.unit + this.sixthUnit), this.paint);
            } else if (this.today.equalsIgnoreCase("Fri") && day == 5) {
                this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
                this.paint.setColor(Color.parseColor("#000000"));
                this.path.reset();
                this.path.moveTo((float) (this.startX + (this.columnSpacing * day)), (float) (this.midY - thirdUnit));
                this.path.lineTo((float) ((this.columnSpacing * day) + (unit + this.halfUnit)), (float) (this.midY - this.halfUnit - this.quarterUnit));
                this.path.lineTo((float) ((this.columnSpacing * day) + unit + this.halfUnit), (float) this.sixthUnit);
                this.path.lineTo((float) ((this.columnSpacing * day) + this.endX), (float) this.sixthUnit);
                this.path.lineTo((float) (this.columnSpacing * day + this.endX), (float)( this.midY - this.halfUnit - this.quarterUnit));
                this.path.close();
                canvas.drawPath(this.path, this.paint);
                Paint paint2 = this.paint;
                ColorUtils.applyColor(new StringBuilder("#80"), this.color, paint2);
                canvas.drawPath(this.path, this.paint);
                this.paint.setStyle(Paint.Style.FILL);
                Paint paint3 = this.paint;
                ColorUtils.applyColor(new StringBuilder("#80"), this.color, paint3);
                canvas.drawCircle((float) (this.startX + this.columnSpacing * day), (float) this.circleY, (float) (this.unit + this.sixthUnit), this.paint);
            } else if (this.today.equalsIgnoreCase("Sat") && day == 6) {
                this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
                this.paint.setColor(Color.parseColor("#000000"));
                this.path.reset();
                this.path.moveTo((float) (this.startX + (this.columnSpacing * day)), (float) (this.midY - thirdUnit));
                this.path.lineTo((float) ((this.columnSpacing * day) + (unit + this.halfUnit)), (float) (this.midY - this.halfUnit - this.quarterUnit));
                this.path.lineTo((float) ((this.columnSpacing * day) + unit + this.halfUnit), (float) this.sixthUnit);
                this.path.lineTo((float) ((this.columnSpacing * day) + this.endX), (float) this.sixthUnit);
                this.path.lineTo((float) (this.columnSpacing * day + this.endX), (float)( this.midY - this.halfUnit - this.quarterUnit));
                this.path.close();
                canvas.drawPath(this.path, this.paint);
                Paint paint2 = this.paint;
                ColorUtils.applyColor(new StringBuilder("#80"), this.color, paint2);
                canvas.drawPath(this.path, this.paint);
                this.paint.setStyle(Paint.Style.FILL);
                Paint paint3 = this.paint;
                ColorUtils.applyColor(new StringBuilder("#80"), this.color, paint3);
                canvas.drawCircle((float) (this.startX + this.columnSpacing * day), (float) this.circleY, (float) (this.unit + this.sixthUnit), this.paint);
            }
        }
    }

}
