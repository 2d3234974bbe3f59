package com.seltanex.soltefen.repository.server.model;

/**
 * One of the default backgrounds of a baby's page the server offers.
 */
public class ServerDefaultBGs {
    public String url;
}
