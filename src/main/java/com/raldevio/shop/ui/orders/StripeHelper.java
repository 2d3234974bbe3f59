package com.raldevio.shop.ui.orders;

import com.stripe.android.model.CardBrand;
import com.stripe.android.model.CardParams;
import com.stripe.android.view.CardInputWidget;

/**
 * Static pass-throughs to Stripe SDK getters. There are no null checks, so a null argument throws
 * NullPointerException.
 */
public class StripeHelper {

    public static String getNumber(CardParams cardParams) {
        return cardParams.getNumber();
    }

    public static CardBrand getBrand(CardInputWidget cardInputWidget) {
        return cardInputWidget.getBrand();
    }
}
