/*
 * Binds ScanOrderTakeActivity's list and refresh views and its search click in Butter Knife's
 * binding form. Required views are looked up in the source tree and assigned to the activity's
 * public fields. The search button's clicks go through a debouncing listener to target.onClick,
 * and unbind clears everything once.
 */
package com.alvetix.driver.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.alvetix.driver.R;

public class ScanOrderTakeActivity_ViewBinding implements Unbinder {
  private ScanOrderTakeActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View tvScanSearchTakeOrderView;

  public ScanOrderTakeActivity_ViewBinding(ScanOrderTakeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanOrderTakeActivity_ViewBinding(final ScanOrderTakeActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.scan_take_order_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.scan_take_order_refresh, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    // Only the click is bound here; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.tvScanSearchTakeOrder, "method 'onClick'");
    tvScanSearchTakeOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanOrderTakeActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    tvScanSearchTakeOrderView.setOnClickListener(null);
    tvScanSearchTakeOrderView = null;
  }
}
