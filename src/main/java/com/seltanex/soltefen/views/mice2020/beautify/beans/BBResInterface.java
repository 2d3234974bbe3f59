package com.seltanex.soltefen.views.mice2020.beautify.beans;

/**
 * A downloadable resource of the camera (filter, music...): its id, cover, where it is on the
 * server, and where its file (or zip) is kept on the device.
 */
public interface BBResInterface {

    int getFId();

    String getCover();

    String getFilePathUrl();

    String getFinalLocalFilePath();

    String getLocalZipFilePath();
}
