/*
 * Looks up MineCarListActivity's refresh layout, list, two add buttons and two containers in a
 * root view and stores them in the activity's fields. Clicks on both buttons go to the activity's
 * onClick, and unbind reverses all of this. Each id is required, so the layout must contain all
 * six or construction fails.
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

public class MineCarListActivity_ViewBinding implements Unbinder {
  private MineCarListActivity target;

  /**
   * These references to the two buttons outlive the nulled activity fields, so unbind can still
   * remove their listeners.
   */
  private View mOrderAddCarView;

  private View mNullAddCarView;

  public MineCarListActivity_ViewBinding(MineCarListActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MineCarListActivity_ViewBinding(final MineCarListActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.listcar_take_order_refresh, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listcar_take_order_list, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvtake_order_addcar, "field 'tvtake_order_addcar' and method 'onClick'");
    target.tvtake_order_addcar = Utils.castView(view, R.id.tvtake_order_addcar, "field 'tvtake_order_addcar'", TextView.class);
    mOrderAddCarView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows another too closely and
    // passes the rest to onClick. onClick tells the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvtake_null_addcar, "field 'tvtake_null_addcar' and method 'onClick'");
    target.tvtake_null_addcar = Utils.castView(view, R.id.tvtake_null_addcar, "field 'tvtake_null_addcar'", TextView.class);
    mNullAddCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llNoCarList = Utils.findRequiredViewAsType(source, R.id.llNoCarList, "field 'llNoCarList'", LinearLayout.class);
    target.llAddCarList = Utils.findRequiredViewAsType(source, R.id.llAddCarList, "field 'llAddCarList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MineCarListActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.tvtake_order_addcar = null;
    target.tvtake_null_addcar = null;
    target.llNoCarList = null;
    target.llAddCarList = null;

    // Detaching the listeners drops their captured reference to the activity.
    mOrderAddCarView.setOnClickListener(null);
    mOrderAddCarView = null;
    mNullAddCarView.setOnClickListener(null);
    mNullAddCarView = null;
  }
}
