/*
 * Assigns DisputeAppealActivity's view fields from its layout and forwards taps on the upload area
 * and the submit button to the activity's onClick. All lookups happen once in the constructor.
 * unbind reverses them by nulling the fields and removing both click listeners, and calling it
 * twice throws.
 */
package com.alvetix.driver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvetix.driver.R;

public class DisputeAppealActivity_ViewBinding implements Unbinder {
  private DisputeAppealActivity target;

  /**
   * Kept so unbind can remove this view's click listener.
   */
  private View dispute_appeal_upload_imgView;

  private View tvDisputeNextView;

  /**
   * Looks up every view under the window's decor view.
   */
  public DisputeAppealActivity_ViewBinding(DisputeAppealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DisputeAppealActivity_ViewBinding(final DisputeAppealActivity target, View source) {
    this.target = target;

    View view;
    // A missing id in the layout makes the required lookup throw an exception that names the
    // field.
    view = Utils.findRequiredView(source, R.id.dispute_appeal_upload_img, "field 'dispute_appeal_upload_img' and method 'onClick'");
    target.dispute_appeal_upload_img = Utils.castView(view, R.id.dispute_appeal_upload_img, "field 'dispute_appeal_upload_img'", RelativeLayout.class);
    dispute_appeal_upload_imgView = view;
    // Debouncing filters repeated taps, and onClick then picks the action by the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // recyclerView gets no click listener here; requests to add images reach the activity through
    // the adapter's onaddMedia callback instead.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.addRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etDisputeOrderid = Utils.findRequiredViewAsType(source, R.id.etDispute_appeal_orderid, "field 'etDisputeOrderid'", EditText.class);
    target.etDisputeCause = Utils.findRequiredViewAsType(source, R.id.etDispute_appeal_cause, "field 'etDisputeCause'", EditText.class);
    target.etDisputeTel = Utils.findRequiredViewAsType(source, R.id.etDispute_appeal_tel, "field 'etDisputeTel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvDisputeNext, "field 'tvDisputeNext' and method 'onClick'");
    target.tvDisputeNext = Utils.castView(view, R.id.tvDisputeNext, "field 'tvDisputeNext'", TextView.class);
    tvDisputeNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DisputeAppealActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind call throw.
    this.target = null;

    target.dispute_appeal_upload_img = null;
    target.recyclerView = null;
    target.etDisputeOrderid = null;
    target.etDisputeCause = null;
    target.etDisputeTel = null;
    target.tvDisputeNext = null;

    // Removing the listeners stops the views from keeping the activity reachable.
    dispute_appeal_upload_imgView.setOnClickListener(null);
    dispute_appeal_upload_imgView = null;
    tvDisputeNextView.setOnClickListener(null);
    tvDisputeNextView = null;
  }
}
