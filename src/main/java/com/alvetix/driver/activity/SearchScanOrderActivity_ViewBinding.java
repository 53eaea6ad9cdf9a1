/*
 * Binds the search screen's result list, search field and history flow layout to the activity's
 * fields by id, failing at once if any id is missing from the layout. unbind nulls those fields.
 * It may run only once, because the second call finds target already cleared and throws.
 */
package com.alvetix.driver.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvetix.driver.R;
import com.alvetix.driver.view.ZFlowLayout;

public class SearchScanOrderActivity_ViewBinding implements Unbinder {
  private SearchScanOrderActivity target;

  public SearchScanOrderActivity_ViewBinding(SearchScanOrderActivity target) {
    // The decor view is the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SearchScanOrderActivity_ViewBinding(SearchScanOrderActivity target, View source) {
    this.target = target;

    // The field names differ from the layout ids; the error message names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.seatch_take_order_list, "field 'mRecyclerView'", RecyclerView.class);
    target.etScanSearchTakeOrder = Utils.findRequiredViewAsType(source, R.id.etScanSearchTakeOrder, "field 'etScanSearchTakeOrder'", TextView.class);
    target.zFlowLayout = Utils.findRequiredViewAsType(source, R.id.history_fl, "field 'zFlowLayout'", ZFlowLayout.class);
  }

  @Override
  public void unbind() {
    SearchScanOrderActivity target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.etScanSearchTakeOrder = null;
    target.zFlowLayout = null;
  }
}
