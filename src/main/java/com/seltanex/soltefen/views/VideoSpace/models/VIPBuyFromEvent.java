/*
 * Carries the source string that led to a VIP purchase page.
 */
package com.seltanex.soltefen.views.VideoSpace.models;

public class VIPBuyFromEvent {

    public String VIP_From;

    public VIPBuyFromEvent(String vip_From) {
        VIP_From = vip_From;
    }
}
