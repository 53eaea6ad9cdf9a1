/*
 * Finds the fragment's RecyclerView, refresh layout and no-data LinearLayout by id in the given
 * root view and stores them in its public fields. unbind clears all three back to null.
 */
package com.alvetix.driver.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.alvetix.driver.R;

public class OrderFinishFragment_ViewBinding implements Unbinder {
  private OrderFinishFragment target;

  @UiThread
  public OrderFinishFragment_ViewBinding(OrderFinishFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another class, so
    // the error appears at bind time, not at first use.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview_data_take_order, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview_refresh_take_order, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.llTaskOrderNodata = Utils.findRequiredViewAsType(source, R.id.llTaskOrderNodata, "field 'llTaskOrderNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFinishFragment target = this.target;
    // The first unbind nulls target, so calling it again throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.llTaskOrderNodata = null;
  }
}
