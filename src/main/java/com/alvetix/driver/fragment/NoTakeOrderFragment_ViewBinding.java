/*
 * Connects NoTakeOrderFragment's annotated fields to the views in its layout and sends clicks on
 * the message and scan views to the fragment's onClick. The constructor looks up each required
 * view, stores the click targets so their listeners can be detached later, and unbind reverses all
 * of it.
 */
package com.alvetix.driver.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.alvetix.driver.R;

public class NoTakeOrderFragment_ViewBinding implements Unbinder {
  private NoTakeOrderFragment target;

  private View waybill_MessageView;

  private View waybill_ScanView;

  /**
   * Every lookup is required, so a layout missing any of these ids fails here instead of leaving a
   * null field.
   */
  public NoTakeOrderFragment_ViewBinding(final NoTakeOrderFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview_data_take_order, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview_refresh_take_order, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.llTaskOrderNodata = Utils.findRequiredViewAsType(source, R.id.llTaskOrderNodata, "field 'llTaskOrderNodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.waybill_Message, "field 'waybill_Message' and method 'onClick'");
    target.waybill_Message = Utils.castView(view, R.id.waybill_Message, "field 'waybill_Message'", ImageView.class);
    waybill_MessageView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, and then calls the fragment's onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.waybill_Scan, "field 'waybill_Scan' and method 'onClick'");
    target.waybill_Scan = Utils.castView(view, R.id.waybill_Scan, "field 'waybill_Scan'", TextView.class);
    waybill_ScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNoReadMessage = Utils.findRequiredViewAsType(source, R.id.tvNoReadMessage, "field 'tvNoReadMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    NoTakeOrderFragment target = this.target;
    // Unbinding a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.llTaskOrderNodata = null;
    target.waybill_Message = null;
    target.waybill_Scan = null;
    target.tvNoReadMessage = null;

    // The listeners are removed so the views no longer hold a reference back to the fragment.
    waybill_MessageView.setOnClickListener(null);
    waybill_MessageView = null;
    waybill_ScanView.setOnClickListener(null);
    waybill_ScanView = null;
  }
}
