package com.seltanex.soltefen.views.diary.events;

/**
 * The diary editor was scrolled.
 */
public class DiaryScrollEvent {
}
