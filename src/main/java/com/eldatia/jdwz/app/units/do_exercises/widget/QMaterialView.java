/*
 * Shows a question's material, with a blank line between paragraphs.
 */
package com.eldatia.jdwz.app.units.do_exercises.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.eldatia.jdwz.app.units.do_exercises.model.TQuestion;

/** The question's material, a paragraph each. */
public class QMaterialView extends QTextView {
    public QMaterialView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    String text(TQuestion question) {
        // ["a", "b"] gives "a\n\nb"; a single paragraph shows as it is.
        return String.join("\n\n", question.getMaterial());
    }
}
