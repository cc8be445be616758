package com.eldatia.jdwz.app.utils;

import android.widget.TextView;

public class HUtil {
    /** The text a TextView shows, as a String. */
    public static String ValueOf(TextView textView) {
        return textView.getText().toString();
    }
}
