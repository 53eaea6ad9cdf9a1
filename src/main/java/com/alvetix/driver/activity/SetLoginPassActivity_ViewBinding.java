/*
 * Binds SetLoginPassActivity's code button, phone label, next button and code input from a root
 * view. Clicks on both buttons go through debouncing listeners to the activity's single onClick,
 * which tells them apart by view id. unbind clears the four fields and both listeners. A second
 * call throws IllegalStateException because target has already been set to null.
 */
package com.alvetix.driver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvetix.driver.R;

public class SetLoginPassActivity_ViewBinding implements Unbinder {
  private SetLoginPassActivity target;

  /**
   * The two clickable views are held apart from the target's fields so unbind can detach their
   * listeners after those fields are cleared.
   */
  private View tvSetGet_SmsCodeView;

  private View tvSetPassNextView;

  public SetLoginPassActivity_ViewBinding(SetLoginPassActivity target) {
    // When binding straight from an activity, the decor view is used as the root for all view
    // lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SetLoginPassActivity_ViewBinding(final SetLoginPassActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped so the same instance can be cast into the field and also receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tvSetGet_SmsCode, "field 'tvSetGet_SmsCode' and method 'onClick'");
    target.tvSetGet_SmsCode = Utils.castView(view, R.id.tvSetGet_SmsCode, "field 'tvSetGet_SmsCode'", TextView.class);
    tvSetGet_SmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSetLogin_pass_Tel = Utils.findRequiredViewAsType(source, R.id.tvSetLogin_pass_Tel, "field 'tvSetLogin_pass_Tel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSetPassNext, "field 'tvSetPassNext' and method 'onClick'");
    target.tvSetPassNext = Utils.castView(view, R.id.tvSetPassNext, "field 'tvSetPassNext'", TextView.class);
    tvSetPassNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSet_SmsCode = Utils.findRequiredViewAsType(source, R.id.etSet_SmsCode, "field 'etSet_SmsCode'", EditText.class);
  }

  @Override
  public void unbind() {
    SetLoginPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSetGet_SmsCode = null;
    target.tvSetLogin_pass_Tel = null;
    target.tvSetPassNext = null;
    target.etSet_SmsCode = null;

    tvSetGet_SmsCodeView.setOnClickListener(null);
    tvSetGet_SmsCodeView = null;
    tvSetPassNextView.setOnClickListener(null);
    tvSetPassNextView = null;
  }
}
