/*
 * Binds MessageListActivity's views from a root view into the activity's fields, and sends clicks
 * on the read-all text to the activity's onClick; unbind reverses both. Every lookup is required,
 * so a layout missing one of these ids fails when the binding is built, and the layout and these
 * ids must change together.
 */
package com.alvetix.driver.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.alvetix.driver.R;

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  /**
   * Kept so unbind can still detach the click listener after the activity's own field has been
   * nulled.
   */
  private View mTvMessageReadAllView;

  public MessageListActivity_ViewBinding(MessageListActivity target) {
    // The window's decor view is the search root, so this form works only once the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvMessageReadAll, "field 'tvMessageReadAll' and method 'onClick'");
    target.tvMessageReadAll = Utils.castView(view, R.id.tvMessageReadAll, "field 'tvMessageReadAll'", TextView.class);
    mTvMessageReadAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.message_refresh, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_collection_nodata = Utils.findRequiredViewAsType(source, R.id.ll_collection_nodata, "field 'll_collection_nodata'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageListActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessageReadAll = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.ll_collection_nodata = null;

    mTvMessageReadAllView.setOnClickListener(null);
    mTvMessageReadAllView = null;
  }
}
