/*
 * Wraps a list of server images under a single field named list.
 */
package com.seltanex.soltefen.views.VideoSpace.dataModel.pojo;

import com.seltanex.soltefen.repository.server.model.ServerImage;

import java.util.List;

public class VipImages {
    public List<ServerImage> list;
}
