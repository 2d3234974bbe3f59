package com.seltanex.soltefen.repository.server.model;

import java.util.List;

/**
 * The help the server offers before a feedback is written (feedbacks/helpers): the common issues,
 * and an alert about a current problem when there is one.
 */
public class AutoHelpBean {
    public List<FeedBackHotItem> helpers;
    public FeedBackHotItem alert;
}
