/*
 * Connects TaskOrderFinishDetailActivity's annotated fields and its onClick method to views in the
 * activity's layout, using ButterKnife's internal helpers. The constructor looks up each view by
 * id and fails if a required view is missing or of the wrong type. It stores each view in the
 * activity, and for the three clickable views it also keeps a reference and attaches a debouncing
 * listener that forwards to target.onClick. unbind reverses this by nulling every field and
 * removing those listeners, and it may run only once per instance.
 */
package com.alvetix.driver.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvetix.driver.R;

public class TaskOrderFinishDetailActivity_ViewBinding implements Unbinder {
  private TaskOrderFinishDetailActivity target;

  /**
   * These references are kept so that unbind can still reach the clickable views to detach their
   * listeners after the activity's fields have been nulled.
   */
  private View viewDisputeDetail;
  private View viewCallContackTel;
  private View viewDisputeDetailPingjia;

  /**
   * Binds against the window's decor view, so the activity's content must already be set before
   * this constructor runs.
   */
  public TaskOrderFinishDetailActivity_ViewBinding(TaskOrderFinishDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaskOrderFinishDetailActivity_ViewBinding(final TaskOrderFinishDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a GridView, and the
    // quoted string names the field in that error.
    target.order_detail_finish_unload_img = Utils.findRequiredViewAsType(source, R.id.order_detail_finish_unload_img, "field 'order_detail_finish_unload_img'", GridView.class);
    // Clickable views are first looked up untyped so that the same View can be cast into the
    // field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tvDispute_detail, "field 'tvDispute_detail' and method 'onClick'");
    target.tvDispute_detail = Utils.castView(view, R.id.tvDispute_detail, "field 'tvDispute_detail'", TextView.class);
    viewDisputeDetail = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows too closely after one
    // it has just handled, and otherwise calls doClick, which forwards to the activity's single
    // onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCall_contack_tel, "field 'tvCall_contack_tel' and method 'onClick'");
    target.tvCall_contack_tel = Utils.castView(view, R.id.tvCall_contack_tel, "field 'tvCall_contack_tel'", TextView.class);
    viewCallContackTel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDispute_detail_pingjia, "field 'tvDispute_detail_pingjia' and method 'onClick'");
    target.tvDispute_detail_pingjia = Utils.castView(view, R.id.tvDispute_detail_pingjia, "field 'tvDispute_detail_pingjia'", TextView.class);
    viewDisputeDetailPingjia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvorder_detail_price_title = Utils.findRequiredViewAsType(source, R.id.tvorder_detail_price_title, "field 'tvorder_detail_price_title'", TextView.class);
    target.tvOrder_Finish_Detail_Price = Utils.findRequiredViewAsType(source, R.id.tvOrder_Finish_Detail_Price, "field 'tvOrder_Finish_Detail_Price'", TextView.class);
    target.tvStart_address_name = Utils.findRequiredViewAsType(source, R.id.tvStart_address_name, "field 'tvStart_address_name'", TextView.class);
    target.tvEnd_address_name = Utils.findRequiredViewAsType(source, R.id.tvEnd_address_name, "field 'tvEnd_address_name'", TextView.class);
    target.tvorder_goode_name = Utils.findRequiredViewAsType(source, R.id.tvorder_goode_name, "field 'tvorder_goode_name'", TextView.class);
    target.tvorder_goode_num = Utils.findRequiredViewAsType(source, R.id.tvorder_goode_num, "field 'tvorder_goode_num'", TextView.class);
    target.unload_order_qiye = Utils.findRequiredViewAsType(source, R.id.unload_order_qiye, "field 'unload_order_qiye'", TextView.class);
    target.tvOrder_contack_name = Utils.findRequiredViewAsType(source, R.id.tvOrder_contack_name, "field 'tvOrder_contack_name'", TextView.class);
    target.tvRemarkContent = Utils.findRequiredViewAsType(source, R.id.tvRemarkContent, "field 'tvRemarkContent'", TextView.class);
    target.tvOrder_finish_time_orderNo = Utils.findRequiredViewAsType(source, R.id.tvOrder_finish_time_orderNo, "field 'tvOrder_finish_time_orderNo'", TextView.class);
    target.tvOrder_finish_time_careatime = Utils.findRequiredViewAsType(source, R.id.tvOrder_finish_time_careatime, "field 'tvOrder_finish_time_careatime'", TextView.class);
    target.tvOrder_finish_time_updatetime = Utils.findRequiredViewAsType(source, R.id.tvOrder_finish_time_updatetime, "field 'tvOrder_finish_time_updatetime'", TextView.class);
    target.tvOrder_finish_time_weight = Utils.findRequiredViewAsType(source, R.id.tvOrder_finish_time_weight, "field 'tvOrder_finish_time_weight'", TextView.class);
    target.tvtvOrder_finish_time_uploadtime = Utils.findRequiredViewAsType(source, R.id.tvtvOrder_finish_time_uploadtime, "field 'tvtvOrder_finish_time_uploadtime'", TextView.class);
    target.tvOrder_finish_time_planNo = Utils.findRequiredViewAsType(source, R.id.tvOrder_finish_time_planNo, "field 'tvOrder_finish_time_planNo'", TextView.class);
    target.llOrderFinishDetailBottom = Utils.findRequiredViewAsType(source, R.id.llOrderFinishDetailBottom, "field 'llOrderFinishDetailBottom'", LinearLayout.class);
    target.llOrderGoodeDetailRemak = Utils.findRequiredViewAsType(source, R.id.llOrderGoodeDetailRemak, "field 'llOrderGoodeDetailRemak'", LinearLayout.class);
    // This binding requires a LinearLayout. Because the activity toggles the whole row's
    // visibility, a different view type in the layout would make this lookup throw.
    target.tvorder_goode_num_title = Utils.findRequiredViewAsType(source, R.id.tvorder_goode_num_title, "field 'tvorder_goode_num_title'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TaskOrderFinishDetailActivity target = this.target;
    // A second call throws because the first call set target to null, which makes unbind a
    // one-shot operation.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field removes the activity's references to the views, so they no longer keep
    // the view tree reachable after unbind.
    target.order_detail_finish_unload_img = null;
    target.tvDispute_detail = null;
    target.tvCall_contack_tel = null;
    target.tvDispute_detail_pingjia = null;
    target.tvorder_detail_price_title = null;
    target.tvOrder_Finish_Detail_Price = null;
    target.tvStart_address_name = null;
    target.tvEnd_address_name = null;
    target.tvorder_goode_name = null;
    target.tvorder_goode_num = null;
    target.unload_order_qiye = null;
    target.tvOrder_contack_name = null;
    target.tvRemarkContent = null;
    target.tvOrder_finish_time_orderNo = null;
    target.tvOrder_finish_time_careatime = null;
    target.tvOrder_finish_time_updatetime = null;
    target.tvOrder_finish_time_weight = null;
    target.tvtvOrder_finish_time_uploadtime = null;
    target.tvOrder_finish_time_planNo = null;
    target.llOrderFinishDetailBottom = null;
    target.llOrderGoodeDetailRemak = null;
    target.tvorder_goode_num_title = null;

    // Removing the listeners cuts the path from each view back to the activity through the
    // anonymous listener classes.
    viewDisputeDetail.setOnClickListener(null);
    viewDisputeDetail = null;
    viewCallContackTel.setOnClickListener(null);
    viewCallContackTel = null;
    viewDisputeDetailPingjia.setOnClickListener(null);
    viewDisputeDetailPingjia = null;
  }
}
