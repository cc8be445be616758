/*
 * Shows a question's notes one line each, the writer's nickname and then the content, in list
 * order.
 */
package com.eldatia.jdwz.app.units.do_exercises.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.eldatia.jdwz.app.units.do_exercises.model.TNotes;
import com.eldatia.jdwz.app.units.do_exercises.model.TQuestion;

import java.util.StringJoiner;

/** The question's notes, each its writer's nickname and text, in list order. */
public class QNotesView extends QTextView {
    public QNotesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    String text(TQuestion question) {
        // No notes give empty text; two notes give "nickA：textA\nnickB：textB".
        StringJoiner text = new StringJoiner("\n");
        for (TNotes note : question.getNotes())
            text.add(note.getNickname() + "：" + note.getContent());
        return text.toString();
    }
}
