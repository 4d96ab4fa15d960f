/*
 * Runs the lifecycle of a full-screen pager laid over the launcher's root view. show builds a
 * fresh pager from an adapter, registers the screen in launcher.screens and adds the pager on top,
 * and close undoes both steps. onBackPressed relies on pages that hold a panel carrying that panel
 * as their view tag.
 */
package app.base;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lw.modishlauncher.Launcher;

import java.util.ArrayList;

import util.Dismissible;

/**
 * A full-screen pager shown over the launcher and closed with Back. Every screen fills the one
 * static page list when its adapter is built.
 */
public class BaseScreen {
    public static final ArrayList<View> pages = new ArrayList<>();

    public final Launcher launcher;
    public ViewPager pager;

    public BaseScreen(Launcher launcher) {
        this.launcher = launcher;
    }

    /**
     * Each call builds a new pager, so calling show twice without close would leave the first
     * pager and a duplicate screens entry behind.
     */
    public final void show(PagerAdapter adapter) {
        pager = new ViewPager(launcher);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(adapter);
        launcher.screens.add(this);
        launcher.root.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Removes the screen from launcher.screens and its pager from the root view.
     */
    public final void close() {
        launcher.screens.remove(this);
        launcher.root.removeView(pager);
    }

    /** A page that holds a dismissible panel is asked first; otherwise the screen closes. */
    public final void onBackPressed() {
        // show must already have run, since pager is null before it. Children are scanned in
        // order, and only the first with a Dismissible tag gets the request.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getTag() instanceof Dismissible) {
                ((Dismissible) pager.getChildAt(i).getTag()).onDismissRequest();
                return;
            }
        }
        close();
    }
}
