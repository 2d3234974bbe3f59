package com.seltanex.soltefen.views.familytree.followlist.model;

/**
 * The server's answer for a user's followers.
 */
public class UserFollowServerModel {
}
