package com.seltanex.soltefen.views.ImageTag.tagInstance;

/**
 * A height or weight record changed.
 */
public class HeightOrWeightChangeEvent {
}
