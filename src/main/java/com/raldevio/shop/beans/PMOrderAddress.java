package com.raldevio.shop.beans;

import java.io.Serializable;

/**
 * A delivery address. An id of 0 marks an address not yet saved on the server; area codes of 0
 * mark an area not picked yet.
 */
public class PMOrderAddress implements Serializable {
    public long id;
    public String receiver_name;
    public String phone;
    public int province;
    public String province_name;
    public int city;
    public String city_name;
    public int district;
    public String district_name;
    public String address;
    public boolean primary;

    /**
     * Province, city, district and street in one line; missing parts are left out.
     */
    public String getFullAddress() {
        StringBuilder sb = new StringBuilder();
        if (province_name != null) sb.append(province_name);
        if (city_name != null) sb.append(city_name);
        if (district_name != null) sb.append(district_name);
        if (address != null) sb.append(address);
        return sb.toString();
    }
}
