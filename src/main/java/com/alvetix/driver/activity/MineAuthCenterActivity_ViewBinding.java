/*
 * Looks up the four TextViews of MineAuthCenterActivity in a root view, stores them in the
 * activity's fields, and sends clicks on the three status labels to its onClick; unbind undoes
 * both. Each lookup is required, so a layout missing one of these ids fails when the binding is
 * built.
 */
package com.alvetix.driver.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvetix.driver.R;

public class MineAuthCenterActivity_ViewBinding implements Unbinder {
  private MineAuthCenterActivity target;

  /**
   * The three clickable views are held here as well as in the activity, so unbind can still remove
   * their listeners after nulling the activity's fields.
   */
  private View mIdentityView;

  private View mDriverView;

  private View mQualificationView;

  public MineAuthCenterActivity_ViewBinding(MineAuthCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineAuthCenterActivity_ViewBinding(final MineAuthCenterActivity target, View source) {
    this.target = target;

    View view;
    // The same local variable is reused for each clickable view, and each listener captures the
    // activity, not the view.
    view = Utils.findRequiredView(source, R.id.tvMine_Auth_identity, "field 'tvMine_Auth_identity' and method 'onClick'");
    target.tvMine_Auth_identity = Utils.castView(view, R.id.tvMine_Auth_identity, "field 'tvMine_Auth_identity'", TextView.class);
    mIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMine_Auth_driver_zheng, "field 'tvMine_Auth_driver_zheng' and method 'onClick'");
    target.tvMine_Auth_driver_zheng = Utils.castView(view, R.id.tvMine_Auth_driver_zheng, "field 'tvMine_Auth_driver_zheng'", TextView.class);
    mDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAuth_quakufucation, "field 'tvAuth_quakufucation' and method 'onClick'");
    target.tvAuth_quakufucation = Utils.castView(view, R.id.tvAuth_quakufucation, "field 'tvAuth_quakufucation'", TextView.class);
    mQualificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tvMineAuthWhy only receives text and gets no listener.
    target.tvMineAuthWhy = Utils.findRequiredViewAsType(source, R.id.tvMineAuthWhy, "field 'tvMineAuthWhy'", TextView.class);
  }

  @Override
  public void unbind() {
    MineAuthCenterActivity target = this.target;
    // Clearing target first makes any second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMine_Auth_identity = null;
    target.tvMine_Auth_driver_zheng = null;
    target.tvAuth_quakufucation = null;
    target.tvMineAuthWhy = null;

    // Removing the listeners also drops the reference to the activity that each of them captured.
    mIdentityView.setOnClickListener(null);
    mIdentityView = null;
    mDriverView.setOnClickListener(null);
    mDriverView = null;
    mQualificationView.setOnClickListener(null);
    mQualificationView = null;
  }
}
