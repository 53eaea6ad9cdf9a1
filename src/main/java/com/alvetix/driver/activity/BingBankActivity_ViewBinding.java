/*
 * Connects BingBankActivity's view fields to views in its layout and routes clicks on the next and
 * unbind buttons to its onClick. The constructor looks up each required view by id and casts it to
 * the field's type. unbind later clears those fields and both listeners, and it may be called only
 * once.
 */
package com.alvetix.driver.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvetix.driver.R;

public class BingBankActivity_ViewBinding implements Unbinder {
  private BingBankActivity target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View tvBingBankNextView;

  private View tvBingBankJieView;

  /**
   * Uses the window's decor view as the root for every lookup, so the activity's content must
   * already be set.
   */
  public BingBankActivity_ViewBinding(BingBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BingBankActivity_ViewBinding(final BingBankActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field and method when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tvBingBankNext, "field 'tvBingBankNext' and method 'onClick'");
    target.tvBingBankNext = Utils.castView(view, R.id.tvBingBankNext, "field 'tvBingBankNext'", TextView.class);
    tvBingBankNextView = view;
    // The debouncing listener filters rapid repeated taps before it forwards the view to onClick,
    // which tells the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBingBankNoData = Utils.findRequiredViewAsType(source, R.id.llBingBankNoData, "field 'llBingBankNoData'", LinearLayout.class);
    target.rlBingBankInfo = Utils.findRequiredViewAsType(source, R.id.rlBingBankInfo, "field 'rlBingBankInfo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvBingBankJie, "field 'tvBingBankJie' and method 'onClick'");
    target.tvBingBankJie = Utils.castView(view, R.id.tvBingBankJie, "field 'tvBingBankJie'", TextView.class);
    tvBingBankJieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBindBankName = Utils.findRequiredViewAsType(source, R.id.tvBindBankName, "field 'tvBindBankName'", TextView.class);
    target.tvBindBankNumber = Utils.findRequiredViewAsType(source, R.id.tvBindBankNumber, "field 'tvBindBankNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    BingBankActivity target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBingBankNext = null;
    target.llBingBankNoData = null;
    target.rlBingBankInfo = null;
    target.tvBingBankJie = null;
    target.tvBindBankName = null;
    target.tvBindBankNumber = null;

    // Detaching the listeners drops their references to the activity.
    tvBingBankNextView.setOnClickListener(null);
    tvBingBankNextView = null;
    tvBingBankJieView.setOnClickListener(null);
    tvBingBankJieView = null;
  }
}
