/*
 * A Serializable holder for a capsule's rich-text moments, a version string and a raw picture
 * size.
 */
package com.seltanex.soltefen.repository.server.model;

import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichMetaDataModel;

import java.io.Serializable;
import java.util.List;

public class CapsuleServerModel implements Serializable {
    /**
     * Set to "1.0.0" by both constructors through this initialiser.
     */
    public String version = "1.0.0";
    public List<RichMetaDataModel> moments;
    public long picture_raw_file_size;

    public CapsuleServerModel() {}

    public CapsuleServerModel(List<RichMetaDataModel> moments) {
        this.moments = moments;
    }

    /**
     * Builds a readable dump of all three fields.
     */
    @Override
    public String toString() {
        return "CapsuleServerModel{" +
                "version='" + version + '\'' +
                ", moments=" + moments +
                ", picture_raw_file_size=" + picture_raw_file_size +
                '}';
    }
}
