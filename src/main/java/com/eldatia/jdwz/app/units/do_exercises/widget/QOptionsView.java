/*
 * Draws a question's options as one row each and changes the question's picks in place when a row
 * is clicked. Each click rebuilds the rows from the picks, so the colours always follow the model,
 * and only then tells the listener.
 */
package com.eldatia.jdwz.app.units.do_exercises.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldatia.jdwz.app.units.do_exercises.model.TQuestion;
import com.eldatia.jdwz.app.utils.theme.ThemeModel;

import java.util.List;

/**
 * A question's options, lettered A, B, …: a single choice keeps one pick, other types toggle each
 * option. A disabled question takes no pick.
 */
public class QOptionsView extends LinearLayout {
    private OnOperateListener onOperateListener;

    public QOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnOperateListener(OnOperateListener onOperateListener) {
        this.onOperateListener = onOperateListener;
    }

    public void loadTheme() {
        setBackgroundColor(ThemeModel.Companion.instance().getExerciseColors().getCommonWhite());
    }

    public void bindData(TQuestion question) {
        ThemeModel.ExerciseColors colors = ThemeModel.Companion.instance().getExerciseColors();
        // Old rows are removed first, because every pick calls this method again.
        removeAllViews();
        for (int i = 0; i < question.getOptions().size(); i++) {
            // Index 0 gives A and 2 gives C, the same letters that picks and answer hold.
            String letter = String.valueOf((char) ('A' + i));
            boolean picked = question.getPicks().contains(letter);
            TextView option = new TextView(getContext());
            option.setText(letter + ". " + question.getOptions().get(i));
            option.setPadding(24, 24, 24, 24);
            option.setTextColor(picked ? colors.getPrimary() : colors.getCommon333());
            option.setBackgroundColor(picked ? colors.getOptionSelectedBack() : colors.getCommonWhite());
            option.setOnClickListener(v -> pick(question, letter));
            addView(option);
        }
    }

    private void pick(TQuestion question, String letter) {
        if (!question.getEnable())
            return;
        List<String> picks = question.getPicks();
        // A single choice empties picks first, so a click always leaves just that letter: B on [A]
        // gives [B], and clicking the picked B again keeps [B]. Other types toggle: C on [A] gives
        // [A, C], and A on [A, C] gives [C].
        if (TextUtils.equals(question.getType(), TQuestion.QuestionType.Companion.getSingle()))
            picks.clear();
        if (!picks.remove(letter))
            picks.add(letter);
        bindData(question);
        // The listener hears of the pick only after both picks and rows are updated.
        if (onOperateListener != null)
            onOperateListener.onOperate(question);
    }

    public interface OnOperateListener {
        void onOperate(TQuestion question);
    }
}
