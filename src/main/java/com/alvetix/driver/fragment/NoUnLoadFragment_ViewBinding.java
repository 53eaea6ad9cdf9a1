/*
 * Finds the fragment's RecyclerView and refresh layout by id in the given root view and writes
 * them into its public fields. unbind sets those fields back to null.
 */
package com.alvetix.driver.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.alvetix.driver.R;

public class NoUnLoadFragment_ViewBinding implements Unbinder {
  private NoUnLoadFragment target;

  @UiThread
  public NoUnLoadFragment_ViewBinding(NoUnLoadFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing or the view has another type, so a
    // mismatched layout is caught when binding.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview_data_take_order, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview_refresh_take_order, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoUnLoadFragment target = this.target;
    // target is nulled below, so a second unbind call throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
