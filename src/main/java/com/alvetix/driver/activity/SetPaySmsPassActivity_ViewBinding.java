/*
 * Binds SetPaySmsPassActivity's two clickable text views, its phone-number text view and its
 * SMS-code EditText from a view tree using ButterKnife's helpers. Clicks on the get-code and next
 * views are debounced and go to the activity's single onClick, which tells them apart by view id.
 * The one-argument constructor uses the window's decor view as the root. unbind nulls the fields
 * and listeners, and it may run only once.
 */
package com.alvetix.driver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvetix.driver.R;

public class SetPaySmsPassActivity_ViewBinding implements Unbinder {
  private SetPaySmsPassActivity target;

  /**
   * The clickable views are held separately so unbind can still remove their listeners after the
   * activity fields are nulled.
   */
  private View tvSetGet_SmsCodeView;

  private View tvSetPassNextView;

  public SetPaySmsPassActivity_ViewBinding(SetPaySmsPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPaySmsPassActivity_ViewBinding(final SetPaySmsPassActivity target, View source) {
    this.target = target;

    View view;
    // The local variable view is reused for both clickable views, and each one is cast to TextView
    // before being stored on the activity.
    view = Utils.findRequiredView(source, R.id.tvSetGet_SmsCode, "field 'tvSetGet_SmsCode' and method 'onClick'");
    target.tvSetGet_SmsCode = Utils.castView(view, R.id.tvSetGet_SmsCode, "field 'tvSetGet_SmsCode'", TextView.class);
    tvSetGet_SmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are looked up and type-checked in one call.
    target.tvSetLogin_pass_Tel = Utils.findRequiredViewAsType(source, R.id.tvSetLogin_pass_Tel, "field 'tvSetLogin_pass_Tel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSetPassNext, "field 'tvSetPassNext' and method 'onClick'");
    target.tvSetPassNext = Utils.castView(view, R.id.tvSetPassNext, "field 'tvSetPassNext'", TextView.class);
    tvSetPassNextView = view;
    // Both listeners forward to the same activity method, so adding a button needs a matching case
    // in onClick.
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
    SetPaySmsPassActivity target = this.target;
    // A second unbind, or one after target is cleared, throws instead of touching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSetGet_SmsCode = null;
    target.tvSetLogin_pass_Tel = null;
    target.tvSetPassNext = null;
    target.etSet_SmsCode = null;

    // Listeners are removed after the fields are cleared, and the retained references are then
    // dropped.
    tvSetGet_SmsCodeView.setOnClickListener(null);
    tvSetGet_SmsCodeView = null;
    tvSetPassNextView.setOnClickListener(null);
    tvSetPassNextView = null;
  }
}
