package com.raldevio.shop.server.networks;

import com.raldevio.shop.beans.PMHello;
import com.raldevio.shop.utils.RaldeVio;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ================================================
 * Answer of a shop server call: dataLoadSuccess with the body of a 2xx response, dataLoadFail with
 * the server's error otherwise (code -1 when no response came).
 * Both do nothing unless overridden. A hello answer also stores the Stripe key it carries.
 * ================================================
 */
public class PMNetworkCallback<T> implements Callback<T> {

    public void dataLoadSuccess(int code, T data) {
    }

    public void dataLoadFail(int code, PMServerErr err) {
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            T body = response.body();
            if (body instanceof PMHello) {
                RaldeVio.INSTANCE.setStripeKey(((PMHello) body).getStripe_public_key());
            }
            dataLoadSuccess(response.code(), body);
        } else {
            dataLoadFail(response.code(), PMServerErr.fromResponse(response));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        RaldeVio.INSTANCE.e("Shop request failed: " + t);
        dataLoadFail(-1, new PMServerErr(-1, t.getMessage()));
    }
}
