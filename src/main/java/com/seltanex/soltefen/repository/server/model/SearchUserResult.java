package com.seltanex.soltefen.repository.server.model;

import com.seltanex.soltefen.models.User;

import java.util.List;

/**
 * One page of the users found by phone or email; next_page is null on the last page.
 */
public class SearchUserResult {
    public List<User> users;
    public Integer next_page;
}
