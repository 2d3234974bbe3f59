package com.seltanex.soltefen.repository.server.model;

/**
 * A new login token (after the password changed).
 */
public class AuthTokenModel {
    public String auth_token;
}
