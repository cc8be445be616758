/*
 * Shows a question's topic as it stands.
 */
package com.eldatia.jdwz.app.units.do_exercises.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.eldatia.jdwz.app.units.do_exercises.model.TQuestion;

/** The question's topic. */
public class QTopicView extends QTextView {
    public QTopicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    String text(TQuestion question) {
        // A null topic shows as empty text.
        return question.getTopic();
    }
}
