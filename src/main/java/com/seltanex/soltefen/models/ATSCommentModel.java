package com.seltanex.soltefen.models;

/**
 * Someone a comment mentions (@): the user's id and the name shown.
 */
public class ATSCommentModel {
    public String id;
    public String display_name;
}
