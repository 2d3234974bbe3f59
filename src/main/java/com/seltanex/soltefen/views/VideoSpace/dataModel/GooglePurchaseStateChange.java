/*
 * Wraps a single integer result code, set once through the constructor.
 */
package com.seltanex.soltefen.views.VideoSpace.dataModel;

public class GooglePurchaseStateChange {
    public int code;

    public GooglePurchaseStateChange(int result) {
        this.code = result;
    }
}
