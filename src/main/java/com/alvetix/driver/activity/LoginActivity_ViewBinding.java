/*
 * Binds the login screen's views into LoginActivity's public fields and wires six of them to the
 * activity's single onClick through ButterKnife's debouncing listener. Views that also have a
 * click handler are kept in private fields so unbind can remove their listeners; the others are
 * only assigned to the target. Building with the activity alone searches its window decor view.
 * Unbind clears the target's fields and the kept listeners, and it throws if called a second time.
 */
package com.alvetix.driver.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvetix.driver.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * One field per clickable view. Unbind needs these because it has already cleared the target's
   * own fields by the time it removes listeners.
   */
  private View ivLoginBackView;
  private View tvLoginForgetPassView;
  private View tvLoginSmsCodeView;
  private View tvLoginNextView;
  private View tvLoginUserAgreeView;
  private View tvLoginConcealAgreeView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The text passed here names both the field and the method so that a missing id gives a clear
    // error. castView then checks the type before the assignment.
    view = Utils.findRequiredView(source, R.id.ivLogin_back, "field 'ivLogin_back' and method 'onClick'");
    target.ivLogin_back = Utils.castView(view, R.id.ivLogin_back, "field 'ivLogin_back'", ImageView.class);
    ivLoginBackView = view;
    // ButterKnife's debouncing listener passes a click on to doClick only while no other debounced
    // click is pending, so a fast double tap across these buttons reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The radio group and its buttons are only assigned here; the activity sets the group's
    // checked-change listener itself.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.radioButton_pass = Utils.findRequiredViewAsType(source, R.id.radioButton_pass, "field 'radioButton_pass'", RadioButton.class);
    target.radioButton_sms = Utils.findRequiredViewAsType(source, R.id.radioButton_sms, "field 'radioButton_sms'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tvLogin_forget_pass, "field 'tvLogin_forget_pass' and method 'onClick'");
    target.tvLogin_forget_pass = Utils.castView(view, R.id.tvLogin_forget_pass, "field 'tvLogin_forget_pass'", TextView.class);
    tvLoginForgetPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin_sms_code, "field 'tvLogin_sms_code' and method 'onClick'");
    target.tvLogin_sms_code = Utils.castView(view, R.id.tvLogin_sms_code, "field 'tvLogin_sms_code'", TextView.class);
    tvLoginSmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivLogin_people_left = Utils.findRequiredViewAsType(source, R.id.ivLogin_people_left, "field 'ivLogin_people_left'", ImageView.class);
    target.ivLogin_people_right = Utils.findRequiredViewAsType(source, R.id.ivLogin_people_right, "field 'ivLogin_people_right'", ImageView.class);
    // Both input fields are bound even though only one is visible at a time; the activity swaps
    // their visibility.
    target.etSmS_code = Utils.findRequiredViewAsType(source, R.id.etSmS_code, "field 'etSmS_code'", EditText.class);
    target.etPassworde_code = Utils.findRequiredViewAsType(source, R.id.etPassworde_code, "field 'etPassworde_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvLoginNext, "field 'tvLoginNext' and method 'onClick'");
    target.tvLoginNext = Utils.castView(view, R.id.tvLoginNext, "field 'tvLoginNext'", TextView.class);
    tvLoginNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etLoginTel = Utils.findRequiredViewAsType(source, R.id.etLoginTel, "field 'etLoginTel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvLoginUserAgree, "field 'tvLoginUserAgree' and method 'onClick'");
    target.tvLoginUserAgree = Utils.castView(view, R.id.tvLoginUserAgree, "field 'tvLoginUserAgree'", TextView.class);
    tvLoginUserAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLoginConcealAgree, "field 'tvLoginConcealAgree' and method 'onClick'");
    target.tvLoginConcealAgree = Utils.castView(view, R.id.tvLoginConcealAgree, "field 'tvLoginConcealAgree'", TextView.class);
    tvLoginConcealAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox gets no listener; the activity only reads its checked state.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.login_checkbox, "field 'mCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the guard above catches any later call.
    this.target = null;

    target.ivLogin_back = null;
    target.radioGroup = null;
    target.radioButton_pass = null;
    target.radioButton_sms = null;
    target.tvLogin_forget_pass = null;
    target.tvLogin_sms_code = null;
    target.ivLogin_people_left = null;
    target.ivLogin_people_right = null;
    target.etSmS_code = null;
    target.etPassworde_code = null;
    target.tvLoginNext = null;
    target.etLoginTel = null;
    target.tvLoginUserAgree = null;
    target.tvLoginConcealAgree = null;
    target.mCheckBox = null;

    // Listeners are removed through the kept views, since the target's matching fields are already
    // null at this point.
    ivLoginBackView.setOnClickListener(null);
    ivLoginBackView = null;
    tvLoginForgetPassView.setOnClickListener(null);
    tvLoginForgetPassView = null;
    tvLoginSmsCodeView.setOnClickListener(null);
    tvLoginSmsCodeView = null;
    tvLoginNextView.setOnClickListener(null);
    tvLoginNextView = null;
    tvLoginUserAgreeView.setOnClickListener(null);
    tvLoginUserAgreeView = null;
    tvLoginConcealAgreeView.setOnClickListener(null);
    tvLoginConcealAgreeView = null;
  }
}
