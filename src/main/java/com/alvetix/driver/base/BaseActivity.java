/*
 * Drives each screen's start-up in a fixed order and releases the view bindings when the screen is
 * destroyed; subclasses supply the layout and the two hooks.
 */
package com.alvetix.driver.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alvetix.driver.R;

/**
 * Base of every screen: sets the layout from getLayout() (0 for none), binds the views, then calls
 * setinitView() and initDate(). Screens with the shared title bar use backClick() and setCenterTitle().
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;

    protected abstract int getLayout();

    protected abstract void setinitView();

    protected abstract void initDate();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A zero layout skips both setContentView and binding, leaving unbinder null, so such a
        // screen sets its own content and has no bound fields.
        int layout = getLayout();
        if (layout != 0) {
            setContentView(layout);
            unbinder = ButterKnife.bind(this);
        }
        // setinitView runs before initDate, so views looked up there exist by the time data
        // loading starts.
        setinitView();
        initDate();
    }

    /**
     * The title bar's back arrow closes the screen.
     */
    protected void backClick() {
        View back = findViewById(R.id.ivTitleBack);
        // On a layout without the title bar, these calls do nothing instead of failing.
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    protected void setCenterTitle(String title) {
        TextView center = findViewById(R.id.tvTitleCenter);
        if (center != null) {
            center.setText(title);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no layout was set, or after a first unbind, so a second unbind cannot happen.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
