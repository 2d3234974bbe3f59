package com.seltanex.soltefen.views.VideoSpace.vipDetail.event;

// Event to confirm quarter-to-annual subscription
public class QuarterToAnnualConfirmEvent {
}
