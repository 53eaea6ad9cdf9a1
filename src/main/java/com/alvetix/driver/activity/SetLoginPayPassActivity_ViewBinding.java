/*
 * Binds SetLoginPayPassActivity's two password inputs and its next button from a root view. Button
 * clicks go to onClick through a debouncing listener. unbind nulls the three fields and detaches
 * the listener.
 */
package com.alvetix.driver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvetix.driver.R;

public class SetLoginPayPassActivity_ViewBinding implements Unbinder {
  private SetLoginPayPassActivity target;

  /**
   * The button is kept separately so its listener can still be removed after the target's field is
   * cleared.
   */
  private View tvEditLoginPassNextView;

  public SetLoginPayPassActivity_ViewBinding(SetLoginPayPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetLoginPayPassActivity_ViewBinding(final SetLoginPayPassActivity target, View source) {
    this.target = target;

    View view;
    target.etOnePassword = Utils.findRequiredViewAsType(source, R.id.etset_password_one, "field 'etOnePassword'", EditText.class);
    target.etTwoPassword = Utils.findRequiredViewAsType(source, R.id.etset_password_two, "field 'etTwoPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvEditLoginPassNext, "field 'tvEditLoginPassNext' and method 'onClick'");
    target.tvEditLoginPassNext = Utils.castView(view, R.id.tvEditLoginPassNext, "field 'tvEditLoginPassNext'", TextView.class);
    tvEditLoginPassNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetLoginPayPassActivity target = this.target;
    // This guard makes a second unbind throw, because target is set to null right after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOnePassword = null;
    target.etTwoPassword = null;
    target.tvEditLoginPassNext = null;

    tvEditLoginPassNextView.setOnClickListener(null);
    tvEditLoginPassNextView = null;
  }
}
