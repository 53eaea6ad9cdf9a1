/*
 * Shared helpers for Robolectric tests of photo-sending screens. login signs in with the fixed
 * credentials and waits for the screen that opens next. photo writes the PHOTO bytes to a file.
 * picked builds a picker-style result, and answer hands it to whatever the activity last started
 * for a result. Call answer only after the screen has started such a request, because it takes
 * that pending request.
 */
package com.alvetix.driver.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.alvetix.driver.ServerTest;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Base of the tests of screens that send photos: writes photo files, answers the picker or camera
 * that a screen started.
 */
public abstract class PhotoServerTest extends ServerTest {

    protected static final byte[] PHOTO = {1, 2, 3, 4};

    protected static void login() {
        loginWithPassword(PHONE, PASSWORD);
        waitForStarted();
    }

    protected static File photo(File file) throws IOException {
        // Missing parent folders are made first, so writing into a new cache subfolder works.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), PHOTO);
        return file;
    }

    /** A picker's answer holding the files, as the system picker gives them. */
    protected static Intent picked(File... files) {
        // The first file seeds the ClipData, so at least one file must be given; an empty array
        // fails here.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        return data;
    }

    /** Answers the screen that the activity last started for a result, then settles. */
    protected static void answer(Activity activity, Intent data) {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
        settle();
    }
}
