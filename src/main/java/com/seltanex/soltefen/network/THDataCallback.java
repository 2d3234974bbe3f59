package com.seltanex.soltefen.network;

import com.seltanex.soltefen.repository.server.model.ServerError;

/**
 * Result of a server request, delivered by THRetrofitCallback: dataLoadSuccess with the HTTP code
 * and the parsed body for a 2xx answer, dataLoadFail with the code (0 when no answer came) and the
 * server's error otherwise.
 */
public abstract class THDataCallback<T> {

    public abstract void dataLoadSuccess(int code, T t);

    public abstract void dataLoadFail(int code, ServerError serverError);
}
