package com.seltanex.soltefen.models;

/**
 * The inviting or invited user of an invitation, with the relation they have (or are offered) to
 * the baby.
 */
public class UserForInvition {
    public long id;
    public String name;
    public String avatar;
    public String relation;
}
