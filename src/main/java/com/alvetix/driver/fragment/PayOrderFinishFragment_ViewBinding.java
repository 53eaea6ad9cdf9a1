/*
 * Finds the fragment's RecyclerView, refresh layout and no-data LinearLayout by id in the given
 * root view and writes them into its public fields. unbind resets all three to null, which the
 * fragment's response callbacks check to drop late answers.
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

public class PayOrderFinishFragment_ViewBinding implements Unbinder {
  private PayOrderFinishFragment target;

  @UiThread
  public PayOrderFinishFragment_ViewBinding(PayOrderFinishFragment target, View source) {
    this.target = target;

    // The pay_order ids come from fragment_pay_order. Each lookup throws if a view is missing or
    // of another class, so a wrong layout fails at binding.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview_data_pay_order, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview_refresh_pay_order, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.llTaskOrderNodata = Utils.findRequiredViewAsType(source, R.id.llTaskOrderNodata, "field 'llTaskOrderNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOrderFinishFragment target = this.target;
    // After the first unbind target is null, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.llTaskOrderNodata = null;
  }
}
