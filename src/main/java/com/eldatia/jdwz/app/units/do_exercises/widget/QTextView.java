/*
 * Base of a question's text sections: a subclass gives the text for a question, bindData shows it
 * and loadTheme takes the text colour from ThemeModel. It is package-private, so only this
 * package's views extend it.
 */
package com.eldatia.jdwz.app.units.do_exercises.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.eldatia.jdwz.app.units.do_exercises.model.TQuestion;
import com.eldatia.jdwz.app.utils.theme.ThemeModel;

/** A section of a question shown as text. */
abstract class QTextView extends TextView {
    QTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    abstract String text(TQuestion question);

    public void loadTheme() {
        setTextColor(ThemeModel.Companion.instance().getExerciseColors().getCommon333());
    }

    public void bindData(TQuestion question) {
        setText(text(question));
    }
}
