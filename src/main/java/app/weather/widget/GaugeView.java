/*
 * Draws a temperature gauge on the lower quarter of a circle: two concentric rim arcs joined by
 * radial ticks, nine scale labels bent along the rim, a translucent arc whose sweep follows the
 * temperature, and the temperature text near the top. refreshText reads the unit and temperature
 * from the PreferenceStore in data and builds valueText, and onDraw reads valueText, unitLabel and
 * value. Theme and weather callbacks store the new state and request a redraw only while the view
 * is attached. The paints, path, bounds, store, radii and insets are public fields the constructor
 * leaves unset, so they must be assigned before the first draw.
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
import android.widget.RelativeLayout;

import util.ColorUtils;
import theme.ThemeListener;
import util.IconListUtil;
import util.PreferenceStore;

public final class GaugeView extends RelativeLayout implements ThemeListener {
    public static final int DEFAULT_VALUE = 0;
    public Paint strokePaint;
    /**
     * radius sets the stroke width and the value-text size. outerRadius minus each inset gives the
     * radii of the two rim arcs, and centerX and centerY are the centre shared by every arc.
     */
    public int radius, outerRadius, centerX, centerY, width, height, arcStrokeWidth, majorTickInset, minorTickInset;
    public int currentRadius;
    /**
     * Scratch values that onDraw rewrites for each point; they carry nothing between draws.
     */
    public float angle, startX, lineX;
    /**
     * Reused by onDraw for every figure. It is reset only before the end caps, before each label
     * and before the value text, so the tick segments pile up on it.
     */
    public Path arcPath;
    public TextPaint textPaint;
    public RectF arcBounds;
    public String colorHex;
    public Typeface typeface;
    public PreferenceStore data;
    public String valueText, unitLabel;
    /**
     * Temperature as returned by the store; onDraw turns it into the value arc's sweep.
     */
    public int value;
    public float lastValue;
    /**
     * Set between attach and detach. The setters and weather callbacks only invalidate while it is
     * true.
     */
    public boolean attached;

    public GaugeView(Context context) {
        super(context);
    }

    @Override
    public final void setHexColor(String color) {
        this.colorHex = color;
        if (this.attached) {
            invalidate();
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (this.attached) {
            invalidate();
        }
    }

    @Override
    public final void onWeatherChanged() {
        refreshText();
        if (this.attached) {
            invalidate();
        }
    }

    @Override
    public final void onWeatherRefreshed() {
        refreshText();
        if (this.attached) {
            invalidate();
        }
    }

    /**
     * With unit "C" the stored value is shown as is, so 21 gives "21°C". Any other unit, null
     * included, shows IconListUtil.convertTemperature of the value followed by that unit. onDraw
     * calls unitLabel.equalsIgnoreCase directly, so this must have run before the first draw.
     */
    public final void refreshText() {
        this.unitLabel = this.data.getTemperatureUnit();
        this.value = this.data.getTemperature();
        if ("C".equalsIgnoreCase(this.unitLabel)) {
            this.valueText = this.value + "\u00b0" + this.unitLabel;
        } else {
            this.valueText = IconListUtil.convertTemperature(this.value) + "\u00b0" + this.unitLabel;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        // The Handler is bound to the attaching thread's looper and runs a DelayedRefresh for this
        // view 350 ms later.
        new Handler().postDelayed(new DelayedRefresh(this, 18), 350);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cleared so that later theme and weather callbacks stop requesting redraws.
        this.attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rim strokes are radius/7 wide, so radius 21 gives 3. Canvas angles start at 3 o'clock
        // and grow clockwise with y pointing down, so 90° is straight below the centre.
        this.strokePaint.setStrokeWidth((float) (this.radius / 7));
        this.strokePaint.setStyle(Paint.Style.STROKE);
        ColorUtils.applyColor(new StringBuilder("#"), this.colorHex, this.strokePaint);
        // The arc on the major-inset circle spans 45° to 135°, the lower quarter. The arc drawn
        // next on the minor-inset circle spans 40° to 140°, 5° wider on each side.
        this.currentRadius = this.outerRadius - this.majorTickInset;
        this.arcBounds.set((float) (this.centerX - this.currentRadius), (float) (this.centerY - this.currentRadius), (float) (this.centerX + this.currentRadius), (float) (this.centerY + this.currentRadius));
        canvas.drawArc(this.arcBounds, 45.0f, 90.0f, false, this.strokePaint);
        this.currentRadius = this.outerRadius - this.minorTickInset;
        this.arcBounds.set((float) (this.centerX - this.currentRadius), (float) (this.centerY - this.currentRadius), (float) (this.centerX + this.currentRadius), (float) (this.centerY + this.currentRadius));
        canvas.drawArc(this.arcBounds, 40.0f, 100.0f, false, this.strokePaint);
        // End caps: each moveTo starts on the minor-inset circle and each lineTo ends on the
        // major-inset circle. The first cap joins 140° to 135°, the next two both join 40° to 45°,
        // and the last joins 90° to 90°. Each drawPath restrokes every segment added since the
        // reset.
        this.angle = 140.0f;
        this.arcPath.reset();
        this.currentRadius = this.outerRadius - this.minorTickInset;
        this.startX = (((float) this.currentRadius) * ((float) Math.cos(Math.toRadians((double) this.angle)))) + ((float) this.centerX);
        float start = ((float) this.currentRadius) * ((float) Math.sin(Math.toRadians((double) this.angle))) + ((float) this.centerY);
        this.arcPath.moveTo(this.startX, start);
        canvas.drawPath(this.arcPath, this.strokePaint);
        this.angle = 135.0f;
        this.currentRadius = this.outerRadius - this.majorTickInset;
        this.lineX = (((float) this.currentRadius) * ((float) Math.cos(Math.toRadians(135.0d)))) + ((float) this.centerX);
        float lineY = ((float) this.currentRadius) * ((float) Math.sin(Math.toRadians((double) this.angle))) + ((float) this.centerY);
        this.arcPath.lineTo(this.lineX, lineY);
        canvas.drawPath(this.arcPath, this.strokePaint);
        this.angle = 40.0f;
        this.currentRadius = this.outerRadius - this.minorTickInset;
        this.startX = (((float) this.currentRadius) * ((float) Math.cos(Math.toRadians(40.0d)))) + ((float) this.centerX);
        start = ((float) this.currentRadius) * ((float) Math.sin(Math.toRadians((double) this.angle))) + ((float) this.centerY);
        this.arcPath.moveTo(this.startX, start);
        canvas.drawPath(this.arcPath, this.strokePaint);
        this.angle = 45.0f;
        this.currentRadius = this.outerRadius - this.majorTickInset;
        this.lineX = (((float) this.currentRadius) * ((float) Math.cos(Math.toRadians(45.0d)))) + ((float) this.centerX);
        lineY = ((float) this.currentRadius) * ((float) Math.sin(Math.toRadians((double) this.angle))) + ((float) this.centerY);
        this.arcPath.lineTo(this.lineX, lineY);
        canvas.drawPath(this.arcPath, this.strokePaint);
        this.angle = 40.0f;
        this.currentRadius = this.outerRadius - this.minorTickInset;
        this.startX = (((float) this.currentRadius) * ((float) Math.cos(Math.toRadians(40.0d)))) + ((float) this.centerX);
        start = ((float) this.currentRadius) * ((float) Math.sin(Math.toRadians((double) this.angle))) + ((float) this.centerY);
        this.arcPath.moveTo(this.startX, start);
        canvas.drawPath(this.arcPath, this.strokePaint);
        this.angle = 45.0f;
        this.currentRadius = this.outerRadius - this.majorTickInset;
        this.lineX = (((float) this.currentRadius) * ((float) Math.cos(Math.toRadians(45.0d)))) + ((float) this.centerX);
        lineY = ((float) this.currentRadius) * ((float) Math.sin(Math.toRadians((double) this.angle))) + ((float) this.centerY);
        this.arcPath.lineTo(this.lineX, lineY);
        canvas.drawPath(this.arcPath, this.strokePaint);
        this.angle = 90.0f;
        this.currentRadius = this.outerRadius - this.minorTickInset;
        this.startX = (((float) this.currentRadius) * ((float) Math.cos(Math.toRadians(90.0d)))) + ((float) this.centerX);
        start = ((float) this.currentRadius) * ((float) Math.sin(Math.toRadians((double) this.angle))) + ((float) this.centerY);
        this.arcPath.moveTo(this.startX, start);
        canvas.drawPath(this.arcPath, this.strokePaint);
        this.angle = 90.0f;
        this.currentRadius = this.outerRadius - this.majorTickInset;
        this.lineX = (((float) this.currentRadius) * ((float) Math.cos(Math.toRadians(90.0d)))) + ((float) this.centerX);
        lineY = ((float) this.currentRadius) * ((float) Math.sin(Math.toRadians((double) this.angle))) + ((float) this.centerY);
        this.arcPath.lineTo(this.lineX, lineY);
        canvas.drawPath(this.arcPath, this.strokePaint);
        // Tick marks on the right half of the gauge
        int angleCount = 46;
        // Ticks at 46°, 57°, 68° and 79°. Each segment is added after that iteration's drawPath,
        // so the next drawPath strokes it; the 79° tick is stroked by the first pass of the next
        // loop.
        while (angleCount < 90) {
            this.angle = (float) angleCount;
            this.currentRadius = this.outerRadius - this.minorTickInset;
            this.startX = (((float) this.currentRadius) * ((float) Math.cos(Math.toRadians((double) this.angle)))) + ((float) this.centerX);
            float start2 = ((float) this.currentRadius) * ((float) Math.sin(Math.toRadians((double) this.angle))) + ((float) this.centerY);
            this.arcPath.moveTo(this.startX, start2);
            canvas.drawPath(this.arcPath, this.strokePaint);
            this.currentRadius = this.outerRadius - this.majorTickInset;
            this.lineX = (((float) this.currentRadius) * ((float) Math.cos(Math.toRadians((double) this.angle)))) + ((float) this.centerX);
            float lineY2 = ((float) this.currentRadius) * ((float) Math.sin(Math.toRadians((double) this.angle))) + ((float) this.centerY);
            this.arcPath.lineTo(this.lineX, lineY2);
            angleCount += 11;
        }
        // Tick marks on the left half of the gauge
        angleCount = 135;
        // Ticks at 135°, 124°, 113°, 102° and 91°, stepping down by 11° until the angle falls
        // below 90.
        while (angleCount >= 90) {
            this.angle = (float) angleCount;
            this.currentRadius = this.outerRadius - this.minorTickInset;
            this.startX = (((float) this.currentRadius) * ((float) Math.cos(Math.toRadians((double) this.angle)))) + ((float) this.centerX);
            start = ((float) this.currentRadius) * ((float) Math.sin(Math.toRadians((double) this.angle))) + ((float) this.centerY);
            this.arcPath.moveTo(this.startX, start);
            canvas.drawPath(this.arcPath, this.strokePaint);
            this.currentRadius = this.outerRadius - this.majorTickInset;
            this.lineX = (((float) this.currentRadius) * ((float) Math.cos(Math.toRadians((double) this.angle)))) + ((float) this.centerX);
            lineY = ((float) this.currentRadius) * ((float) Math.sin(Math.toRadians((double) this.angle))) + ((float) this.centerY);
            this.arcPath.lineTo(this.lineX, lineY);
            angleCount -= 11;
        }
        // Strokes the 91° tick, added after the loop's last drawPath.
        canvas.drawPath(this.arcPath, this.strokePaint);
        // Label text size is 6% of the view height; for example, a height of 500 gives 30.
        this.textPaint.setTextSize((float) ((this.height * 6) / 100));
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTypeface(this.typeface);
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        this.textPaint.setFakeBoldText(true);
        // The value arc's radius is four fifths of outerRadius; for example, 200 gives 160 (200
        // minus 40).
        this.currentRadius = this.outerRadius - (this.outerRadius / 5);
        this.textPaint.setTypeface(this.typeface);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setStrokeWidth((float) this.arcStrokeWidth);
        this.textPaint.setStyle(Paint.Style.FILL);
        String topLabel;
        String label;
        // Same case-insensitive test as refreshText, so the scale labels, the value arc and the
        // text always pick the same branch.
        if (this.unitLabel.equalsIgnoreCase("C")) {
            // Scale labels sit on their own radius; the value arc below keeps currentRadius
            int labelRadius = this.outerRadius - (this.outerRadius / 15);
            // For example, an outerRadius of 200 gives a label radius of 200 minus 13, or 187, so
            // the labels sit outside the value arc at 160.
            this.arcBounds.set((float) (this.centerX - labelRadius), (float) (this.centerY - labelRadius), (float) (this.centerX + labelRadius), (float) (this.centerY + labelRadius));
            this.arcPath.reset();
            // Each label path starts a few degrees past a tick and sweeps -16°, counterclockwise
            // toward 3 o'clock, so along the lower rim the text runs left to right. Positive
            // labels sit right of bottom centre, at angles under 90°, and negative labels sit left
            // of it.
            this.arcPath.addArc(this.arcBounds, 48.0f, -16.0f);
            topLabel = "60";
            canvas.drawTextOnPath(topLabel, this.arcPath, 0.0f, 0.0f, this.textPaint);
            this.arcPath.reset();
            this.arcPath.addArc(this.arcBounds, 59.0f, -16.0f);
            label = "45";
            canvas.drawTextOnPath(label, this.arcPath, 0.0f, 0.0f, this.textPaint);
            this.arcPath.reset();
            this.arcPath.addArc(this.arcBounds, 70.0f, -16.0f);
            label = "30";
            canvas.drawTextOnPath(label, this.arcPath, 0.0f, 0.0f, this.textPaint);
            this.arcPath.reset();
            this.arcPath.addArc(this.arcBounds, 81.0f, -16.0f);
            label = "15";
            canvas.drawTextOnPath(label, this.arcPath, 0.0f, 0.0f, this.textPaint);
            this.arcPath.reset();
            this.arcPath.addArc(this.arcBounds, 91.0f, -16.0f);
            label = "0";
            canvas.drawTextOnPath(label, this.arcPath, 0.0f, 0.0f, this.textPaint);
            this.arcPath.reset();
            this.arcPath.addArc(this.arcBounds, 139.0f, -16.0f);
            label = "-60";
            canvas.drawTextOnPath(label, this.arcPath, 0.0f, 0.0f, this.textPaint);
            this.arcPath.reset();
            this.arcPath.addArc(this.arcBounds, 127.0f, -16.0f);
            label = "-45";
            canvas.drawTextOnPath(label, this.arcPath, 0.0f, 0.0f, this.textPaint);
            this.arcPath.reset();
            this.arcPath.addArc(this.arcBounds, 116.0f, -16.0f);
            label = "-30";
            canvas.drawTextOnPath(label, this.arcPath, 0.0f, 0.0f, this.textPaint);
            this.arcPath.reset();
            this.arcPath.addArc(this.arcBounds, 106.0f, -16.0f);
            label = "-15";
            canvas.drawTextOnPath(label, this.arcPath, 0.0f, 0.0f, this.textPaint);
            this.arcPath.reset();
            this.strokePaint.setStrokeWidth((float) this.arcStrokeWidth);
            this.strokePaint.setStyle(Paint.Style.STROKE);
            ColorUtils.applyColor(new StringBuilder("#66"), this.colorHex, this.strokePaint);
            this.arcBounds.set((float) (this.centerX - this.currentRadius), (float) (this.centerY - this.currentRadius), (float) (this.centerX + this.currentRadius), (float) (this.centerY + this.currentRadius));
            // The arc starts at bottom centre and sweeps -0.75° per degree. For example, 60 sweeps
            // -45° to the 45° end near the "60" label, while -60 sweeps +45° to 135° on the left.
            canvas.drawArc(this.arcBounds, 90.0f, -((float) (((double) this.value) * 0.75d)), false, this.strokePaint);
        } else {
            // Scale labels sit on their own radius; the value arc below keeps currentRadius
            int labelRadius = this.outerRadius - (this.outerRadius / 15);
            // Same label radius and label angles as the "C" branch, but with a scale twice as
            // wide.
            this.arcBounds.set((float) (this.centerX - labelRadius), (float) (this.centerY - labelRadius), (float) (this.centerX + labelRadius), (float) (this.centerY + labelRadius));
            this.arcPath.reset();
            this.arcPath.addArc(this.arcBounds, 48.0f, -16.0f);
            canvas.drawTextOnPath("120", this.arcPath, 0.0f, 0.0f, this.textPaint);
            this.arcPath.reset();
            this.arcPath.addArc(this.arcBounds, 59.0f, -16.0f);
            label = "90";
            canvas.drawTextOnPath(label, this.arcPath, 0.0f, 0.0f, this.textPaint);
            this.arcPath.reset();
            this.arcPath.addArc(this.arcBounds, 70.0f, -16.0f);
            label = "60";
            canvas.drawTextOnPath(label, this.arcPath, 0.0f, 0.0f, this.textPaint);
            this.arcPath.reset();
            this.arcPath.addArc(this.arcBounds, 81.0f, -16.0f);
            label = "30";
            canvas.drawTextOnPath(label, this.arcPath, 0.0f, 0.0f, this.textPaint);
            this.arcPath.reset();
            this.arcPath.addArc(this.arcBounds, 91.0f, -16.0f);
            label = "0";
            canvas.drawTextOnPath(label, this.arcPath, 0.0f, 0.0f, this.textPaint);
            this.arcPath.reset();
            this.arcPath.addArc(this.arcBounds, 139.0f, -16.0f);
            label = "-120";
            canvas.drawTextOnPath(label, this.arcPath, 0.0f, 0.0f, this.textPaint);
            this.arcPath.reset();
            this.arcPath.addArc(this.arcBounds, 127.0f, -16.0f);
            label = "-90";
            canvas.drawTextOnPath(label, this.arcPath, 0.0f, 0.0f, this.textPaint);
            this.arcPath.reset();
            this.arcPath.addArc(this.arcBounds, 116.0f, -16.0f);
            label = "-60";
            canvas.drawTextOnPath(label, this.arcPath, 0.0f, 0.0f, this.textPaint);
            this.arcPath.reset();
            this.arcPath.addArc(this.arcBounds, 106.0f, -16.0f);
            label = "-30";
            canvas.drawTextOnPath(label, this.arcPath, 0.0f, 0.0f, this.textPaint);
            this.arcPath.reset();
            this.strokePaint.setStrokeWidth((float) this.arcStrokeWidth);
            this.strokePaint.setStyle(Paint.Style.STROKE);
            ColorUtils.applyColor(new StringBuilder("#4D"), this.colorHex, this.strokePaint);
            this.arcBounds.set((float) (this.centerX - this.currentRadius), (float) (this.centerY - this.currentRadius), (float) (this.centerX + this.currentRadius), (float) (this.centerY + this.currentRadius));
            // The sweep is 0.37° per unit of the converted value; for example, 120 gives -44.4°,
            // just short of the 45° end near the "120" label.
            canvas.drawArc(this.arcBounds, 90.0f, -((float) (((double) IconListUtil.convertTemperature(this.value)) * 0.37d)), false, this.strokePaint);
        }
        // The value text is centred on a horizontal path from width/4 to three quarters of the
        // width at height/10, pushed down by radius, at size radius*3. For example, a width of 400
        // centres it at x = 200.
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTextSize((float) (this.radius * 3));
        this.arcPath.reset();
        this.arcPath.moveTo((float) (this.width / 4), (float) (this.height / 10));
        this.arcPath.lineTo((float) (this.width - (this.width / 4)), (float) (this.height / 10));
        canvas.drawTextOnPath(this.valueText, this.arcPath, 0.0f, (float) this.radius, this.textPaint);
    }
}
