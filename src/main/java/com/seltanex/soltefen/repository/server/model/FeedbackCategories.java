package com.seltanex.soltefen.repository.server.model;

import java.util.Map;

/**
 * The feedback categories: the key sent with a feedback and its display name.
 */
public class FeedbackCategories {
    public Map<String, String> categories;
}
