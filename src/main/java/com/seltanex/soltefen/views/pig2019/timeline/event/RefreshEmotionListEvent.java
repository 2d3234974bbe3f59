package com.seltanex.soltefen.views.pig2019.timeline.event;

/**
 * Has no fields, so subscribers can only react to the event arriving; it carries no data.
 */
public class RefreshEmotionListEvent {
}
