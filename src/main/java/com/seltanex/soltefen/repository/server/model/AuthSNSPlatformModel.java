package com.seltanex.soltefen.repository.server.model;

/**
 * A Facebook or Google account linked to the user (provider "facebook" or "google"): the link's
 * id, the account's name, and whether the user signed up with it (then it cannot be unlinked).
 */
public class AuthSNSPlatformModel {
    public long id;
    public String provider;
    public String uid;
    public String name;
    public String email;
    public boolean register;
    public String expires_at;
}
