/*
 * Fills MesFragment's tabs_mes and viewPager by id and clears them in unbind. A missing or wrongly
 * typed view throws, naming the field.
 */
package com.alvetix.driver.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alvetix.driver.R;

public class MesFragment_ViewBinding implements Unbinder {
  private MesFragment target;

  public MesFragment_ViewBinding(MesFragment target, View source) {
    this.target = target;

    target.tabs_mes = Utils.findRequiredViewAsType(source, R.id.tabs_mes, "field 'tabs_mes'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_mes, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MesFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs_mes = null;
    target.viewPager = null;
  }
}
