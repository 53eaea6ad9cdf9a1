/*
 * Binds the vehicle-information form's views into an AddCarInfoActivity and forwards clicks on
 * nine of them to the activity's single onClick(View) handler. The constructor resolves twenty-six
 * views by id, checking each against its declared widget type, and throws on the first id that is
 * missing or has the wrong type. The binder keeps the clickable views in its own fields so that
 * unbind can detach their listeners after nulling every view field on the activity. Binding
 * happens in the constructor and must be undone by exactly one unbind call.
 */
package com.alvetix.driver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvetix.driver.R;

public class AddCarInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is cleared to null by unbind and checked there to reject a second
   * call.
   */
  private AddCarInfoActivity target;

  /**
   * Nine clickable views are kept here only so unbind can remove their listeners. Each one matches
   * an id whose description names method 'onClick'.
   */
  private View tv_addcar_saveView;
  private View tv_selecte_car_typeView;
  private View ivAdd_car_maininfoView;
  private View ivAdd_car_fuyeView;
  private View etadd_car_dongliView;
  private View ivAdd_yunying_maininfpView;
  private View etYunYing_car_colorView;
  private View ivAdd_guache_maininfpView;
  private View tvAddCarLastView;

  public AddCarInfoActivity_ViewBinding(AddCarInfoActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be inflated or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public AddCarInfoActivity_ViewBinding(final AddCarInfoActivity target, View source) {
    this.target = target;

    View view;
    // The local variable view is reused for each clickable lookup. The binder's copy is stored
    // before the listener is attached, so each stored view is always one that has a listener to
    // remove.
    view = Utils.findRequiredView(source, R.id.tv_addcar_save, "field 'tv_addcar_save' and method 'onClick'");
    target.tv_addcar_save = Utils.castView(view, R.id.tv_addcar_save, "field 'tv_addcar_save'", TextView.class);
    tv_addcar_saveView = view;
    // All nine listeners call the same target.onClick, so the activity must tell them apart by the
    // clicked view's id. The debouncing base class drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Non-clickable views are resolved and type-checked in one call, and the binder keeps no extra
    // reference to them.
    target.upload_medallion_tag = Utils.findRequiredViewAsType(source, R.id.upload_medallion_tag, "field 'upload_medallion_tag'", ImageView.class);
    target.iv_upload_finish_tag = Utils.findRequiredViewAsType(source, R.id.iv_upload_finish_tag, "field 'iv_upload_finish_tag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_selecte_car_type, "field 'tv_selecte_car_type' and method 'onClick'");
    target.tv_selecte_car_type = Utils.castView(view, R.id.tv_selecte_car_type, "field 'tv_selecte_car_type'", TextView.class);
    tv_selecte_car_typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // An ImageView bound as a click target. castView throws if the widget under this id is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.ivAdd_car_maininfo, "field 'ivAdd_car_maininfo' and method 'onClick'");
    target.ivAdd_car_maininfo = Utils.castView(view, R.id.ivAdd_car_maininfo, "field 'ivAdd_car_maininfo'", ImageView.class);
    ivAdd_car_maininfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAdd_car_numer = Utils.findRequiredViewAsType(source, R.id.etAdd_car_numer, "field 'etAdd_car_numer'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivAdd_car_fuye, "field 'ivAdd_car_fuye' and method 'onClick'");
    target.ivAdd_car_fuye = Utils.castView(view, R.id.ivAdd_car_fuye, "field 'ivAdd_car_fuye'", ImageView.class);
    ivAdd_car_fuyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etadd_car_bianhao = Utils.findRequiredViewAsType(source, R.id.etadd_car_bianhao, "field 'etadd_car_bianhao'", EditText.class);
    target.etadd_car_allweight = Utils.findRequiredViewAsType(source, R.id.etadd_car_allweight, "field 'etadd_car_allweight'", EditText.class);
    // The field name and the id differ here, as on the next two lines. Matching is done only by
    // R.id, so renaming the field in the activity means changing this line too.
    target.addCarDriveing = Utils.findRequiredViewAsType(source, R.id.lladd_car_driveing, "field 'addCarDriveing'", LinearLayout.class);
    target.addCarYunShu = Utils.findRequiredViewAsType(source, R.id.lladd_car_yunshu, "field 'addCarYunShu'", LinearLayout.class);
    target.addCarGuache = Utils.findRequiredViewAsType(source, R.id.lladd_car_guache, "field 'addCarGuache'", LinearLayout.class);
    target.etadd_car_heding_weight = Utils.findRequiredViewAsType(source, R.id.etadd_car_heding_weight, "field 'etadd_car_heding_weight'", EditText.class);
    view = Utils.findRequiredView(source, R.id.etadd_car_dongli, "field 'etadd_car_dongli' and method 'onClick'");
    // Declared as TextView although clickable. The cast accepts any TextView subclass, so swapping
    // an EditText for a TextView in the layout still binds.
    target.etadd_car_dongli = Utils.castView(view, R.id.etadd_car_dongli, "field 'etadd_car_dongli'", TextView.class);
    etadd_car_dongliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEnergyTypeValue = Utils.findRequiredViewAsType(source, R.id.tvEnergyTypeValue, "field 'tvEnergyTypeValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivAdd_yunying_maininfp, "field 'ivAdd_yunying_maininfp' and method 'onClick'");
    target.ivAdd_yunying_maininfp = Utils.castView(view, R.id.ivAdd_yunying_maininfp, "field 'ivAdd_yunying_maininfp'", ImageView.class);
    ivAdd_yunying_maininfpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etYunYing_car_number = Utils.findRequiredViewAsType(source, R.id.etYunYing_car_number, "field 'etYunYing_car_number'", EditText.class);
    view = Utils.findRequiredView(source, R.id.etYunYing_car_color, "field 'etYunYing_car_color' and method 'onClick'");
    target.etYunYing_car_color = Utils.castView(view, R.id.etYunYing_car_color, "field 'etYunYing_car_color'", TextView.class);
    etYunYing_car_colorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAdd_guache_maininfp, "field 'ivAdd_guache_maininfp' and method 'onClick'");
    target.ivAdd_guache_maininfp = Utils.castView(view, R.id.ivAdd_guache_maininfp, "field 'ivAdd_guache_maininfp'", ImageView.class);
    ivAdd_guache_maininfpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvadd_car_finish_tag = Utils.findRequiredViewAsType(source, R.id.tvadd_car_finish_tag, "field 'tvadd_car_finish_tag'", TextView.class);
    target.ivadd_car_xingshi_tag = Utils.findRequiredViewAsType(source, R.id.ivadd_car_xingshi_tag, "field 'ivadd_car_xingshi_tag'", ImageView.class);
    target.etguacar_weight = Utils.findRequiredViewAsType(source, R.id.etguacar_weight, "field 'etguacar_weight'", EditText.class);
    target.tvCarTypeValue = Utils.findRequiredViewAsType(source, R.id.tvCarTypeValue, "field 'tvCarTypeValue'", TextView.class);
    target.etguacar_numer = Utils.findRequiredViewAsType(source, R.id.etguacar_numer, "field 'etguacar_numer'", EditText.class);
    // Last clickable view. Its listener must be removed in unbind like the other eight, or the
    // view keeps a reference to the activity.
    view = Utils.findRequiredView(source, R.id.tvAddCarLast, "field 'tvAddCarLast' and method 'onClick'");
    target.tvAddCarLast = Utils.castView(view, R.id.tvAddCarLast, "field 'tvAddCarLast'", TextView.class);
    tvAddCarLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Final lookup. If this id is absent, every earlier field is already assigned when the
    // constructor throws.
    target.tvcar_plate_color = Utils.findRequiredViewAsType(source, R.id.tvcar_plate_color, "field 'tvcar_plate_color'", TextView.class);
  }

  @Override
  public void unbind() {
    AddCarInfoActivity target = this.target;
    // Prevents double unbinding: after the first call target is null, so a second call throws
    // IllegalStateException instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-six view fields bound in the constructor are nulled, so the activity no longer
    // holds views after unbind.
    target.tv_addcar_save = null;
    target.upload_medallion_tag = null;
    target.iv_upload_finish_tag = null;
    target.tv_selecte_car_type = null;
    target.ivAdd_car_maininfo = null;
    target.etAdd_car_numer = null;
    target.ivAdd_car_fuye = null;
    target.etadd_car_bianhao = null;
    target.etadd_car_allweight = null;
    target.addCarDriveing = null;
    target.addCarYunShu = null;
    target.addCarGuache = null;
    target.etadd_car_heding_weight = null;
    target.etadd_car_dongli = null;
    target.tvEnergyTypeValue = null;
    target.ivAdd_yunying_maininfp = null;
    target.etYunYing_car_number = null;
    target.etYunYing_car_color = null;
    target.ivAdd_guache_maininfp = null;
    target.tvadd_car_finish_tag = null;
    target.ivadd_car_xingshi_tag = null;
    target.etguacar_weight = null;
    target.tvCarTypeValue = null;
    target.etguacar_numer = null;
    target.tvAddCarLast = null;
    target.tvcar_plate_color = null;

    // Removing each click listener drops its captured reference to the activity. The stored view
    // fields are then cleared as well.
    tv_addcar_saveView.setOnClickListener(null);
    tv_addcar_saveView = null;
    tv_selecte_car_typeView.setOnClickListener(null);
    tv_selecte_car_typeView = null;
    ivAdd_car_maininfoView.setOnClickListener(null);
    ivAdd_car_maininfoView = null;
    ivAdd_car_fuyeView.setOnClickListener(null);
    ivAdd_car_fuyeView = null;
    etadd_car_dongliView.setOnClickListener(null);
    etadd_car_dongliView = null;
    ivAdd_yunying_maininfpView.setOnClickListener(null);
    ivAdd_yunying_maininfpView = null;
    etYunYing_car_colorView.setOnClickListener(null);
    etYunYing_car_colorView = null;
    ivAdd_guache_maininfpView.setOnClickListener(null);
    ivAdd_guache_maininfpView = null;
    tvAddCarLastView.setOnClickListener(null);
    tvAddCarLastView = null;
  }
}
