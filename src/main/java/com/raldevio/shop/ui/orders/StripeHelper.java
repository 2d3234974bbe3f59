/*
 * Static helpers that read the number and expiry month and year from Stripe CardParams, and the
 * card brand from a CardInputWidget's brand view, through the library's suffixed module-internal
 * accessors.
 */
package com.raldevio.shop.ui.orders;

import com.stripe.android.model.CardBrand;
import com.stripe.android.model.CardParams;
import com.stripe.android.view.CardInputWidget;

public class StripeHelper {

    public static String getNumber(CardParams cardParams) {
        // The suffixed accessors are internal to the payments-core module. Java can call them
        // directly, but they are tied to that library's build.
        return cardParams.getNumber$payments_core_release();
    }

    public static int getExpMonth(CardParams cardParams) {
        return cardParams.getExpMonth$payments_core_release();
    }

    public static int getExpYear(CardParams cardParams) {
        return cardParams.getExpYear$payments_core_release();
    }

    public static CardBrand getBrand(CardInputWidget cardInputWidget) {
        // The brand is read from the brand view nested in the widget, not from CardParams.
        return cardInputWidget.getCardBrandView$payments_core_release().getBrand();
    }
}
