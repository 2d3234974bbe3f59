package com.seltanex.soltefen.repository.server.model;

/**
 * Answer of the current-password check.
 */
public class PasswordVerifyResult {
    public boolean result;
}
