/*
 * Connects UnloadOrderDetailActivity's annotated fields to the views of a layout and sends clicks
 * back to the activity. The constructors look up each id under a root view, which by default is
 * the window's decor view, cast it to the field's type and assign it. Three of those views also
 * get a DebouncingOnClickListener that calls target.onClick. unbind reverses all of this once: it
 * nulls every field and detaches the three listeners, and a second call throws.
 */
package com.alvetix.driver.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvetix.driver.R;

public class UnloadOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * target is the activity being bound. unbind sets it to null, and a null target marks the
   * bindings as already cleared.
   */
  private UnloadOrderDetailActivity target;

  /**
   * The three clickable views are kept here only so that unbind can remove their click listeners.
   */
  private View callTelView;

  private View cannelReceiptView;

  private View xieReceiptView;

  /**
   * Uses the activity's decor view as the lookup root, so the content view must already be set for
   * the ids to be found.
   */
  public UnloadOrderDetailActivity_ViewBinding(UnloadOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The description strings are used only in the error raised when an id is missing or has the
   * wrong type; they name the field and the method that needed the view.
   */
  public UnloadOrderDetailActivity_ViewBinding(final UnloadOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A click target is looked up once, cast for its field, stored for unbind, and then given its
    // listener.
    view = Utils.findRequiredView(source, R.id.tvUpload_Xie_Receipt, "field 'tvUpload_Xie_Receipt' and method 'onClick'");
    target.tvUpload_Xie_Receipt = Utils.castView(view, R.id.tvUpload_Xie_Receipt, "field 'tvUpload_Xie_Receipt'", TextView.class);
    xieReceiptView = view;
    // The listener passes the clicked view itself to onClick, so the activity's switch on getId
    // chooses the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCall_contack_tel, "field 'tvCall_contack_tel' and method 'onClick'");
    target.tvCall_contack_tel = Utils.castView(view, R.id.tvCall_contack_tel, "field 'tvCall_contack_tel'", TextView.class);
    callTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Display-only views are found and cast in one call, and no listener is attached to them.
    target.order_detail_address_start = Utils.findRequiredViewAsType(source, R.id.order_detail_address_start, "field 'order_detail_address_start'", TextView.class);
    target.tvOrder_detail_address_end = Utils.findRequiredViewAsType(source, R.id.tvOrder_detail_address_end, "field 'tvOrder_detail_address_end'", TextView.class);
    target.unload_order_price = Utils.findRequiredViewAsType(source, R.id.unload_order_price, "field 'unload_order_price'", TextView.class);
    target.tvorder_goode_name = Utils.findRequiredViewAsType(source, R.id.tvorder_goode_name, "field 'tvorder_goode_name'", TextView.class);
    target.tvorder_goode_num = Utils.findRequiredViewAsType(source, R.id.tvorder_goode_num, "field 'tvorder_goode_num'", TextView.class);
    target.unload_order_qiye = Utils.findRequiredViewAsType(source, R.id.unload_order_qiye, "field 'unload_order_qiye'", TextView.class);
    target.tvOrder_contack_name = Utils.findRequiredViewAsType(source, R.id.tvOrder_contack_name, "field 'tvOrder_contack_name'", TextView.class);
    // The field tvOrderDetailOrderNo is bound to id tvOrder_detail_unload_orderNo. The separate
    // field tvOrderDetailUnloadOrderNo, bound below, takes id tvOrderDetailUnloadOrderNo, and the
    // activity toggles both.
    target.tvOrderDetailOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrder_detail_unload_orderNo, "field 'tvOrderDetailOrderNo'", TextView.class);
    target.tvOrder_detail_unload_Time = Utils.findRequiredViewAsType(source, R.id.tvOrder_detail_unload_Time, "field 'tvOrder_detail_unload_Time'", TextView.class);
    target.tvOrder_detail_unload_jiedan_time = Utils.findRequiredViewAsType(source, R.id.tvOrder_detail_unload_jiedan_time, "field 'tvOrder_detail_unload_jiedan_time'", TextView.class);
    target.tvOrder_detail_carNO = Utils.findRequiredViewAsType(source, R.id.tvOrder_detail_carNO, "field 'tvOrder_detail_carNO'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvUpload_Cannel_Receipt, "field 'tvUpload_Cannel_Receipt' and method 'onClick'");
    target.tvUpload_Cannel_Receipt = Utils.castView(view, R.id.tvUpload_Cannel_Receipt, "field 'tvUpload_Cannel_Receipt'", TextView.class);
    cannelReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.zong_order_goode_detail = Utils.findRequiredViewAsType(source, R.id.zong_order_goode_detail, "field 'zong_order_goode_detail'", LinearLayout.class);
    target.big_order_goode_detail = Utils.findRequiredViewAsType(source, R.id.big_order_goode_detail, "field 'big_order_goode_detail'", LinearLayout.class);
    target.tvScanorder_detail_goodename = Utils.findRequiredViewAsType(source, R.id.tvScanorder_detail_goodename, "field 'tvScanorder_detail_goodename'", TextView.class);
    target.tvScanorder_detail_goodePrice = Utils.findRequiredViewAsType(source, R.id.tvScanorder_detail_goodePrice, "field 'tvScanorder_detail_goodePrice'", TextView.class);
    target.tvScanorder_detail_goodeqiye = Utils.findRequiredViewAsType(source, R.id.tvScanorder_detail_goodeqiye, "field 'tvScanorder_detail_goodeqiye'", TextView.class);
    target.tvScanorder_detail_bzGoode = Utils.findRequiredViewAsType(source, R.id.tvScanorder_detail_bzGoode, "field 'tvScanorder_detail_bzGoode'", TextView.class);
    target.tvTakeOrderBeiZhu = Utils.findRequiredViewAsType(source, R.id.tvTakeOrderBeiZhu, "field 'tvTakeOrderBeiZhu'", TextView.class);
    target.llunload_order_price = Utils.findRequiredViewAsType(source, R.id.llunload_order_price, "field 'llunload_order_price'", LinearLayout.class);
    target.tvRemarkContent = Utils.findRequiredViewAsType(source, R.id.tvRemarkContent, "field 'tvRemarkContent'", TextView.class);
    target.tvOrderDetailUnloadOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderDetailUnloadOrderNo, "field 'tvOrderDetailUnloadOrderNo'", TextView.class);
    target.llOrderGoodeDetailRemak = Utils.findRequiredViewAsType(source, R.id.llOrderGoodeDetailRemak, "field 'llOrderGoodeDetailRemak'", LinearLayout.class);
    target.tvOrderDetailUnloadPaiTime = Utils.findRequiredViewAsType(source, R.id.tvOrderDetailUnloadPaiTime, "field 'tvOrderDetailUnloadPaiTime'", TextView.class);
    // This id is cast to LinearLayout, so the layout must declare it on a LinearLayout or binding
    // fails with the error built from the description string.
    target.tvorder_goode_num_title = Utils.findRequiredViewAsType(source, R.id.tvorder_goode_num_title, "field 'tvorder_goode_num_title'", LinearLayout.class);
  }

  /**
   * Call this at most once per binding: the target is read and cleared first, so a second call
   * finds null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    UnloadOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so any use of these view fields on the activity after unbind
    // throws NullPointerException.
    target.tvUpload_Xie_Receipt = null;
    target.tvCall_contack_tel = null;
    target.order_detail_address_start = null;
    target.tvOrder_detail_address_end = null;
    target.unload_order_price = null;
    target.tvorder_goode_name = null;
    target.tvorder_goode_num = null;
    target.unload_order_qiye = null;
    target.tvOrder_contack_name = null;
    target.tvOrderDetailOrderNo = null;
    target.tvOrder_detail_unload_Time = null;
    target.tvOrder_detail_unload_jiedan_time = null;
    target.tvOrder_detail_carNO = null;
    target.tvUpload_Cannel_Receipt = null;
    target.zong_order_goode_detail = null;
    target.big_order_goode_detail = null;
    target.tvScanorder_detail_goodename = null;
    target.tvScanorder_detail_goodePrice = null;
    target.tvScanorder_detail_goodeqiye = null;
    target.tvScanorder_detail_bzGoode = null;
    target.tvTakeOrderBeiZhu = null;
    target.llunload_order_price = null;
    target.tvRemarkContent = null;
    target.tvOrderDetailUnloadOrderNo = null;
    target.llOrderGoodeDetailRemak = null;
    target.tvOrderDetailUnloadPaiTime = null;
    target.tvorder_goode_num_title = null;

    // The listeners are detached as well, because each one captures the target activity and would
    // otherwise keep it reachable through the views.
    xieReceiptView.setOnClickListener(null);
    xieReceiptView = null;
    callTelView.setOnClickListener(null);
    callTelView = null;
    cannelReceiptView.setOnClickListener(null);
    cannelReceiptView = null;
  }
}
