/*
 * Binds QualificationAuthActivity's views and click handling in Butter Knife's binding form. The
 * constructor finds each required view in the source tree, assigns it to the activity's public
 * field, and routes clicks on the upload area and the save button through debouncing listeners to
 * target.onClick. unbind clears those fields and listeners, and can run only once.
 */
package com.alvetix.driver.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alvetix.driver.R;

public class QualificationAuthActivity_ViewBinding implements Unbinder {
  private QualificationAuthActivity target;

  /**
   * Kept so unbind can detach the click listeners after the activity's fields have been cleared.
   */
  private View rlAuthUploadQualifucationView;

  private View saveAuthQualifucationView;

  public QualificationAuthActivity_ViewBinding(QualificationAuthActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public QualificationAuthActivity_ViewBinding(final QualificationAuthActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting this description, when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.rlAuth_upload_qualifucation, "field 'rlAuth_upload_qualifucation' and method 'onClick'");
    target.rlAuth_upload_qualifucation = Utils.castView(view, R.id.rlAuth_upload_qualifucation, "field 'rlAuth_upload_qualifucation'", RelativeLayout.class);
    rlAuthUploadQualifucationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSaveAuthQualifucation, "field 'saveAuthQualifucation' and method 'onClick'");
    target.saveAuthQualifucation = Utils.castView(view, R.id.tvSaveAuthQualifucation, "field 'saveAuthQualifucation'", TextView.class);
    saveAuthQualifucationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivAuth_upload_qualifucation = Utils.findRequiredViewAsType(source, R.id.ivAuth_upload_qualifucation, "field 'ivAuth_upload_qualifucation'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    QualificationAuthActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAuth_upload_qualifucation = null;
    target.saveAuthQualifucation = null;
    target.ivAuth_upload_qualifucation = null;

    rlAuthUploadQualifucationView.setOnClickListener(null);
    rlAuthUploadQualifucationView = null;
    saveAuthQualifucationView.setOnClickListener(null);
    saveAuthQualifucationView = null;
  }
}
