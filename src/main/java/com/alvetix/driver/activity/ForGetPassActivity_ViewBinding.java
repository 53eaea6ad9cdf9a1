/*
 * ButterKnife binder for ForGetPassActivity: it finds the two buttons and three text fields,
 * routes clicks on both buttons to the one onClick method, and releases everything in unbind. Each
 * button's view is kept in its own field so that unbind can remove its listener.
 */
package com.alvetix.driver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvetix.driver.R;

public class ForGetPassActivity_ViewBinding implements Unbinder {
  private ForGetPassActivity target;

  private View tvforget_edit_passView;

  private View tv_forget_post_codeView;

  /**
   * Searches from the decor view, so the content view must be set before binding.
   */
  public ForGetPassActivity_ViewBinding(ForGetPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForGetPassActivity_ViewBinding(final ForGetPassActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws here, with the field and method named in this text.
    view = Utils.findRequiredView(source, R.id.tvforget_edit_pass, "field 'tvforget_edit_pass' and method 'onClick'");
    target.tvforget_edit_pass = Utils.castView(view, R.id.tvforget_edit_pass, "field 'tvforget_edit_pass'", TextView.class);
    tvforget_edit_passView = view;
    // Both buttons share target.onClick, which tells them apart by view id; debouncing drops quick
    // repeat clicks before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_forget_pass_tel = Utils.findRequiredViewAsType(source, R.id.et_forget_pass_tel, "field 'et_forget_pass_tel'", EditText.class);
    // view is reused here after the first button's reference was saved in tvforget_edit_passView.
    view = Utils.findRequiredView(source, R.id.tv_forget_post_code, "field 'tv_forget_post_code' and method 'onClick'");
    target.tv_forget_post_code = Utils.castView(view, R.id.tv_forget_post_code, "field 'tv_forget_post_code'", TextView.class);
    tv_forget_post_codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_forget_sms_code = Utils.findRequiredViewAsType(source, R.id.et_forget_sms_code, "field 'et_forget_sms_code'", EditText.class);
    target.et_forget_pass = Utils.findRequiredViewAsType(source, R.id.et_forget_pass, "field 'et_forget_pass'", EditText.class);
  }

  @Override
  public void unbind() {
    ForGetPassActivity target = this.target;
    // A repeated unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvforget_edit_pass = null;
    target.et_forget_pass_tel = null;
    target.tv_forget_post_code = null;
    target.et_forget_sms_code = null;
    target.et_forget_pass = null;

    // Both listeners are removed so neither button keeps the activity reachable.
    tvforget_edit_passView.setOnClickListener(null);
    tvforget_edit_passView = null;
    tv_forget_post_codeView.setOnClickListener(null);
    tv_forget_post_codeView = null;
  }
}
