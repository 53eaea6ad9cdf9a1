/*
 * Fills KindFragment's three view fields by id and clears them again in unbind.
 * findRequiredViewAsType throws, naming the field, if an id is missing or has the wrong view type.
 */
package com.alvetix.driver.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alvetix.driver.R;

public class KindFragment_ViewBinding implements Unbinder {
  private KindFragment target;

  public KindFragment_ViewBinding(KindFragment target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.waybill_Scan = Utils.findRequiredViewAsType(source, R.id.waybill_Scan, "field 'waybill_Scan'", ImageView.class);
    target.ydViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'ydViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    KindFragment target = this.target;
    // unbind works once. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail before it touches the fragment.
    this.target = null;

    target.tabs = null;
    target.waybill_Scan = null;
    target.ydViewPager = null;
  }
}
