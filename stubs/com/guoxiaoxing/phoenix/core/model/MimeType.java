// A small replacement written for this project, standing in for the Phoenix image picker library
// (com.guoxiaoxing.phoenix): it hands on to the system's own picker.
package com.guoxiaoxing.phoenix.core.model;

/**
 * The kinds of media the picker can show (images only here).
 */
public final class MimeType {

    private static final int IMAGE = 1;

    private MimeType() {
    }

    public static int ofImage() {
        return IMAGE;
    }
}
