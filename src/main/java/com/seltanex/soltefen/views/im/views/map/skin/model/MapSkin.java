/*
 * Plain data holder pairing a map skin's id with its name.
 */
package com.seltanex.soltefen.views.im.views.map.skin.model;

public class MapSkin {
    public String id;
    public String name;
}
