/*
 * Holds one AuthSNSPlatformModel under a single field named facebook.
 */
package com.seltanex.soltefen.repository.server.model;

public class AuthSNSPlatformFromSpModel {

    public AuthSNSPlatformModel facebook;

}
