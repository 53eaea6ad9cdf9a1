/*
 * Binds the bank-card screen's layout views into the fields of an AddBankActivity and routes
 * clicks on five of those views to the activity's onClick, which receives the clicked view. The
 * constructor looks up every view by id and fails at once if any is absent, so a layout missing
 * one of these ids cannot be shown half-bound. unbind reverses the work: it nulls the activity's
 * eleven view fields and detaches the five click listeners. It must be called exactly once, after
 * binding.
 */
package com.alvetix.driver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvetix.driver.R;

public class AddBankActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here means the bindings have already been cleared.
   */
  private AddBankActivity target;

  /**
   * These fields keep the clickable views for the binding itself. unbind nulls the activity's
   * fields first, so it needs its own references to remove the listeners afterwards.
   */
  private View tvAddBankNumNextView;
  private View tvAddBankNumCamreView;
  private View tvAddBankYanZhengView;
  private View etAddBankNameView;
  private View tvAddBankOpenAddressView;

  public AddBankActivity_ViewBinding(AddBankActivity target) {
    // The layout must already be set on the window. Otherwise the decor view holds none of these
    // ids and the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public AddBankActivity_ViewBinding(final AddBankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, and the message uses this description, which
    // names both the field and the click method that need the view.
    view = Utils.findRequiredView(source, R.id.tvAddBankNumNext, "field 'tvAddBankNumNext' and method 'onClick'");
    target.tvAddBankNumNext = Utils.castView(view, R.id.tvAddBankNumNext, "field 'tvAddBankNumNext'", TextView.class);
    tvAddBankNumNextView = view;
    // The debouncing listener suppresses a burst of repeated clicks before forwarding. The
    // anonymous class captures target, so the view keeps the activity reachable until unbind
    // clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddBankNumCamre, "field 'tvAddBankNumCamre' and method 'onClick'");
    target.tvAddBankNumCamre = Utils.castView(view, R.id.tvAddBankNumCamre, "field 'tvAddBankNumCamre'", TextView.class);
    tvAddBankNumCamreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.etAddBankNumer = Utils.findRequiredViewAsType(source, R.id.etAddBankNumer, "field 'etAddBankNumer'", EditText.class);
    target.llAddBankYanZheng = Utils.findRequiredViewAsType(source, R.id.llAddBankYanZheng, "field 'llAddBankYanZheng'", LinearLayout.class);
    target.llAddBankYan = Utils.findRequiredViewAsType(source, R.id.llAddBankYan, "field 'llAddBankYan'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAddBankYanZheng, "field 'tvAddBankYanZheng' and method 'onClick'");
    target.tvAddBankYanZheng = Utils.castView(view, R.id.tvAddBankYanZheng, "field 'tvAddBankYanZheng'", TextView.class);
    tvAddBankYanZhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etAddBankName, "field 'etAddBankName' and method 'onClick'");
    // Bound as TextView even though the field is clickable like a button. Any TextView subclass in
    // the layout, EditText included, passes the cast.
    target.etAddBankName = Utils.castView(view, R.id.etAddBankName, "field 'etAddBankName'", TextView.class);
    etAddBankNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAddBankNumberYan = Utils.findRequiredViewAsType(source, R.id.etAddBankNumberYan, "field 'etAddBankNumberYan'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvAddBankOpenAddress, "field 'tvAddBankOpenAddress' and method 'onClick'");
    target.tvAddBankOpenAddress = Utils.castView(view, R.id.tvAddBankOpenAddress, "field 'tvAddBankOpenAddress'", TextView.class);
    tvAddBankOpenAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddBankAuthNumber = Utils.findRequiredViewAsType(source, R.id.tvAddBankAuthNumber, "field 'tvAddBankAuthNumber'", TextView.class);
    target.etAddBankMoblie = Utils.findRequiredViewAsType(source, R.id.etAddBankMoblie, "field 'etAddBankMoblie'", EditText.class);
  }

  @Override
  public void unbind() {
    AddBankActivity target = this.target;
    // A second unbind call finds target already null and throws here instead of running the
    // clearing steps again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddBankNumNext = null;
    target.tvAddBankNumCamre = null;
    target.etAddBankNumer = null;
    target.llAddBankYanZheng = null;
    target.llAddBankYan = null;
    target.tvAddBankYanZheng = null;
    target.etAddBankName = null;
    target.etAddBankNumberYan = null;
    target.tvAddBankOpenAddress = null;
    target.tvAddBankAuthNumber = null;
    target.etAddBankMoblie = null;

    // Listeners are detached through the binding's own references. This works even though every
    // target field was nulled above.
    tvAddBankNumNextView.setOnClickListener(null);
    tvAddBankNumNextView = null;
    tvAddBankNumCamreView.setOnClickListener(null);
    tvAddBankNumCamreView = null;
    tvAddBankYanZhengView.setOnClickListener(null);
    tvAddBankYanZhengView = null;
    etAddBankNameView.setOnClickListener(null);
    etAddBankNameView = null;
    tvAddBankOpenAddressView.setOnClickListener(null);
    tvAddBankOpenAddressView = null;
  }
}
