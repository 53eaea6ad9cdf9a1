/*
 * Collects display settings through plain setters, then builds the whole picker in onCreate from
 * them: the window is pinned full-width at the bottom, and a ListView gets one generated row per
 * option. Tapping a row only moves selectedIndex and redraws the list. Confirm closes the dialog
 * and passes the chosen index and text to the listener; cancel only closes it. selectedIndex is
 * the one state shared by the row drawing, the tap handler and confirm.
 */
package com.alvetix.driver.picker.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alvetix.driver.R;

/**
 * Single-column option picker shown at the bottom of the screen: a title bar with "取消" and
 * "确定", then the options one a row. Tapping a row selects it (drawn in the pressed colour on the
 * shadow band); "确定" reports the selected index and option, then closes. The list does not wrap
 * round, whatever setCycleDisable is given. Setters are read when the dialog is first shown.
 */
public class OptionPicker extends Dialog {

    private final String[] options;
    /**
     * Starts at 0, so confirming without a tap reports the first option; a value outside
     * 0..options.length-1 highlights no row, and confirm then reports nothing.
     */
    private int selectedIndex;
    private CharSequence titleText = "";
    private int textColor = Color.BLACK;
    private int pressedTextColor = Color.BLACK;
    private int submitTextColor = Color.BLACK;
    private int cancelTextColor = Color.BLACK;
    private int textSize = 16;
    private int shadowColor = Color.TRANSPARENT;
    private int dividerColor = Color.LTGRAY;
    /** Share of the row width left out of each divider line, half at either end. */
    private float dividerRatio;
    private boolean lineVisible = true;
    private boolean topLineVisible = true;
    private OnOptionPickListener onOptionPickListener;

    public OptionPicker(Activity activity, String[] options) {
        super(activity, R.style.ActionSheetDialogStyle);
        this.options = options;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setPressedTextColor(int color) {
        this.pressedTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        this.submitTextColor = color;
    }

    public void setCancelTextColor(int color) {
        this.cancelTextColor = color;
    }

    /** In sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /** Colour of the selected row's band, with alpha 0-255. */
    public void setShadowColor(int color, int alpha) {
        // The given colour's own alpha is replaced: setShadowColor(Color.RED, 128) stores
        // argb(128, 255, 0, 0), a half-transparent red.
        this.shadowColor = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    public void setDividerColor(int color) {
        this.dividerColor = color;
    }

    public void setDividerRatio(float ratio) {
        // Example: 0.2 gives the line a weight of 0.8 out of a weight sum of 1, so it spans 80% of
        // the row, centred with 10% free at each end.
        this.dividerRatio = ratio;
    }

    /** Divider lines between the rows. */
    public void setLineVisible(boolean visible) {
        this.lineVisible = visible;
    }

    /** The line under the title bar. */
    public void setTopLineVisible(boolean visible) {
        this.topLineVisible = visible;
    }

    public void setCycleDisable(boolean cycleDisable) {
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.onOptionPickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_option_picker);
        Window window = getWindow();
        // Bottom gravity plus a MATCH_PARENT width makes the sheet span the foot of the screen;
        // the WRAP_CONTENT height lets it grow with the list.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.picker_title)).setText(titleText);
        findViewById(R.id.picker_top_line).setVisibility(topLineVisible ? View.VISIBLE : View.GONE);
        TextView cancel = findViewById(R.id.picker_cancel);
        cancel.setTextColor(cancelTextColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView submit = findViewById(R.id.picker_submit);
        submit.setTextColor(submitTextColor);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first; the listener runs afterwards and still reads the
                // options array and the index, which are fields.
                dismiss();
                // The range check guards the array read, and a null listener simply skips the
                // report.
                if (onOptionPickListener != null && selectedIndex >= 0 && selectedIndex < options.length) {
                    onOptionPickListener.onOptionPicked(selectedIndex, options[selectedIndex]);
                }
            }
        });
        final ListView list = findViewById(R.id.picker_list);
        // Each row draws its own divider in getView, so the ListView's own dividers are turned
        // off.
        list.setDivider(null);
        list.setAdapter(new OptionAdapter());
        // Scrolls the list so the preset option is in view when the dialog opens.
        list.setSelection(selectedIndex);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the index changes here; notifyDataSetChanged makes the list call getView
                // again, which redraws the colours.
                selectedIndex = position;
                ((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
            }
        });
    }

    private class OptionAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return options.length;
        }

        @Override
        public Object getItem(int position) {
            return options[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is built on every call, so its colours always follow the current
            // selectedIndex.
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            TextView text = new TextView(parent.getContext());
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    parent.getResources().getDisplayMetrics());
            text.setPadding(padding, padding, padding, padding);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            text.setText(options[position]);
            boolean selected = position == selectedIndex;
            text.setTextColor(selected ? pressedTextColor : textColor);
            text.setBackgroundColor(selected ? shadowColor : Color.TRANSPARENT);
            row.addView(text);
            if (lineVisible) {
                LinearLayout lineRow = new LinearLayout(parent.getContext());
                lineRow.setGravity(Gravity.CENTER_HORIZONTAL);
                // With a weight sum of 1, the line's weight of 1 - dividerRatio is its share of
                // the row width, and CENTER_HORIZONTAL splits the rest evenly.
                lineRow.setWeightSum(1f);
                View line = new View(parent.getContext());
                line.setBackgroundColor(dividerColor);
                lineRow.addView(line, new LinearLayout.LayoutParams(0, 1, 1f - dividerRatio));
                // One pixel high and full width, placed under the option's text.
                row.addView(lineRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            return row;
        }
    }

    /**
     * Told the index and text of the option picked with "确定".
     */
    public abstract static class OnOptionPickListener {
        /**
         * Called once per confirm, after the dialog has closed; a tap on a row never calls it.
         */
        public abstract void onOptionPicked(int index, String item);
    }
}
