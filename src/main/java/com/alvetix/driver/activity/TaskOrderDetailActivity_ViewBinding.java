/*
 * Connects TaskOrderDetailActivity's annotated fields to the views of its layout and connects its
 * onClick to two buttons, under ButterKnife's Unbinder contract. The constructor looks up each id
 * in the source view, checks its type and assigns it to the target. For the cancel and take
 * buttons it also installs a debouncing click listener that forwards to target.onClick. The target
 * and both clickable views are kept so unbind can clear every field and detach both listeners, and
 * unbind may run only once.
 */
package com.alvetix.driver.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvetix.driver.R;

public class TaskOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. A null value marks the bindings as already
   * released.
   */
  private TaskOrderDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View viewTakeOrderCannel;

  private View viewTakeOrderJiedan;

  /**
   * Binds against the activity's decor view, so the content layout must already be set when this
   * runs.
   */
  public TaskOrderDetailActivity_ViewBinding(TaskOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws when the id is missing or the view has the wrong type, naming the quoted
   * field and method in the message. A layout change therefore fails here rather than later as a
   * null view.
   */
  public TaskOrderDetailActivity_ViewBinding(final TaskOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvOrderDetailType = Utils.findRequiredViewAsType(source, R.id.tvOrderDetailType, "field 'tvOrderDetailType'", TextView.class);
    target.take_detail_Waiting = Utils.findRequiredViewAsType(source, R.id.take_detail_Waiting, "field 'take_detail_Waiting'", LinearLayout.class);
    // The cancel and take buttons use findRequiredView plus castView because the untyped view is
    // also needed to attach the listener.
    view = Utils.findRequiredView(source, R.id.tvtake_order_cannel, "field 'tvtake_order_cannel' and method 'onClick'");
    target.tvtake_order_cannel = Utils.castView(view, R.id.tvtake_order_cannel, "field 'tvtake_order_cannel'", TextView.class);
    viewTakeOrderCannel = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly after one it has just
    // passed on. It then forwards to the activity's shared onClick, which tells the buttons apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llTake_order_detail_type = Utils.findRequiredViewAsType(source, R.id.llTake_order_detail_type, "field 'llTake_order_detail_type'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvtake_order_jiedan, "field 'tvtake_order_jiedan' and method 'onClick'");
    target.tvtake_order_jiedan = Utils.castView(view, R.id.tvtake_order_jiedan, "field 'tvtake_order_jiedan'", TextView.class);
    viewTakeOrderJiedan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.order_detail_address_start = Utils.findRequiredViewAsType(source, R.id.order_detail_address_start, "field 'order_detail_address_start'", TextView.class);
    target.tvOrder_detail_address_end = Utils.findRequiredViewAsType(source, R.id.tvOrder_detail_address_end, "field 'tvOrder_detail_address_end'", TextView.class);
    target.task_order_detail_price = Utils.findRequiredViewAsType(source, R.id.task_order_detail_price, "field 'task_order_detail_price'", TextView.class);
    target.tvorder_goode_name = Utils.findRequiredViewAsType(source, R.id.tvorder_goode_name, "field 'tvorder_goode_name'", TextView.class);
    target.tvorder_goode_num = Utils.findRequiredViewAsType(source, R.id.tvorder_goode_num, "field 'tvorder_goode_num'", TextView.class);
    target.tvorder_detail_time_orderno = Utils.findRequiredViewAsType(source, R.id.tvorder_detail_time_orderno, "field 'tvorder_detail_time_orderno'", TextView.class);
    target.tvorder_detail_time_paidan = Utils.findRequiredViewAsType(source, R.id.tvorder_detail_time_paidan, "field 'tvorder_detail_time_paidan'", TextView.class);
    target.unload_order_qiye = Utils.findRequiredViewAsType(source, R.id.unload_order_qiye, "field 'unload_order_qiye'", TextView.class);
    target.tvorder_goode_num_title = Utils.findRequiredViewAsType(source, R.id.tvorder_goode_num_title, "field 'tvorder_goode_num_title'", LinearLayout.class);
    target.tvRemarkContent = Utils.findRequiredViewAsType(source, R.id.tvRemarkContent, "field 'tvRemarkContent'", TextView.class);
    target.llOrderGoodeDetailRemak = Utils.findRequiredViewAsType(source, R.id.llOrderGoodeDetailRemak, "field 'llOrderGoodeDetailRemak'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TaskOrderDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderDetailType = null;
    target.take_detail_Waiting = null;
    target.tvtake_order_cannel = null;
    target.llTake_order_detail_type = null;
    target.tvtake_order_jiedan = null;
    target.order_detail_address_start = null;
    target.tvOrder_detail_address_end = null;
    target.task_order_detail_price = null;
    target.tvorder_goode_name = null;
    target.tvorder_goode_num = null;
    target.tvorder_detail_time_orderno = null;
    target.tvorder_detail_time_paidan = null;
    target.unload_order_qiye = null;
    target.tvorder_goode_num_title = null;
    target.tvRemarkContent = null;
    target.llOrderGoodeDetailRemak = null;

    // Detaching the listeners stops clicks from reaching the activity after its fields are
    // released.
    viewTakeOrderCannel.setOnClickListener(null);
    viewTakeOrderCannel = null;
    viewTakeOrderJiedan.setOnClickListener(null);
    viewTakeOrderJiedan = null;
  }
}
