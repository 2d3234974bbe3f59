package com.seltanex.soltefen.views.cow2021.ai.events;

/**
 * The upload dialog for a new user is shown (from tells where from).
 */
public class ShowNewUserUploadDialogEvent {
    public String from;

    public ShowNewUserUploadDialogEvent(String from) {
        this.from = from;
    }}
