/*
 * Binds MineFlowDetailsActivity's list, refresh layout, month label and no-data text by id, from
 * either the window's decor view or a given root. Only the month label gets a click listener,
 * which forwards to the activity's onClick through a debouncing listener. unbind sets all four
 * fields to null and removes that listener; it may run only once, and a second call throws
 * IllegalStateException.
 */
package com.alvetix.driver.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.alvetix.driver.R;

public class MineFlowDetailsActivity_ViewBinding implements Unbinder {
    private MineFlowDetailsActivity target;

    /**
     * The month label view, kept so unbind can remove its click listener after the activity's
     * field is cleared.
     */
    private View tvFlow_detail_timeView;

    public MineFlowDetailsActivity_ViewBinding(MineFlowDetailsActivity target) {
        // Uses the window's decor view as the root, so the lookup covers the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public MineFlowDetailsActivity_ViewBinding(final MineFlowDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_flow_details, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.flowRefreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
        // Fetched as a plain View first, so the same reference serves both the cast field and the
        // click listener.
        view = Utils.findRequiredView(source, R.id.tvFlow_detail_time, "field 'tvFlow_detail_time' and method 'onClick'");
        target.tvFlow_detail_time = Utils.castView(view, R.id.tvFlow_detail_time, "field 'tvFlow_detail_time'", TextView.class);
        tvFlow_detail_timeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvFlowDetailNoData = Utils.findRequiredViewAsType(source, R.id.tvFlowDetailNoData, "field 'tvFlowDetailNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        MineFlowDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated unbind finds null and throws.
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.tvFlow_detail_time = null;
        target.tvFlowDetailNoData = null;

        // Detaches the listener so the label no longer calls into the unbound activity.
        tvFlow_detail_timeView.setOnClickListener(null);
        tvFlow_detail_timeView = null;
    }
}
