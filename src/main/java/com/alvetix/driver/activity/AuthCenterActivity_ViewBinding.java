/*
 * Wires AuthCenterActivity's views and click handling in ButterKnife's style. The constructor
 * finds each required view by id and stores it in the activity's public fields, then attaches a
 * DebouncingOnClickListener that forwards to the activity's onClick on both card images and the
 * save button. The three clickable views are kept so unbind can detach their listeners. unbind
 * clears target first, so calling it a second time throws.
 */
package com.alvetix.driver.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvetix.driver.R;

public class AuthCenterActivity_ViewBinding implements Unbinder {
  private AuthCenterActivity target;

  private View zhengView;
  private View fanView;
  private View saveView;

  public AuthCenterActivity_ViewBinding(AuthCenterActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AuthCenterActivity_ViewBinding(final AuthCenterActivity target, View source) {
    this.target = target;

    target.etAuth_center_name = Utils.findRequiredViewAsType(source, R.id.etAuth_center_name, "field 'etAuth_center_name'", TextView.class);
    target.etAuth_center_num = Utils.findRequiredViewAsType(source, R.id.etAuth_center_num, "field 'etAuth_center_num'", TextView.class);
    View view;
    // findRequiredView fails if the id is absent, and castView checks the view's type before it is
    // assigned to the field.
    view = Utils.findRequiredView(source, R.id.ivAuth_Center_Zheng, "field 'ivAuth_Center_Zheng' and method 'onClick'");
    target.ivAuth_Center_Zheng = Utils.castView(view, R.id.ivAuth_Center_Zheng, "field 'ivAuth_Center_Zheng'", ImageView.class);
    zhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAuth_Center_Fan, "field 'ivAuth_Center_Fan' and method 'onClick'");
    target.ivAuth_Center_Fan = Utils.castView(view, R.id.ivAuth_Center_Fan, "field 'ivAuth_Center_Fan'", ImageView.class);
    fanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSaveAuthPeople, "field 'tvSaveAuthPeople' and method 'onClick'");
    target.tvSaveAuthPeople = Utils.castView(view, R.id.tvSaveAuthPeople, "field 'tvSaveAuthPeople'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthCenterActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAuth_center_name = null;
    target.etAuth_center_num = null;
    target.ivAuth_Center_Zheng = null;
    target.ivAuth_Center_Fan = null;
    target.tvSaveAuthPeople = null;

    // Removing the listeners stops the views from keeping a reference to the activity through
    // target.
    zhengView.setOnClickListener(null);
    zhengView = null;
    fanView.setOnClickListener(null);
    fanView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
