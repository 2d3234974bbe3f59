package com.seltanex.soltefen.repository.server.model;

/**
 * Whether the user's e-mail address has been confirmed.
 */
public class EmailVerifyResult {
    public boolean verified;

    public boolean isVerified() {
        return verified;
    }
}
