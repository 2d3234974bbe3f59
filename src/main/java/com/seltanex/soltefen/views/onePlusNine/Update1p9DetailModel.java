/*
 * Carries a single public type string, set by the constructor.
 */
package com.seltanex.soltefen.views.onePlusNine;

public class Update1p9DetailModel {
    public String type;

    public Update1p9DetailModel(String type) {
        this.type = type;
    }
}
