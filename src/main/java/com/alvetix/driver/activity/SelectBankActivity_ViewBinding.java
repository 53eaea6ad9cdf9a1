/*
 * Binds the bank screen's refresh layout, list and search field to the activity's fields by id,
 * failing at once if any id is missing. unbind clears them and may run only once.
 */
package com.alvetix.driver.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.alvetix.driver.R;

public class SelectBankActivity_ViewBinding implements Unbinder {
  private SelectBankActivity target;

  public SelectBankActivity_ViewBinding(SelectBankActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectBankActivity_ViewBinding(SelectBankActivity target, View source) {
    this.target = target;

    // The binding and the activity must agree on each field's type; a wrong type fails here at the
    // cast.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.selectRefreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.selectRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.etSearchBank = Utils.findRequiredViewAsType(source, R.id.etSearchBank, "field 'etSearchBank'", EditText.class);
  }

  @Override
  public void unbind() {
    SelectBankActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.etSearchBank = null;
  }
}
