/*
 * Shows the right answer beside the user's picks as plain text.
 */
package com.eldatia.jdwz.app.units.do_exercises.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.eldatia.jdwz.app.units.do_exercises.model.TQuestion;

/** The right answer beside the user's. */
public class QStatisticsView extends QTextView {
    public QStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    String text(TQuestion question) {
        // Picks join with no separator, so [A, C] shows as AC; with no picks, nothing follows the
        // label.
        return "正确答案 " + question.getAnswer() + "    你的答案 " + String.join("", question.getPicks());
    }
}
