/*
 * Wires UploadReceiptActivity's views and clicks for ButterKnife. The constructor finds each bound
 * view by id in the source view and stores it in the activity's public fields. It also points both
 * clickable views at the activity's onClick. unbind reverses all of this and may run only once.
 */
package com.alvetix.driver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvetix.driver.R;

public class UploadReceiptActivity_ViewBinding implements Unbinder {
  private UploadReceiptActivity target;

  private View rl_upload_receipt_imgView;

  private View tvUpload_Receipt_NextView;

  public UploadReceiptActivity_ViewBinding(UploadReceiptActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UploadReceiptActivity_ViewBinding(final UploadReceiptActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the text names the field
    // and method for that error.
    view = Utils.findRequiredView(source, R.id.rl_upload_receipt_img, "field 'rl_upload_receipt_img' and method 'onClick'");
    target.rl_upload_receipt_img = Utils.castView(view, R.id.rl_upload_receipt_img, "field 'rl_upload_receipt_img'", RelativeLayout.class);
    // The view is kept so unbind can remove its listener.
    rl_upload_receipt_imgView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gv_upload_receipt = Utils.findRequiredViewAsType(source, R.id.gv_upload_receipt, "field 'gv_upload_receipt'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tvUpload_Receipt_Next, "field 'tvUpload_Receipt_Next' and method 'onClick'");
    target.tvUpload_Receipt_Next = Utils.castView(view, R.id.tvUpload_Receipt_Next, "field 'tvUpload_Receipt_Next'", TextView.class);
    tvUpload_Receipt_NextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etUploadReceiptWeight = Utils.findRequiredViewAsType(source, R.id.etUploadReceiptWeight, "field 'etUploadReceiptWeight'", EditText.class);
  }

  @Override
  public void unbind() {
    UploadReceiptActivity target = this.target;
    // Nulling target on the first call makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds its views.
    target.rl_upload_receipt_img = null;
    target.gv_upload_receipt = null;
    target.tvUpload_Receipt_Next = null;
    target.etUploadReceiptWeight = null;

    rl_upload_receipt_imgView.setOnClickListener(null);
    rl_upload_receipt_imgView = null;
    tvUpload_Receipt_NextView.setOnClickListener(null);
    tvUpload_Receipt_NextView = null;
  }
}
