/*
 * Looks up the thirteen views of a question row by id in the inflated item view and stores them in
 * the ViewHolder's fields; unbind nulls the same fields. The constructor runs on the UI thread
 * after the layout is inflated. Each lookup fails with a message naming the field if the id is
 * missing or, for typed lookups, if the view has another class. unbind drops this binding's own
 * reference first, so a second call throws rather than clearing twice.
 */
package com.eldatia.jdwz.app.units.do_exercises.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.eldatia.jdwz.app.R;
import com.eldatia.jdwz.app.units.do_exercises.widget.QAnalyzeView;
import com.eldatia.jdwz.app.units.do_exercises.widget.QBaseInfoView;
import com.eldatia.jdwz.app.units.do_exercises.widget.QMaterialView;
import com.eldatia.jdwz.app.units.do_exercises.widget.QNotesView;
import com.eldatia.jdwz.app.units.do_exercises.widget.QOptionsView;
import com.eldatia.jdwz.app.units.do_exercises.widget.QStatisticsView;
import com.eldatia.jdwz.app.units.do_exercises.widget.QTopicView;

public class ExerciseViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExerciseViewAdapter.ViewHolder target;

  @UiThread
  public ExerciseViewAdapter$ViewHolder_ViewBinding(ExerciseViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.baseInfo = Utils.findRequiredViewAsType(source, R.id.base_info, "field 'baseInfo'", QBaseInfoView.class);
    target.topic = Utils.findRequiredViewAsType(source, R.id.topic, "field 'topic'", QTopicView.class);
    target.options = Utils.findRequiredViewAsType(source, R.id.options, "field 'options'", QOptionsView.class);
    target.material = Utils.findRequiredViewAsType(source, R.id.material, "field 'material'", QMaterialView.class);
    target.btnOperate = Utils.findRequiredViewAsType(source, R.id.btn_operate, "field 'btnOperate'", SuperButton.class);
    target.statistics = Utils.findRequiredViewAsType(source, R.id.statistics, "field 'statistics'", QStatisticsView.class);
    target.analyze = Utils.findRequiredViewAsType(source, R.id.analyze, "field 'analyze'", QAnalyzeView.class);
    target.notes = Utils.findRequiredViewAsType(source, R.id.notes, "field 'notes'", QNotesView.class);
    // tvType is bound as a SuperButton, not a TextView, so the layout must use that class at this
    // id.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", SuperButton.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    // tvBorder is looked up without a type check. The holder only sets its background colour.
    target.tvBorder = Utils.findRequiredView(source, R.id.tv_border, "field 'tvBorder'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's view fields are null, so the holder must not touch them until it is
    // bound again.
    target.refreshLayout = null;
    target.baseInfo = null;
    target.topic = null;
    target.options = null;
    target.material = null;
    target.btnOperate = null;
    target.statistics = null;
    target.analyze = null;
    target.notes = null;
    target.tvType = null;
    target.tvPosition = null;
    target.tvTotal = null;
    target.tvBorder = null;
  }
}
