/*
 * Binds the activity's annotated view fields to views found by id and routes clicks on the upload
 * area and save button to the activity's onClick. The constructor does all binding, and unbind
 * clears the fields and the two click listeners.
 */
package com.alvetix.driver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alvetix.driver.R;

public class UploadDrvierActivity_ViewBinding implements Unbinder {
  private UploadDrvierActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View rlAuthUploadDriverView;

  private View tvSaveAuthDrvierView;

  public UploadDrvierActivity_ViewBinding(UploadDrvierActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public UploadDrvierActivity_ViewBinding(final UploadDrvierActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is not in the layout. The description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.rlAuth_upload_driver, "field 'rlAuth_upload_driver' and method 'onClick'");
    target.rlAuth_upload_driver = Utils.castView(view, R.id.rlAuth_upload_driver, "field 'rlAuth_upload_driver'", RelativeLayout.class);
    rlAuthUploadDriverView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivupload_drvier_paper = Utils.findRequiredViewAsType(source, R.id.ivupload_drvier_paper, "field 'ivupload_drvier_paper'", RoundedImageView.class);
    target.ivupload_auth_camre = Utils.findRequiredViewAsType(source, R.id.ivupload_auth_camre, "field 'ivupload_auth_camre'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvSaveAuthDrvier, "field 'tvSaveAuthDrvier' and method 'onClick'");
    target.tvSaveAuthDrvier = Utils.castView(view, R.id.tvSaveAuthDrvier, "field 'tvSaveAuthDrvier'", TextView.class);
    tvSaveAuthDrvierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etDrvierEndTime = Utils.findRequiredViewAsType(source, R.id.etDrvierEndTime, "field 'etDrvierEndTime'", EditText.class);
    target.etDrvierStartTime = Utils.findRequiredViewAsType(source, R.id.etDrvierStartTime, "field 'etDrvierStartTime'", EditText.class);
    target.etDrvierGear = Utils.findRequiredViewAsType(source, R.id.etDrvierGear, "field 'etDrvierGear'", EditText.class);
    target.etDrvierCarType = Utils.findRequiredViewAsType(source, R.id.etDrvierCarType, "field 'etDrvierCarType'", EditText.class);
    target.etDrvierName = Utils.findRequiredViewAsType(source, R.id.etDrvierName, "field 'etDrvierName'", EditText.class);
    target.etDrvierAuthNum = Utils.findRequiredViewAsType(source, R.id.etDrvierAuthNum, "field 'etDrvierAuthNum'", EditText.class);
  }

  /**
   * Nulls target first, so a second call throws instead of clearing twice.
   */
  @Override
  public void unbind() {
    UploadDrvierActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAuth_upload_driver = null;
    target.ivupload_drvier_paper = null;
    target.ivupload_auth_camre = null;
    target.tvSaveAuthDrvier = null;
    target.etDrvierEndTime = null;
    target.etDrvierStartTime = null;
    target.etDrvierGear = null;
    target.etDrvierCarType = null;
    target.etDrvierName = null;
    target.etDrvierAuthNum = null;

    // Removing the listeners drops their reference to the activity.
    rlAuthUploadDriverView.setOnClickListener(null);
    rlAuthUploadDriverView = null;
    tvSaveAuthDrvierView.setOnClickListener(null);
    tvSaveAuthDrvierView = null;
  }
}
