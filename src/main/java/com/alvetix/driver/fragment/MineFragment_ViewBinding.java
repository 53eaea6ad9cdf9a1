/*
 * Connects MineFragment's view fields and its onClick handler to the views inside a given root
 * view. For each id the constructor finds the view, checks its type and stores it in the matching
 * field. For the eleven clickable views it also keeps its own reference and installs a debouncing
 * listener that forwards to target.onClick. unbind reverses this: it nulls the fragment's
 * seventeen view fields, which the fragment's network callbacks test before touching the screen,
 * then detaches the listeners. unbind may run only once per binding.
 */
package com.alvetix.driver.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alvetix.driver.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private MineFragment target;

  /**
   * These view references are kept apart from the target's fields so that unbind can still remove
   * their listeners after those fields are nulled.
   */
  private View ivmineSettingView;

  private View tvMineDisputeView;

  private View tvMineAuthView;

  private View tvMineCarListView;

  private View tvMineFeedbackView;

  private View tvMineFreightCollectionView;

  private View tvMineKeFuView;

  private View tvMineWithdrawView;

  private View tvMineFlowDetailsView;

  private View mineUserHeaderView;

  private View tvMineBingBankView;

  /**
   * source must contain every id: findRequiredView throws, quoting the given description, when an
   * id is absent, and castView or findRequiredViewAsType throws when a view is not of the expected
   * class.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn, so each reference is copied to its own field before
    // the variable is overwritten.
    View view;
    view = Utils.findRequiredView(source, R.id.ivmine_setting, "field 'ivmine_setting' and method 'onClick'");
    target.ivmine_setting = Utils.castView(view, R.id.ivmine_setting, "field 'ivmine_setting'", TextView.class);
    ivmineSettingView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, then hands the view to onClick, which
    // switches on its id. This runs before the fragment's own isFastClick checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMineDispute, "field 'tvMineDispute' and method 'onClick'");
    target.tvMineDispute = Utils.castView(view, R.id.tvMineDispute, "field 'tvMineDispute'", TextView.class);
    tvMineDisputeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMine_Auth, "field 'tvMine_Auth' and method 'onClick'");
    target.tvMine_Auth = Utils.castView(view, R.id.tvMine_Auth, "field 'tvMine_Auth'", TextView.class);
    tvMineAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMineCarList, "field 'tvMineCarList' and method 'onClick'");
    target.tvMineCarList = Utils.castView(view, R.id.tvMineCarList, "field 'tvMineCarList'", TextView.class);
    tvMineCarListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMineFeedback, "field 'tvMineFeedback' and method 'onClick'");
    target.tvMineFeedback = Utils.castView(view, R.id.tvMineFeedback, "field 'tvMineFeedback'", TextView.class);
    tvMineFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMineFreight_collection, "field 'tvfreight_collection' and method 'onClick'");
    target.tvfreight_collection = Utils.castView(view, R.id.tvMineFreight_collection, "field 'tvfreight_collection'", TextView.class);
    tvMineFreightCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMineKeFu, "field 'tvMineKeFu' and method 'onClick'");
    target.tvMineKeFu = Utils.castView(view, R.id.tvMineKeFu, "field 'tvMineKeFu'", TextView.class);
    tvMineKeFuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMineWithdraw, "field 'tvMineWithdraw' and method 'onClick'");
    target.tvMineWithdraw = Utils.castView(view, R.id.tvMineWithdraw, "field 'tvMineWithdraw'", TextView.class);
    tvMineWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMineFlowDetails, "field 'tvMineFlowDetails' and method 'onClick'");
    target.tvMineFlowDetails = Utils.castView(view, R.id.tvMineFlowDetails, "field 'tvMineFlowDetails'", TextView.class);
    tvMineFlowDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step, and no separate reference is
    // kept here because unbind has no listener to remove.
    target.tvMineUserName = Utils.findRequiredViewAsType(source, R.id.tvMineUserName, "field 'tvMineUserName'", TextView.class);
    target.tvMineUserTel = Utils.findRequiredViewAsType(source, R.id.tvMineUserTel, "field 'tvMineUserTel'", TextView.class);
    // Cast to RoundedImageView to match the field's type; its clicks lead to the avatar picker
    // through onClick.
    view = Utils.findRequiredView(source, R.id.mineUserHeader, "field 'mineUserHeader' and method 'onClick'");
    target.mineUserHeader = Utils.castView(view, R.id.mineUserHeader, "field 'mineUserHeader'", RoundedImageView.class);
    mineUserHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mine_ratingBar = Utils.findRequiredViewAsType(source, R.id.mine_ratingBar, "field 'mine_ratingBar'", RatingBar.class);
    target.tvMineUserPrice = Utils.findRequiredViewAsType(source, R.id.tvMineUserPrice, "field 'tvMineUserPrice'", TextView.class);
    target.llMineAuthPingFen = Utils.findRequiredViewAsType(source, R.id.llMineAuthPingFen, "field 'llMineAuthPingFen'", LinearLayout.class);
    // The fragment's refresh listener is attached to this view later, in initView, which needs
    // this field to be set first.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tvMineBingBank, "field 'tvMineBingBank' and method 'onClick'");
    target.tvMineBingBank = Utils.castView(view, R.id.tvMineBingBank, "field 'tvMineBingBank'", TextView.class);
    tvMineBingBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any other step, so the guard above trips on every repeat call, even one made
    // after the rest of this method has run.
    this.target = null;

    // Once these are null, the fragment's listeners see the null views and drop network answers
    // that arrive late instead of drawing into a released layout.
    target.ivmine_setting = null;
    target.tvMineDispute = null;
    target.tvMine_Auth = null;
    target.tvMineCarList = null;
    target.tvMineFeedback = null;
    target.tvfreight_collection = null;
    target.tvMineKeFu = null;
    target.tvMineWithdraw = null;
    target.tvMineFlowDetails = null;
    target.tvMineUserName = null;
    target.tvMineUserTel = null;
    target.mineUserHeader = null;
    target.mine_ratingBar = null;
    target.tvMineUserPrice = null;
    target.llMineAuthPingFen = null;
    target.swipeRefreshLayout = null;
    target.tvMineBingBank = null;

    // Listeners are removed through the kept references because the target's fields are already
    // null; after this a tap on a detached view no longer reaches the fragment.
    ivmineSettingView.setOnClickListener(null);
    ivmineSettingView = null;
    tvMineDisputeView.setOnClickListener(null);
    tvMineDisputeView = null;
    tvMineAuthView.setOnClickListener(null);
    tvMineAuthView = null;
    tvMineCarListView.setOnClickListener(null);
    tvMineCarListView = null;
    tvMineFeedbackView.setOnClickListener(null);
    tvMineFeedbackView = null;
    tvMineFreightCollectionView.setOnClickListener(null);
    tvMineFreightCollectionView = null;
    tvMineKeFuView.setOnClickListener(null);
    tvMineKeFuView = null;
    tvMineWithdrawView.setOnClickListener(null);
    tvMineWithdrawView = null;
    tvMineFlowDetailsView.setOnClickListener(null);
    tvMineFlowDetailsView = null;
    mineUserHeaderView.setOnClickListener(null);
    mineUserHeaderView = null;
    tvMineBingBankView.setOnClickListener(null);
    tvMineBingBankView = null;
  }
}
