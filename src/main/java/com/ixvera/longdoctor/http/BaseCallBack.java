package com.ixvera.longdoctor.http;

import java.io.IOException;

import okhttp3.Call;

/**
 * The outcome of one request, delivered on the UI thread: onSuccess(data, msg) for code 1, with
 * data the JSON text of the reply's data ("" when there is none); onError(code, msg) for any other
 * code; onFailure when the server cannot be reached or its reply cannot be read.
 */
public abstract class BaseCallBack<T> {

    public abstract void onSuccess(T data, String msg);

    public abstract void onError(int code, String msg);

    public abstract void onFailure(Call call, IOException e);
}
