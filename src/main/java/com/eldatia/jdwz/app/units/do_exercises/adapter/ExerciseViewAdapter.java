/*
 * Feeds a paged exercise screen from a list of TQuestionGroup. The groups are flattened into one
 * list of covers and questions, and each item is drawn by one of two holders chosen by its type.
 * The next mode is read once at construction. Further settings arrive through bindTitle,
 * bindAction and bindBodyConfig, each of which redraws the list. bindQuestionGroup must run before
 * any question is drawn or counted, because positions and totals are looked up in the stored
 * groups. The question holder picks the bottom button's label from the action, the item's position
 * and the question's state. Both its click handler and the options listener act on that label:
 * they queue all questions for submit, then forward to OnOperateListener.
 */
package com.eldatia.jdwz.app.units.do_exercises.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.liantigou.pdu.Pdu;

import com.allen.library.SuperButton;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.eldatia.jdwz.app.R;
import com.eldatia.jdwz.app.units.do_exercises.SubmitHelper;
import com.eldatia.jdwz.app.units.do_exercises.model.TNotes;
import com.eldatia.jdwz.app.units.do_exercises.model.TPConfig;
import com.eldatia.jdwz.app.units.do_exercises.model.TQuestion;
import com.eldatia.jdwz.app.units.do_exercises.model.TQuestionGroup;
import com.eldatia.jdwz.app.units.do_exercises.viewmodel.DoExerciseViewModel;
import com.eldatia.jdwz.app.units.do_exercises.widget.QAnalyzeView;
import com.eldatia.jdwz.app.units.do_exercises.widget.QBaseInfoView;
import com.eldatia.jdwz.app.units.do_exercises.widget.QMaterialView;
import com.eldatia.jdwz.app.units.do_exercises.widget.QNotesView;
import com.eldatia.jdwz.app.units.do_exercises.widget.QOptionsView;
import com.eldatia.jdwz.app.units.do_exercises.widget.QStatisticsView;
import com.eldatia.jdwz.app.units.do_exercises.widget.QTopicView;
import com.eldatia.jdwz.app.utils.HUtil;
import com.eldatia.jdwz.app.utils.JsonUtil;
import com.eldatia.jdwz.app.utils.theme.Theme;
import com.eldatia.jdwz.app.utils.theme.ThemeModel;

import java.util.ArrayList;
import java.util.List;

public class ExerciseViewAdapter extends RecyclerArrayAdapter<Object> {

    //next 配置: "next" 为3   "stay" 为2   其他为1
    private final int nextType;

    private String title;
    /**
     * Holds the raw action passed to bindAction, or always "next" in next mode. Only the value
     * "analyze" changes which button labels are chosen.
     */
    private String action;
    /**
     * Kept alongside the flat item list so a question's position and total within its own group
     * can be found. It stays null until bindQuestionGroup runs.
     */
    private List<TQuestionGroup> groups;
    private boolean fromAnalyze = false;//传入的 action 是否为 analyze

    /**
     * Visibility switches for the statistics, analyze and notes sections. The holder reads them on
     * every bind.
     */
    private TPConfig.Body body;

    public ExerciseViewAdapter(Context context) {
        super(context);
        // Read once here into a final field, so config changes made later do not reach this
        // adapter. A missing or unrecognised value gives mode 1.
        String next = Pdu.dp.get("u.do_exercises.main.normal.content.next");
        Log.e("ok", "next = " + Pdu.dp.get("u.do_exercises.main"));
        if ("stay".equals(next))
            nextType = 2;
        else if ("next".equals(next))
            nextType = 3;
        else
            nextType = 1;
        // Fields start null, so these defaults always apply: every section is shown until
        // bindBodyConfig supplies a config.
        if (body == null) {
            body = new TPConfig.Body();
            body.analyze = true;
            body.info = true;
            body.note = true;
            body.statistics = true;
        }
    }

    public void bindTitle(String title) {
        this.title = title;
        notifyDataSetChanged();
    }

    public void bindAction(String action) {
        this.action = action;
        // In "next" mode the action is always "next". An incoming "analyze" is kept only as
        // fromAnalyze, which makes the last question's button read "查看报告" instead of "查看答题卡".
        if (nextType == 3) {
            if (TextUtils.equals(this.action, "analyze"))
                fromAnalyze = true;
            this.action = "next";
        }
        notifyDataSetChanged();
    }

    public void bindBodyConfig(TPConfig.Body body) {
        // A null body keeps the current settings.
        if (body != null)
            this.body = body;
        // In next mode the three sections are switched off only when a non-null body is passed.
        // Because this.body is now the caller's object, the flags are written into it.
        if (nextType == 3) {
            if (body != null) {
                this.body.analyze = false;
                this.body.note = false;
                this.body.statistics = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the flat list as each group's cover followed by its questions. For example, groups
     * A with 2 questions and B with 3 give 7 items: coverA, a1, a2, coverB, b1, b2, b3.
     */
    public void bindQuestionGroup(List<TQuestionGroup> groups) {
        clear();
        this.groups = groups;
        for (TQuestionGroup group : groups) {
            add(group.getCover());
            addAll(group.getQuestions());
        }
    }

    /**
     * Only ever sets the collect flag to true and never clears it. A null or empty id list leaves
     * everything as it was, and duplicate ids are harmless.
     */
    public void bindCollect(List<String> questionsIds) {
        if (questionsIds == null || questionsIds.size() <= 0)
            return;
        for (int i = 0; i < getCount(); i++) {
            for (String qid : questionsIds) {
                if (getItem(i) instanceof TQuestion && TextUtils.equals(((TQuestion) getItem(i)).getId(), qid))
                    ((TQuestion) getItem(i)).setCollect(true);
            }
        }
    }

    /**
     * notes is one JSON text that holds a single note under self.<questionId> and a list under
     * other.<questionId>. Each question gets its own note first, labelled as the user's and given
     * the current profile icon, then the others. Empty text leaves every question untouched and
     * skips the redraw.
     */
    public void bindNotes(String notes) {
        if (TextUtils.isEmpty(notes))
            return;
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i) instanceof TQuestion) {
                TQuestion question = (TQuestion) getItem(i);
                // Clearing first means repeated calls do not duplicate notes. A question with no
                // entries ends up with an empty list.
                question.getNotes().clear();
                TNotes selfNote = JsonUtil.toJSONObject(JsonUtil.getJsonData(notes, "self." + question.getId()), TNotes.class);
                if (selfNote != null) {
                    selfNote.setSelf(true);
                    selfNote.setNickname("我发表于");
                    selfNote.setPortrait(Pdu.dp.get("p.user.profile.icon"));
                    question.getNotes().add(selfNote);
                }
                List<TNotes> otherNote = JsonUtil.toJSONArray(JsonUtil.getJsonData(notes, "other." + question.getId()), TNotes.class);
                if (otherNote != null)
                    question.getNotes().addAll(otherNote);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Counts questions only, so with the flat list built from groups this equals getCount() minus
     * the number of groups.
     */
    public int getQuestionCount() {
        int count = 0;
        for (TQuestionGroup group : groups) {
            count += group.getQuestions().size();
        }
        return count;
    }

    /**
     * Returns a new list in group order. This list is queued for submit on every button click and
     * options action.
     */
    public List<TQuestion> getQuestions() {
        List<TQuestion> questions = new ArrayList<>();
        for (TQuestionGroup group : groups) {
            questions.addAll(group.getQuestions());
        }
        return questions;
    }

    public void enableState(boolean isEnable) {
        // Covers are skipped, and only questions get the enable flag.
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i) instanceof TQuestion)
                ((TQuestion) getItem(i)).setEnable(isEnable);
        }
        notifyDataSetChanged();
    }

    /**
     * A question counts as finished when isCheckOptions() is true. getUndoCount counts the rest,
     * so the two add up to the number of question items.
     */
    public int getFinishedCount() {
        int count = 0;
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i) instanceof TQuestion && ((TQuestion) getItem(i)).isCheckOptions())
                count++;
        }
        return count;
    }

    public int getUndoCount() {
        int count = 0;
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i) instanceof TQuestion && !((TQuestion) getItem(i)).isCheckOptions())
                count++;
        }
        return count;
    }

    /**
     * Gives the position in the flat list with covers included, or -1 if absent. In the A(2), B(3)
     * example, b1 is at index 4.
     */
    public int getIndex(TQuestion question) {
        return getAllData().indexOf(question);
    }

    @Override
    public int getViewType(int position) {
        // Type 1 means a cover and 0 a question. OnCreateViewHolder must use the same numbers.
        if (getItem(position) instanceof TQuestionGroup.Cover)
            return 1;
        else
            return 0;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1)
            return new CoverViewHolder(parent);
        else
            return new ViewHolder(parent);
    }

    //封面
    class CoverViewHolder extends BaseViewHolder<Object> {
        @BindView(R.id.view_line)
        View viewLine;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_desc)
        TextView tvDesc;

        private TQuestionGroup.Cover cover;

        public CoverViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_exercise_cover);
            ButterKnife.bind(this, itemView);
            // This colour is replaced from the exercise theme each time setData runs.
            viewLine.setBackgroundColor(Theme.instance().color(R.color.primary));
        }

        @Override
        public void setData(Object data) {
            viewLine.setBackgroundColor(ThemeModel.Companion.instance().getExerciseColors().getPrimary());
            tvTitle.setTextColor(ThemeModel.Companion.instance().getExerciseColors().getCommon333());
            tvDesc.setTextColor(ThemeModel.Companion.instance().getExerciseColors().getCommon999());
            cover = (TQuestionGroup.Cover) data;
            tvTitle.setText(cover.getTitle());
            tvDesc.setText(cover.getIntro());
        }
    }

    //问题
    class ViewHolder extends BaseViewHolder<Object> {
        @BindView(R.id.base_info)
        QBaseInfoView baseInfo;
        @BindView(R.id.topic)
        QTopicView topic;
        @BindView(R.id.options)
        QOptionsView options;
        @BindView(R.id.material)
        QMaterialView material;

        @BindView(R.id.btn_operate)
        SuperButton btnOperate;
        @BindView(R.id.statistics)
        QStatisticsView statistics;
        @BindView(R.id.analyze)
        QAnalyzeView analyze;
        @BindView(R.id.notes)
        QNotesView notes;
        @BindView(R.id.tv_type)
        SuperButton tvType;
        @BindView(R.id.tv_position)
        TextView tvPosition;
        @BindView(R.id.tv_total)
        TextView tvTotal;
        @BindView(R.id.tv_border)
        View tvBorder;

        @BindView(R.id.refresh_layout)
        SmartRefreshLayout refreshLayout;


        /**
         * The question bound last. The click and load-more lambdas read this field rather than a
         * captured copy, so they act on whatever question the holder shows when they run.
         */
        private TQuestion question;

        @SuppressLint("ClickableViewAccessibility")
        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_do_exercise);
            ButterKnife.bind(this, itemView);
            tvPosition.setTypeface(Theme.instance().numberFont());
            tvTotal.setTypeface(Theme.instance().numberFont());
        }

        @Override
        public void setData(Object data) {
            // Theme colours are set again on every bind, so a recycled row takes the current
            // exercise colours.
            btnOperate.setShapeSolidColor(ThemeModel.Companion.instance().getExerciseColors().getPrimary()).setUseShape();
            btnOperate.setTextColor(ThemeModel.Companion.instance().getExerciseColors().getCommonWhite());
            tvPosition.setTextColor(ThemeModel.Companion.instance().getExerciseColors().getPrimary());
            tvTotal.setTextColor(ThemeModel.Companion.instance().getExerciseColors().getCommon666());
            tvType.setShapeSolidColor(ThemeModel.Companion.instance().getExerciseColors().getOptionSelectedBack()).setUseShape();
            tvType.setTextColor(ThemeModel.Companion.instance().getExerciseColors().getCommon666());
            tvBorder.setBackgroundColor(ThemeModel.Companion.instance().getExerciseColors().getDivider());
            baseInfo.loadTheme();
            topic.loadTheme();
            options.loadTheme();
            material.loadTheme();
            statistics.loadTheme();
            analyze.loadTheme();
            notes.loadTheme();
            question = (TQuestion) data;
            // The position and total come from the group that contains the question, not from the
            // flat list. The second question of a 3-question group shows 2 and /3. A question
            // found in no group shows 1 and /0.
            int pos = 1;
            int size = 0;
            for (TQuestionGroup group : groups) {
                if (group.getQuestions().contains(question)) {
                    pos = group.getQuestions().indexOf(question) + 1;
                    size = group.getQuestions().size();
                }
            }
            tvPosition.setText(pos + "");
            tvTotal.setText("/" + size);
            tvType.setText(question.getTypeName());

            if (question.getMaterial() != null && question.getMaterial().size() > 0) {
                material.bindData(question);
                material.setVisibility(View.VISIBLE);
            } else
                material.setVisibility(View.GONE);

            topic.bindData(question);
            options.bindData(question);
            // While getChange() is true, statistics, analysis and notes are hidden whatever body
            // says.
            statistics.setVisibility(question.getChange() || !body.statistics ? View.GONE : View.VISIBLE);
            statistics.bindData(question);
            analyze.setVisibility(question.getChange() || !body.analyze ? View.GONE : View.VISIBLE);
            analyze.bindData(question);
            notes.setVisibility(question.getChange() || !body.note ? View.GONE : View.VISIBLE);
            notes.bindData(question);
            // In analyze, a question with getChange() set reads 查看解析. Otherwise the last flat item
            // reads 查看报告 and the rest read 下一题. Last means the final position in the whole list,
            // so only the final question of the final group counts.
            if (TextUtils.equals(action, "analyze")) {
                if (question.getChange())
                    btnOperate.setText("查看解析");
                else if (getDataPosition() == getCount() - 1)
                    btnOperate.setText("查看报告");
                else
                    btnOperate.setText("下一题");
            } else {
                // Outside analyze the last item opens the answer sheet. It shows the report
                // instead when next mode turned an incoming analyze action into next.
                if (getDataPosition() == getCount() - 1) {
                    if (fromAnalyze)
                        btnOperate.setText("查看报告");
                    else
                        btnOperate.setText("查看答题卡");
                } else
                    btnOperate.setText("下一题");
            }
            // Each click first queues every question for submit. It then acts on the button's
            // label as read by HUtil.ValueOf, so the labels set here and in the options listener
            // double as commands; any other label does nothing.
            btnOperate.setOnClickListener(v -> {
                SubmitHelper.Companion.instance().addSubmitQueue(getQuestions());
                switch (HUtil.ValueOf(btnOperate)) {
                    case "查看报告":
                        if (onOperateListener != null) onOperateListener.onReport();
                        break;
                    case "查看答题卡":
                        if (onOperateListener != null) onOperateListener.onOpenSheet();
                        break;
                    case "下一题":
                        if (onOperateListener != null) onOperateListener.onNext(getDataPosition(), question);
                        break;
                    // After the optional onNext this case falls through into 查看解析. In mode 1 only
                    // a right answer advances, in mode 3 any answer advances, and mode 2 never
                    // does. In every case the change flag is then cleared and the list redrawn.
                    case "选择完成":
                        if ((nextType == 1 && question.isRight()) || nextType == 3)
                            if (onOperateListener != null) onOperateListener.onNext(getDataPosition(), question);
                    case "查看解析":
                        question.setChange(false);
                        notifyDataSetChanged();
                        break;
                }
            });

            // Runs when the options widget reports an action. A single-choice question acts at
            // once on the current label, as a button click would. Other types only relabel the
            // button and leave the press to the user.
            options.setOnOperateListener(adapterQuestion -> {
                SubmitHelper.Companion.instance().addSubmitQueue(getQuestions());
                if (TextUtils.equals(adapterQuestion.getType(), TQuestion.QuestionType.Companion.getSingle())) {
                    switch (HUtil.ValueOf(btnOperate)) {
                        case "查看报告":
                            if (onOperateListener != null) onOperateListener.onReport();
                            break;
                        case "查看答题卡":
                            if (onOperateListener != null) onOperateListener.onOpenSheet();
                            break;
                        case "下一题":
                            if (onOperateListener != null) onOperateListener.onNext(getDataPosition(), adapterQuestion);
                            break;
                        case "查看解析":
                            // Here 查看解析 advances just as 选择完成 does for the button: in mode 1 only
                            // when right, in mode 3 always. The change flag is cleared afterwards
                            // either way.
                            if ((nextType == 1 && adapterQuestion.isRight()) || nextType == 3)
                                if (onOperateListener != null)
                                    onOperateListener.onNext(getDataPosition(), adapterQuestion);
                            adapterQuestion.setChange(false);
                            notifyDataSetChanged();
                            break;
                    }
                } else {
                    // For non-single types in analyze, checked options read 选择完成. Unchecked ones
                    // read 查看报告 on the last item and 查看解析 elsewhere.
                    if (TextUtils.equals(action, "analyze")) {
                        if (adapterQuestion.isCheckOptions())
                            btnOperate.setText("选择完成");
                        else if (getDataPosition() == getCount() - 1)
                            btnOperate.setText("查看报告");
                        else
                            btnOperate.setText("查看解析");
                    } else {
                        if (getDataPosition() == getCount() - 1) {
                            if (fromAnalyze)
                                btnOperate.setText("查看报告");
                            else
                                btnOperate.setText("查看答题卡");
                        } else
                            btnOperate.setText("下一题");
                    }
                }
            });
            // Loading more notes is allowed only when getChange() is false and the question
            // already has at least one note.
            refreshLayout.setEnableAutoLoadMore(!question.getChange() && question.getNotes().size() > 0);
            refreshLayout.setEnableLoadMore(!question.getChange() && question.getNotes().size() > 0);
            // Each load builds a new view model from the activity behind the holder's context and
            // fetches page question.getPage(). When a list parses, it is appended and the page
            // advances. The footer is always finished, and an unparsable or empty page marks no
            // more data.
            refreshLayout.setOnLoadMoreListener(refreshLayout -> new DoExerciseViewModel(SubmitHelper.Companion.findActivity(getContext()))
                    .getNotes2Page(question.getId(), question.getPage(), response -> {
                        List<TNotes> notesList = JsonUtil.toJSONArray(JsonUtil.getJsonData(response, "rt.d.data"), TNotes.class);
                        if (notesList != null) {
                            question.getNotes().addAll(notesList);
                            question.setPage(question.getPage() + 1);
                            notes.bindData(question);
                        }
                        refreshLayout.finishLoadMore();
                        refreshLayout.setNoMoreData(notesList == null || notesList.size() == 0);
                    }));
        }
    }

    /**
     * Null until set. Every dispatch checks it, so actions are dropped when no listener is
     * present.
     */
    private OnOperateListener onOperateListener;

    public void setOnOperateListener(OnOperateListener onOperateListener) {
        this.onOperateListener = onOperateListener;
    }

    public interface OnOperateListener {
        /**
         * currentPosition is the position in the flat list, covers included.
         */
        void onNext(int currentPosition, TQuestion question);

        void onReport();

        void onOpenSheet();
    }
}
