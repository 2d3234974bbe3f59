package com.raldevio.shop.beans;

import java.io.Serializable;

/**
 * A line of goods in the cart or in an order: the variant (and customised work) bought, how many,
 * and its prices.
 */
public class PMOrderGoods implements Serializable {
    public long variant_id;
    public long customizable_id;
    public long shopping_cart_id;
    public int quantity;
    public String variant_name;
    public String description;
    public String cover_url;
    public float price;
    public float vip_price;
    public String currency;
    public boolean active;

    /**
     * What the user pays for one: the VIP price for a VIP user, else the price.
     */
    public float getRealPrice() {
        return PMUser.INSTANCE.isVIP() ? vip_price : price;
    }
}
