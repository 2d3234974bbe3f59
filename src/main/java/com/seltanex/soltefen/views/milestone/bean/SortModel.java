/*
 * Extends BasicModel with one public long field, timeKey.
 */
package com.seltanex.soltefen.views.milestone.bean;

import com.seltanex.soltefen.repository.server.model.BasicModel;

public class SortModel extends BasicModel {

    public long timeKey;
}
