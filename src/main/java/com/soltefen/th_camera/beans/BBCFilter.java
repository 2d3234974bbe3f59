package com.soltefen.th_camera.beans;

/**
 * A camera filter: path is the folder that holds its config.json and images.
 */
public class BBCFilter {
    public String path;

    public BBCFilter(String path) {
        this.path = path;
    }
}
