package com.eldatia.jdwz.app.units.do_exercises.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.eldatia.jdwz.app.utils.theme.ThemeModel;

/** The row above a question: its type, its number within its group and the group's size. */
public class QBaseInfoView extends LinearLayout {
    public QBaseInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadTheme() {
        setBackgroundColor(ThemeModel.Companion.instance().getExerciseColors().getCommonWhite());
    }
}
