/*
 * Collects purchase receipts in a public list: each addItem call appends one ConsumeToServer built
 * from its arguments, passed through in the same order.
 */
package com.seltanex.soltefen.views.VideoSpace.models;

import java.util.ArrayList;
import java.util.List;

public class ConsumeToServerList {
    public List<ConsumeToServer> receipts = new ArrayList<>();

    public void addItem(long baby_id, String gp_product_id, List<String> gp_previous_product_ids, String gp_purchase_token, String original_json) {
        receipts.add(new ConsumeToServer(baby_id, gp_product_id, gp_previous_product_ids, gp_purchase_token, original_json));
    }
}
