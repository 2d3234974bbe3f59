package com.seltanex.soltefen.views.VideoSpace.dataModel.pojo;

/**
 * A promotion the VIP page shows (top bar, content, bottom bar, refund notice): its title,
 * picture and link; payment_id names the payment a refund notice is about.
 */
public class VipPromotionBanner {
    public String title;
    public String picture;
    public String url;
    public Long payment_id;
}
