/*
 * Finds the WebView in ConcealAgreeActivity's layout and assigns it to the webView field. unbind
 * clears that field again, and a second unbind throws IllegalStateException.
 */
package com.alvetix.driver.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvetix.driver.R;

public class ConcealAgreeActivity_ViewBinding implements Unbinder {
  private ConcealAgreeActivity target;

  public ConcealAgreeActivity_ViewBinding(ConcealAgreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConcealAgreeActivity_ViewBinding(ConcealAgreeActivity target, View source) {
    this.target = target;

    // Throws when the layout has no agree_webview view.
    target.webView = Utils.findRequiredViewAsType(source, R.id.agree_webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    ConcealAgreeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
