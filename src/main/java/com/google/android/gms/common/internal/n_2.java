package com.google.android.gms.common.internal;

/** An event posted to the launcher; a(tag) names the widget it concerns. */
public final class n_2 {
    public String tag;

    public n_2 a(String tag) {
        this.tag = tag;
        return this;
    }
}
