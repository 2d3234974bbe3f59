package com.seltanex.soltefen.views.VideoSpace.dataModel.pojo;

/**
 * The server's text for the free-trial offer (probation_message).
 */
public class VIPFreeTryDoc {
    public String hint;
}
