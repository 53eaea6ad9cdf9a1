// A small replacement written for this project, standing in for the time picker library
// com.bigkoo.pickerview (Android-PickerView): it hands on to Android's own date picker dialog.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Called with the date picked (day 1 of the picked month when days are not shown).
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
