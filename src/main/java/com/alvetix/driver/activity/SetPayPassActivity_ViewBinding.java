/*
 * Binds SetPayPassActivity's next-step text view and its two PwdEditText password inputs from a
 * view tree, using ButterKnife's helpers. Clicks on the next-step view are debounced and passed to
 * the activity's onClick. The one-argument constructor uses the window's decor view as the root.
 * unbind clears the activity's fields and the click listener, and a second call throws
 * IllegalStateException.
 */
package com.alvetix.driver.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvetix.driver.R;
import com.alvetix.driver.view.PwdEditText;

public class SetPayPassActivity_ViewBinding implements Unbinder {
  private SetPayPassActivity target;

  /**
   * The clicked view is held here so that unbind can still remove its listener after the activity
   * field has been nulled.
   */
  private View tvSetPayPassNextView;

  public SetPayPassActivity_ViewBinding(SetPayPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPayPassActivity_ViewBinding(final SetPayPassActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception when the id is absent from the tree, and the
    // description string names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.tvSetPayPassNext, "field 'tvSetPayPassNext' and method 'onClick'");
    target.tvSetPayPassNext = Utils.castView(view, R.id.tvSetPayPassNext, "field 'tvSetPayPassNext'", TextView.class);
    tvSetPayPassNextView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so the activity sees
    // one onClick per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.onePasswordInputView = Utils.findRequiredViewAsType(source, R.id.input_paypass_one, "field 'onePasswordInputView'", PwdEditText.class);
    target.twoPasswordInputView = Utils.findRequiredViewAsType(source, R.id.input_paypass_two, "field 'twoPasswordInputView'", PwdEditText.class);
  }

  @Override
  public void unbind() {
    SetPayPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the cleanup makes any later unbind call hit the exception above.
    this.target = null;

    target.tvSetPayPassNext = null;
    target.onePasswordInputView = null;
    target.twoPasswordInputView = null;

    tvSetPayPassNextView.setOnClickListener(null);
    tvSetPayPassNextView = null;
  }
}
