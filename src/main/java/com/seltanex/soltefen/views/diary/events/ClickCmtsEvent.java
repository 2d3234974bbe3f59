package com.seltanex.soltefen.views.diary.events;

/**
 * The comments of a diary were tapped.
 */
public class ClickCmtsEvent {
}
