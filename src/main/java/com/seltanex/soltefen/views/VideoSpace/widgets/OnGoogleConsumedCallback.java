package com.seltanex.soltefen.views.VideoSpace.widgets;

/**
 * Told by THPurchaseHelper when the billing connection is ready (onPurchaseInitFinish) and when a
 * purchase was checked by the server and consumed (onGoogleConsumed, with the baby and product).
 */
public interface OnGoogleConsumedCallback<T> {

    void onGoogleConsumed(long babyId, T product, Object... errors);

    void onPurchaseInitFinish();
}
