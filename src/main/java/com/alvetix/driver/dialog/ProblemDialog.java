/*
 * Builds a one-button notice dialog from a shared layout. The constructor stores the title and
 * text. onCreate, which runs when the dialog is first shown, puts them in the layout's title and
 * content views, hides its cancel button and relabels its submit button so that it closes the
 * dialog.
 */
package com.alvetix.driver.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvetix.driver.R;

/**
 * Shows a common question with its answer; its one button closes it.
 */
public class ProblemDialog extends Dialog {

    private final String title;
    private final String content;

    public ProblemDialog(Context context, String title, String content) {
        super(context, R.style.dialog);
        this.title = title;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below, because they look up views
        // inside it.
        setContentView(R.layout.yinsi_dialog_commom);

        ((TextView) findViewById(R.id.title)).setText(title);
        ((TextView) findViewById(R.id.content)).setText(content);
        // GONE, unlike INVISIBLE, also frees the space the cancel button took.
        findViewById(R.id.cancel).setVisibility(View.GONE);
        TextView submitTxt = findViewById(R.id.submit);
        submitTxt.setText(R.string.problem_known_text);
        submitTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
