package com.seltanex.soltefen.views.VideoSpace.models;

import java.util.List;

/**
 * One Google Play purchase receipt sent to the server to be checked and booked.
 */
public class ConsumeToServer {
    public long baby_id;
    public String gp_product_id;
    public List<String> gp_previous_product_ids;
    public String gp_purchase_token;
    public String original_json;

    public ConsumeToServer(long baby_id, String gp_product_id, List<String> gp_previous_product_ids,
                           String gp_purchase_token, String original_json) {
        this.baby_id = baby_id;
        this.gp_product_id = gp_product_id;
        this.gp_previous_product_ids = gp_previous_product_ids;
        this.gp_purchase_token = gp_purchase_token;
        this.original_json = original_json;
    }
}
