/*
 * Binds the city screen's single CitySelectView to the activity's field by id, failing at once if
 * the id is missing, and clears it on unbind. unbind may run only once.
 */
package com.alvetix.driver.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvetix.driver.R;
import com.alvetix.driver.selectcity.CitySelectView;

public class SelectCityActivity_ViewBinding implements Unbinder {
  private SelectCityActivity target;

  public SelectCityActivity_ViewBinding(SelectCityActivity target) {
    // The decor view is the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public SelectCityActivity_ViewBinding(SelectCityActivity target, View source) {
    this.target = target;

    // The view is cast to CitySelectView, so the layout must declare that type.
    target.citySelectView = Utils.findRequiredViewAsType(source, R.id.citySelectView, "field 'citySelectView'", CitySelectView.class);
  }

  @Override
  public void unbind() {
    SelectCityActivity target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.citySelectView = null;
  }
}
