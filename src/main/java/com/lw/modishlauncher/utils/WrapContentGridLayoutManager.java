/*
 * Launcher.instance must already be set, as in Launcher.onCreate, before one is built; spanCount
 * sets the number of columns.
 */
package com.lw.modishlauncher.utils;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lw.modishlauncher.Launcher;

/** A grid layout manager built on the launcher's context. */
public class WrapContentGridLayoutManager extends GridLayoutManager {

    public WrapContentGridLayoutManager(int spanCount) {
        super(Launcher.instance, spanCount);
    }
}
