package com.seltanex.soltefen.views.ImageTag.tagInstance;

/**
 * A height or weight record was added.
 */
public class AddHeightAndWeightEvent {
}
