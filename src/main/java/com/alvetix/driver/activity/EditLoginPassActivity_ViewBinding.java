/*
 * ButterKnife binder for EditLoginPassActivity: it finds the button and the three password fields,
 * routes button clicks to onClick, and releases them in unbind.
 */
package com.alvetix.driver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvetix.driver.R;

public class EditLoginPassActivity_ViewBinding implements Unbinder {
  private EditLoginPassActivity target;

  private View tvEditLoginPassNextView;

  /**
   * Uses the decor view as the search root, so the layout must already be set.
   */
  public EditLoginPassActivity_ViewBinding(EditLoginPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditLoginPassActivity_ViewBinding(final EditLoginPassActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if this id is missing, with this text naming the field and method.
    view = Utils.findRequiredView(source, R.id.tvEditLoginPassNext, "field 'tvEditLoginPassNext' and method 'onClick'");
    target.tvEditLoginPassNext = Utils.castView(view, R.id.tvEditLoginPassNext, "field 'tvEditLoginPassNext'", TextView.class);
    tvEditLoginPassNextView = view;
    // Debounced: repeat clicks that arrive before the main-thread reset are dropped, so the checks
    // run once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit_old_pass = Utils.findRequiredViewAsType(source, R.id.edit_old_pass, "field 'edit_old_pass'", EditText.class);
    target.edit_new_pass = Utils.findRequiredViewAsType(source, R.id.edit_new_pass, "field 'edit_new_pass'", EditText.class);
    target.edit_confirm_new_pass = Utils.findRequiredViewAsType(source, R.id.edit_confirm_new_pass, "field 'edit_confirm_new_pass'", EditText.class);
  }

  @Override
  public void unbind() {
    EditLoginPassActivity target = this.target;
    // Unbinding twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEditLoginPassNext = null;
    target.edit_old_pass = null;
    target.edit_new_pass = null;
    target.edit_confirm_new_pass = null;

    // Removing the listener keeps the view from pointing back at the activity.
    tvEditLoginPassNextView.setOnClickListener(null);
    tvEditLoginPassNextView = null;
  }
}
