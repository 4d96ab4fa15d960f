/*
 * Draws one faint disc in the current theme colour and, while animated is true, moves it one small
 * step per frame by redrawing itself. Every onDraw call both paints the disc at the current
 * progress and, if animating, advances progress and schedules the next frame. The loop therefore
 * needs nothing outside the view to keep it going once the view is first drawn.
 */
package app.anim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.lw.modishlauncher.Launcher;

import util.ColorUtils;

/**
 * A faint disc in the theme colour that drifts across the status area: across for mode 0, down
 * for mode 1. It moves only while animated is on (pref_key__animation_status).
 */
public final class AnimatedWeatherView extends View {
    public final int width, height, mode;
    public final boolean animated;
    public final float radius;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** How far the disc has travelled, as a share of the path (0 to 1). */
    public float progress;

    public AnimatedWeatherView(Context context, int width, int height, boolean animated, float size, float span, int mode) {
        super(context);
        this.width = width;
        this.height = height;
        this.animated = animated;
        this.mode = mode;
        // A tenth of the smaller of size and span: size 200 and span 120 give a radius of 12.
        this.radius = Math.min(size, span) / 10;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The paint is reset from the launcher's theme colour on every frame, so a theme change
        // shows on the next draw without any call into this view.
        ColorUtils.applyColor(new StringBuilder("#40"), Launcher.instance.getThemeColor(), paint);
        // The centre runs from radius to width minus radius, so the whole disc stays inside: with
        // width 300 and radius 12, progress 0 puts it at x 12 and progress 1 at x 288. Any mode
        // other than 0 takes the vertical path.
        float x = mode == 0 ? radius + progress * (width - 2 * radius) : width / 2f;
        float y = mode == 0 ? height / 2f : radius + progress * (height - 2 * radius);
        canvas.drawCircle(x, y, radius, paint);
        if (animated) {
            // At 0.005 per frame a pass takes 200 frames, about 8 seconds at one frame per 40 ms,
            // and the modulo wraps progress back to 0 instead of letting it pass 1.
            progress = (progress + 0.005f) % 1;
            postInvalidateDelayed(40);
        }
    }
}
