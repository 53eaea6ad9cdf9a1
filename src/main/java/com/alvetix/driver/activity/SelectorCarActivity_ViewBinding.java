/*
 * Binds SelectorCarActivity's refresh layout, list and next button from a root view. Clicks on the
 * button go to the activity's onClick through a debouncing listener. The one-argument constructor
 * uses the window's decor view as the root. unbind nulls the fields and detaches the listener;
 * calling it a second time throws IllegalStateException because target is already null.
 */
package com.alvetix.driver.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.alvetix.driver.R;

public class SelectorCarActivity_ViewBinding implements Unbinder {
  private SelectorCarActivity target;

  /**
   * The button view is kept here as well, so unbind can still remove its click listener after the
   * target's field has been cleared.
   */
  private View tv_selecte_car_nextView;

  public SelectorCarActivity_ViewBinding(SelectorCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectorCarActivity_ViewBinding(final SelectorCarActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.selector_car_refresh, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.elector_car_list, "field 'mRecyclerView'", RecyclerView.class);
    // The view is first fetched untyped so that the same instance can be cast into the field and
    // also given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_selecte_car_next, "field 'tv_selecte_car_next' and method 'onClick'");
    target.tv_selecte_car_next = Utils.castView(view, R.id.tv_selecte_car_next, "field 'tv_selecte_car_next'", TextView.class);
    tv_selecte_car_nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectorCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.tv_selecte_car_next = null;

    tv_selecte_car_nextView.setOnClickListener(null);
    tv_selecte_car_nextView = null;
  }
}
