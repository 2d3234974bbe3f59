package com.seltanex.soltefen.views.ImageTag.tagInstance;

/**
 * The height or weight unit was switched on the chart.
 */
public class SwitchUnitEvent {
}
