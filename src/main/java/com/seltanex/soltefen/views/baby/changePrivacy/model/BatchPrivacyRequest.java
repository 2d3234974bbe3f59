/*
 * Carries a batch privacy change: the privacy values to move from, the one value to move to, and
 * an optional list of visible ids.
 */
package com.seltanex.soltefen.views.baby.changePrivacy.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BatchPrivacyRequest {
    private final List<String> from;
    private final String to;

    private List<String> visibleIds = new ArrayList<>();

    public BatchPrivacyRequest(String to, List<String> visibleIds, String... from) {
        // This is a fixed-size list backed by the varargs array; passing no from values gives an
        // empty list.
        this.from = Arrays.asList(from);
        this.to = to;
        this.visibleIds = visibleIds;
    }

    public BatchPrivacyRequest(String to, String... from) {
        this.from = Arrays.asList(from);
        this.to = to;
    }

}
