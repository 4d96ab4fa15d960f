package com.bumptech.glide;

/** An app to launch: g is its package name; e is true for a shortcut, false for an app. */
public final class k_2 {
    public String g;
    public boolean e;
}
