package com.bumptech.glide;

import java.util.HashMap;

/** Holds the map the keyboard preview cache keeps its bitmaps in. */
public final class c_2 {
    public static HashMap c;
}
