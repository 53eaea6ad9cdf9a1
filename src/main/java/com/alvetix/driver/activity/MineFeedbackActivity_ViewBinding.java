/*
 * Binds MineFeedbackActivity's views by id, either from its window's decor view or from a given
 * root. Clicks on the submit button reach its onClick through a debouncing listener. unbind clears
 * the bound fields and the click listener, and it may run only once: a second call throws
 * IllegalStateException.
 */
package com.alvetix.driver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvetix.driver.R;

public class MineFeedbackActivity_ViewBinding implements Unbinder {
    private MineFeedbackActivity target;

    /**
     * Kept so unbind can detach the click listener after the activity's field has been set to
     * null.
     */
    private View tvFeedBackNextView;

    public MineFeedbackActivity_ViewBinding(MineFeedbackActivity target) {
        // Uses the window's decor view as the root, so ids are looked up across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public MineFeedbackActivity_ViewBinding(final MineFeedbackActivity target, View source) {
        this.target = target;

        View view;
        // The description string appears in the error raised when the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.tvFeedBackNext, "field 'tvFeedBackNext' and method 'onClick'");
        target.tvFeedBackNext = Utils.castView(view, R.id.tvFeedBackNext, "field 'tvFeedBackNext'", TextView.class);
        tvFeedBackNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.feedback_upload_img, "field 'recyclerView'", RecyclerView.class);
        target.etFeedbackContent = Utils.findRequiredViewAsType(source, R.id.etfeedback_content, "field 'etFeedbackContent'", EditText.class);
    }

    @Override
    public void unbind() {
        MineFeedbackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind finds null and throws.
        this.target = null;

        target.tvFeedBackNext = null;
        target.recyclerView = null;
        target.etFeedbackContent = null;

        tvFeedBackNextView.setOnClickListener(null);
        tvFeedBackNextView = null;
    }
}
