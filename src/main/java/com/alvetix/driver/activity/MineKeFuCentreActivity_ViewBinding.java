/*
 * Binds MineKeFuCentreActivity's back icon, title, question list and call icon by id, from either
 * the window's decor view or a given root. The back icon and the call icon each get a debouncing
 * listener that forwards to the activity's single onClick, which tells them apart by id. Each
 * clickable view is also kept here so unbind can detach its listener after clearing the activity's
 * fields. unbind may run only once, and a second call throws IllegalStateException.
 */
package com.alvetix.driver.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvetix.driver.R;

public class MineKeFuCentreActivity_ViewBinding implements Unbinder {
    private MineKeFuCentreActivity target;

    /**
     * The back icon, held for unbind.
     */
    private View ivTopOfNaverKefuClickView;
    /**
     * The call icon, held for unbind.
     */
    private View kefuTelClickView;

    public MineKeFuCentreActivity_ViewBinding(MineKeFuCentreActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public MineKeFuCentreActivity_ViewBinding(final MineKeFuCentreActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the error raised when the id is
        // missing.
        view = Utils.findRequiredView(source, R.id.ivTopOfNaverKefu, "field 'ivTopOfNaverKefu' and method 'onClick'");
        target.ivTopOfNaverKefu = Utils.castView(view, R.id.ivTopOfNaverKefu, "field 'ivTopOfNaverKefu'", ImageView.class);
        ivTopOfNaverKefuClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTopOfNaverTitleKefu = Utils.findRequiredViewAsType(source, R.id.tvTopOfNaverTitleKefu, "field 'tvTopOfNaverTitleKefu'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.kefu_problem_recycler, "field 'mRecyclerView'", RecyclerView.class);
        // The same local variable is reused for the second clickable view after the first has been
        // stored.
        view = Utils.findRequiredView(source, R.id.ivKefutel, "field 'ivKefutel' and method 'onClick'");
        target.ivKefutel = Utils.castView(view, R.id.ivKefutel, "field 'ivKefutel'", ImageView.class);
        kefuTelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MineKeFuCentreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated unbind finds null and throws.
        this.target = null;

        target.ivTopOfNaverKefu = null;
        target.tvTopOfNaverTitleKefu = null;
        target.mRecyclerView = null;
        target.ivKefutel = null;

        // Both listeners are removed, so neither icon calls into the unbound activity.
        ivTopOfNaverKefuClickView.setOnClickListener(null);
        ivTopOfNaverKefuClickView = null;
        kefuTelClickView.setOnClickListener(null);
        kefuTelClickView = null;
    }
}
