package com.seltanex.soltefen.repository.server.model;

import java.util.List;

/**
 * One page of the feedback the user sent and the replies to it. next_page is 0 on the last page.
 */
public class FeedbackItemList {
    public List<FeedbackItem> list;
    public int next_page;
}
