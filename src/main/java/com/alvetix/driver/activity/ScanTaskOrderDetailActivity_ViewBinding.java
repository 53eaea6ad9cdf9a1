/*
 * Wires the order-detail screen's views into its activity and sends taps on the scan text view to
 * the activity's onClick. The constructor looks up each view by id in the given root, casts it to
 * TextView and stores it in the matching activity field. unbind reverses this by nulling those
 * fields and detaching the click listener. The binding holds the activity until unbind, which may
 * run only once.
 */
package com.alvetix.driver.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvetix.driver.R;

public class ScanTaskOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; it is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private ScanTaskOrderDetailActivity target;

  /**
   * Kept separately so unbind can still remove the click listener after the activity's field has
   * been cleared.
   */
  private View tvtake_order_scanView;

  public ScanTaskOrderDetailActivity_ViewBinding(ScanTaskOrderDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ScanTaskOrderDetailActivity_ViewBinding(final ScanTaskOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the message names both the field and the click
    // method that need it.
    view = Utils.findRequiredView(source, R.id.tvtake_order_scan, "field 'tvtake_order_scan' and method 'onClick'");
    target.tvtake_order_scan = Utils.castView(view, R.id.tvtake_order_scan, "field 'tvtake_order_scan'", TextView.class);
    tvtake_order_scanView = view;
    // The debouncing listener forwards a tap to the activity and ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.order_detail_address_start = Utils.findRequiredViewAsType(source, R.id.order_detail_address_start, "field 'order_detail_address_start'", TextView.class);
    target.tvOrder_detail_address_end = Utils.findRequiredViewAsType(source, R.id.tvOrder_detail_address_end, "field 'tvOrder_detail_address_end'", TextView.class);
    target.tvScanorder_detail_goodename = Utils.findRequiredViewAsType(source, R.id.tvScanorder_detail_goodename, "field 'tvScanorder_detail_goodename'", TextView.class);
    target.tvScanorder_detail_goodePrice = Utils.findRequiredViewAsType(source, R.id.tvScanorder_detail_goodePrice, "field 'tvScanorder_detail_goodePrice'", TextView.class);
    target.tvScanorder_detail_goodeqiye = Utils.findRequiredViewAsType(source, R.id.tvScanorder_detail_goodeqiye, "field 'tvScanorder_detail_goodeqiye'", TextView.class);
    target.tvScanorder_detail_bzGoode = Utils.findRequiredViewAsType(source, R.id.tvScanorder_detail_bzGoode, "field 'tvScanorder_detail_bzGoode'", TextView.class);
    target.tvTakeOrderBeiZhu = Utils.findRequiredViewAsType(source, R.id.tvTakeOrderBeiZhu, "field 'tvTakeOrderBeiZhu'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanTaskOrderDetailActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvtake_order_scan = null;
    target.order_detail_address_start = null;
    target.tvOrder_detail_address_end = null;
    target.tvScanorder_detail_goodename = null;
    target.tvScanorder_detail_goodePrice = null;
    target.tvScanorder_detail_goodeqiye = null;
    target.tvScanorder_detail_bzGoode = null;
    target.tvTakeOrderBeiZhu = null;

    // Clearing the listener drops the anonymous listener's reference to the activity.
    tvtake_order_scanView.setOnClickListener(null);
    tvtake_order_scanView = null;
  }
}
