/*
 * Fills the fragment's three view fields by looking up each required view by id in the given root
 * view and casting it to the field's type, and sets them back to null on unbind.
 */
package com.alvetix.driver.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.alvetix.driver.R;

public class NoPayOrderFragment_ViewBinding implements Unbinder {
  private NoPayOrderFragment target;

  public NoPayOrderFragment_ViewBinding(NoPayOrderFragment target, View source) {
    this.target = target;

    // A view that is missing or of another type makes the lookup fail with an exception here
    // instead of leaving the field null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview_data_pay_order, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rv_recyclerview_refresh_pay_order, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.llTaskOrderNodata = Utils.findRequiredViewAsType(source, R.id.llTaskOrderNodata, "field 'llTaskOrderNodata'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NoPayOrderFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once mRecyclerView is null, the fragment's listener returns early on late answers.
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.llTaskOrderNodata = null;
  }
}
