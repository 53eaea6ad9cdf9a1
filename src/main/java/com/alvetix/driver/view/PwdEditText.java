/*
 * Every constructor runs init, which fixes the input type, caps the length and attaches one
 * TextWatcher. The watcher forwards the full text after each edit to whatever listener is set at
 * that moment.
 */
package com.alvetix.driver.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input for a 6-digit payment password: digits only, shown as dots, at most 6. Each change is
 * reported with the whole text to OnTextChangeListener.
 */
public class PwdEditText extends AppCompatEditText {

    private static final int MAX_LENGTH = 6;

    private OnTextChangeListener onTextChangeListener;

    public PwdEditText(Context context) {
        super(context);
        init();
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // setFilters replaces any filters already set, including a maxLength from XML, so
        // MAX_LENGTH is the only cap.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener is read on each change, so it may be set after init; edits made
                // before it is set are not reported.
                if (onTextChangeListener != null) {
                    // Fires for text set in code as well as for typing; for example, setText("")
                    // reports "".
                    onTextChangeListener.onTextChange(s.toString());
                }
            }
        });
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.onTextChangeListener = listener;
    }

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }
}
