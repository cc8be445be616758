package com.eldatia.jdwz.app.utils.theme;

import android.app.ActivityThread;
import android.graphics.Typeface;

/** The app's resources for colours and fonts. */
public class Theme {
    private static final Theme THEME = new Theme();

    public static Theme instance() {
        return THEME;
    }

    public int color(int colorRes) {
        return ActivityThread.currentApplication().getColor(colorRes);
    }

    /** The font of numbers such as a question's position. */
    public Typeface numberFont() {
        return Typeface.create(Typeface.MONOSPACE, Typeface.BOLD);
    }
}
