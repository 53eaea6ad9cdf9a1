// A small replacement written for this project, standing in for the Phoenix image picker library
// (com.guoxiaoxing.phoenix): it hands on to the system's own picker.
package com.guoxiaoxing.phoenix.core.model;

/**
 * One picked image: its local file path, and the path of a compressed copy (null: none made).
 */
public class MediaEntity {

    private String localPath;
    private String compressPath;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
