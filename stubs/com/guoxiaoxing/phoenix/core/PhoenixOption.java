// A small replacement written for this project, standing in for the Phoenix image picker library
// (com.guoxiaoxing.phoenix): it hands on to the system's own picker.
package com.guoxiaoxing.phoenix.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.picker.Phoenix;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker settings and start. The system picker (ACTION_GET_CONTENT, image/*, several images when
 * more than one may be picked) is asked for the images. Only the pick limit and the already picked
 * list count: the look, camera, compression and filter settings are accepted and not used, since
 * the system picker has no such settings.
 */
public class PhoenixOption {

    public static final int THEME_DEFAULT = 0;

    private int maxPickNumber = 1;
    private List<MediaEntity> pickedMediaList = new ArrayList<>();

    public PhoenixOption theme(int theme) {
        return this;
    }

    public PhoenixOption fileType(int fileType) {
        return this;
    }

    public PhoenixOption maxPickNumber(int maxPickNumber) {
        this.maxPickNumber = maxPickNumber;
        return this;
    }

    public PhoenixOption minPickNumber(int minPickNumber) {
        return this;
    }

    public PhoenixOption spanCount(int spanCount) {
        return this;
    }

    public PhoenixOption enablePreview(boolean enablePreview) {
        return this;
    }

    public PhoenixOption enableCamera(boolean enableCamera) {
        return this;
    }

    public PhoenixOption enableAnimation(boolean enableAnimation) {
        return this;
    }

    public PhoenixOption enableCompress(boolean enableCompress) {
        return this;
    }

    public PhoenixOption compressPictureFilterSize(int sizeKb) {
        return this;
    }

    public PhoenixOption thumbnailHeight(int height) {
        return this;
    }

    public PhoenixOption thumbnailWidth(int width) {
        return this;
    }

    public PhoenixOption enableClickSound(boolean enableClickSound) {
        return this;
    }

    public PhoenixOption videoFilterTime(int time) {
        return this;
    }

    /**
     * Images picked before: they stay in the result, ahead of the new picks, as far as the limit
     * leaves room.
     */
    public PhoenixOption pickedMediaList(List<MediaEntity> pickedMediaList) {
        this.pickedMediaList = pickedMediaList == null
                ? new ArrayList<MediaEntity>() : new ArrayList<>(pickedMediaList);
        return this;
    }

    public PhoenixOption mediaFilterSize(int sizeKb) {
        return this;
    }

    /**
     * Opens the picker; the result comes to the activity's onActivityResult under requestCode.
     */
    public void start(Activity activity, int type, int requestCode) {
        Intent intent = pickerIntent(activity);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the picker; the result comes to the fragment's onActivityResult under requestCode.
     */
    public void start(Fragment fragment, int type, int requestCode) {
        Intent intent = pickerIntent(fragment.requireContext());
        fragment.startActivityForResult(intent, requestCode);
    }

    private Intent pickerIntent(Context context) {
        Phoenix.onPickerStarted(context, maxPickNumber, pickedMediaList);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (maxPickNumber > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        return intent;
    }
}
