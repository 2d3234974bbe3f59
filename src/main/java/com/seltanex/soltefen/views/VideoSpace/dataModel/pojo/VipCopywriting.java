package com.seltanex.soltefen.views.VideoSpace.dataModel.pojo;

/**
 * The texts of the VIP page the server sends (HTML): a title and a message, which may hold
 * %{remove_date}.
 */
public class VipCopywriting {
    public String title;
    public String message;
}
