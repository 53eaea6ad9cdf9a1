/*
 * Binds the rating screen's submit view and rating bar into an AppraiseActivity and sends submit
 * clicks to its onClick. unbind clears both fields and the listener, and must be called only once.
 */
package com.alvetix.driver.activity;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvetix.driver.R;

public class AppraiseActivity_ViewBinding implements Unbinder {
  private AppraiseActivity target;

  /**
   * Kept so unbind can still remove the click listener after the activity's tvAppraiseNext field
   * has been nulled.
   */
  private View tvAppraiseNextView;

  public AppraiseActivity_ViewBinding(AppraiseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppraiseActivity_ViewBinding(final AppraiseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvAppraiseNext, "field 'tvAppraiseNext' and method 'onClick'");
    target.tvAppraiseNext = Utils.castView(view, R.id.tvAppraiseNext, "field 'tvAppraiseNext'", TextView.class);
    tvAppraiseNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rating bar gets no listener here. AppraiseActivity attaches its own change listener in
    // initDate.
    target.appraise_ratingBar = Utils.findRequiredViewAsType(source, R.id.appraise_ratingBar, "field 'appraise_ratingBar'", RatingBar.class);
  }

  @Override
  public void unbind() {
    AppraiseActivity target = this.target;
    // Guards against a repeated unbind call: the target field becomes null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAppraiseNext = null;
    target.appraise_ratingBar = null;

    tvAppraiseNextView.setOnClickListener(null);
    tvAppraiseNextView = null;
  }
}
