package com.seltanex.soltefen.repository.server.model;

/**
 * Answer of users/login_available: result is true when no account uses this e-mail or phone yet.
 */
public class EmailCheckModel {
    public boolean result;
}
