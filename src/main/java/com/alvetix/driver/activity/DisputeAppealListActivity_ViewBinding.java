/*
 * Binds the views and click handler of DisputeAppealListActivity to its fields in the ButterKnife
 * pattern, and clears them again on unbind.
 */
package com.alvetix.driver.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.alvetix.driver.R;

public class DisputeAppealListActivity_ViewBinding implements Unbinder {
  private DisputeAppealListActivity target;

  private View tvDispute_pushView;

  /**
   * Looks up views under the window's decor view, so it must run after the activity's content view
   * has been set.
   */
  public DisputeAppealListActivity_ViewBinding(DisputeAppealListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DisputeAppealListActivity_ViewBinding(final DisputeAppealListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, naming the field and method
    // from this text.
    view = Utils.findRequiredView(source, R.id.tvDispute_push, "field 'tvDispute_push' and method 'onClick'");
    target.tvDispute_push = Utils.castView(view, R.id.tvDispute_push, "field 'tvDispute_push'", TextView.class);
    tvDispute_pushView = view;
    // The debouncing listener drops a second click that lands before its reset runs on the main
    // thread, then forwards to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dispute_list_refresh, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dispute_list_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_collection_nodata = Utils.findRequiredViewAsType(source, R.id.ll_collection_nodata, "field 'll_collection_nodata'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DisputeAppealListActivity target = this.target;
    // A second unbind fails fast instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDispute_push = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.ll_collection_nodata = null;

    // Removing the listener stops the button from referencing the unbound activity.
    tvDispute_pushView.setOnClickListener(null);
    tvDispute_pushView = null;
  }
}
