/*
 * Finds VerifyPayPassActivity's password field and forget link by id, stores them in its public
 * fields and routes taps on the link to the activity's onClick. unbind clears both fields and the
 * listener, and throws if called twice.
 */
package com.alvetix.driver.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvetix.driver.R;
import com.alvetix.driver.view.PwdEditText;

public class VerifyPayPassActivity_ViewBinding implements Unbinder {
  private VerifyPayPassActivity target;

  private View tvForgetPayPassView;

  public VerifyPayPassActivity_ViewBinding(VerifyPayPassActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyPayPassActivity_ViewBinding(final VerifyPayPassActivity target, View source) {
    this.target = target;

    View view;
    target.passwordInputView = Utils.findRequiredViewAsType(source, R.id.verify_paypass, "field 'passwordInputView'", PwdEditText.class);
    view = Utils.findRequiredView(source, R.id.tvForgetPayPass, "field 'tvForgetPayPass' and method 'onClick'");
    target.tvForgetPayPass = Utils.castView(view, R.id.tvForgetPayPass, "field 'tvForgetPayPass'", TextView.class);
    // Kept so unbind can detach the click listener.
    tvForgetPayPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyPayPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordInputView = null;
    target.tvForgetPayPass = null;

    // Removing the listener stops later taps from reaching the released activity.
    tvForgetPayPassView.setOnClickListener(null);
    tvForgetPayPassView = null;
  }
}
