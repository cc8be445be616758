/*
 * Runs one exam paper, passed as JSON in the Intent, as a single ListView whose items
 * ExerciseViewAdapter builds. onCreate pulls the paper's body, groups, collect and notes parts out
 * with JsonUtil and binds each to the adapter. The adapter then calls back here to scroll on, to
 * show the answer sheet or to show the score, each count coming from the adapter.
 */
package com.eldatia.jdwz.app.units.do_exercises;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ListView;

import com.eldatia.jdwz.app.units.do_exercises.adapter.ExerciseViewAdapter;
import com.eldatia.jdwz.app.units.do_exercises.model.TPConfig;
import com.eldatia.jdwz.app.units.do_exercises.model.TQuestion;
import com.eldatia.jdwz.app.units.do_exercises.model.TQuestionGroup;
import com.eldatia.jdwz.app.utils.JsonUtil;

/** Does a paper given in the Intent's extras "title", "action" and "paper" (as in stubs/paper.json). */
public class DoExerciseActivity extends Activity implements ExerciseViewAdapter.OnOperateListener {
    /**
     * Package-visible so the tests can scroll the list and read the adapter directly.
     */
    ListView list;
    ExerciseViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ListView(this);
        setContentView(list);
        adapter = new ExerciseViewAdapter(this);
        adapter.setOnOperateListener(this);
        list.setAdapter(adapter);
        String title = getIntent().getStringExtra("title");
        String paper = getIntent().getStringExtra("paper");
        setTitle(title);
        adapter.bindTitle(title);
        adapter.bindAction(getIntent().getStringExtra("action"));
        // A paper without "body" reaches the adapter as null, since getJsonData and toJSONObject
        // both give null for it; the tests show that every section is then shown.
        adapter.bindBodyConfig(JsonUtil.toJSONObject(JsonUtil.getJsonData(paper, "body"), TPConfig.Body.class));
        adapter.bindQuestionGroup(JsonUtil.toJSONArray(JsonUtil.getJsonData(paper, "groups"), TQuestionGroup.class));
        adapter.bindCollect(JsonUtil.toJSONArray(JsonUtil.getJsonData(paper, "collect"), String.class));
        adapter.bindNotes(JsonUtil.getJsonData(paper, "notes"));
    }

    @Override
    public void onNext(int currentPosition, TQuestion question) {
        // Positions count group covers too, so moving on from the sample's item 2 lands on the
        // cover at item 3.
        list.setSelection(currentPosition + 1);
    }

    @Override
    public void onOpenSheet() {
        show("答题卡", "已答 " + adapter.getFinishedCount() + " 题，未答 " + adapter.getUndoCount() + " 题");
    }

    @Override
    public void onReport() {
        int right = 0;
        for (TQuestion question : adapter.getQuestions())
            if (question.isRight())
                right++;
        // isRight compares the sorted picks with the answer, so picking C then A reads as "AC".
        show("报告", "答对 " + right + " / " + adapter.getQuestionCount() + " 题");
    }

    private void show(String title, String message) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton("确定", null).show();
    }
}
