/*
 * Finds the freight collection screen's refresh layout, recycler list and empty-state view by id
 * and stores them in the activity's public fields, then clears them again on unbind. The
 * one-argument constructor searches the window's decor view. Unbind works only once: it clears the
 * stored target first and throws on any later call.
 */
package com.alvetix.driver.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.alvetix.driver.R;

public class FreightCollectionActivity_ViewBinding implements Unbinder {
  private FreightCollectionActivity target;

  public FreightCollectionActivity_ViewBinding(FreightCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FreightCollectionActivity_ViewBinding(FreightCollectionActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.freight_list_refresh, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.freight_list_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_collection_nodata = Utils.findRequiredViewAsType(source, R.id.ll_collection_nodata, "field 'll_collection_nodata'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FreightCollectionActivity target = this.target;
    // A second unbind finds the target already cleared and fails here instead of writing to a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.ll_collection_nodata = null;
  }
}
