/*
 * Sends one request to the backend and turns its reply into callback calls. A Builder collects the
 * url, params and files, and build wraps that same Builder. enqueue then reads the stored token,
 * asks Builder.body for the encoding, and queues the call on one shared OkHttpClient. OkHttp
 * answers on a background thread, so each outcome is posted to the given Activity's UI thread.
 * Network or parse trouble goes to onFailure, code 1 goes to onSuccess, and any other code goes to
 * onError.
 */
package com.ixvera.longdoctor.http;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvera.longdoctor.MyApplication;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One request to the backend. The params go as a JSON body after json(), as multipart form data
 * when files were added, else as a form. Every request carries the stored login token in the
 * header "token". The reply {code, msg, data} is handed to the callback on the UI thread.
 */
public class BaseOkHttpClient {

    /**
     * One client serves all requests, so calls share OkHttp's connection pool and dispatcher
     * instead of each building its own.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * This is the only reply code routed to onSuccess; every other value, including 0, goes to
     * onError.
     */
    private static final int CODE_SUCCESS = 1;

    private final Builder mBuilder;

    private BaseOkHttpClient(Builder builder) {
        mBuilder = builder;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void enqueue(final Activity activity, final BaseCallBack<String> callBack) {
        // When there is no preference provider, the token is an empty string instead of a call on
        // null.
        String token = MyApplication.mPreferenceProvider == null ? "" : MyApplication.mPreferenceProvider.getToken();
        Request request = new Request.Builder()
                .url(mBuilder.url)
                .header("token", token)
                .method(mBuilder.method, mBuilder.body())
                .build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                // Posted to the UI thread so the callback can touch views, as the success path
                // does.
                activity.runOnUiThread(() -> callBack.onFailure(call, e));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                final int code;
                final String msg;
                final String data;
                try {
                    // A body can be read only once, so the whole text is taken here. A missing
                    // body becomes empty text, which fails the object step below and so ends in
                    // onFailure.
                    String body = response.body() == null ? "" : response.body().string();
                    // A reply that is not a JSON object, or that has no numeric code, throws here
                    // or on the next line and goes to the catch.
                    JsonObject envelope = JsonParser.parseString(body).getAsJsonObject();
                    code = envelope.get("code").getAsInt();
                    msg = text(envelope.get("msg"));
                    data = text(envelope.get("data"));
                } catch (Exception e) {
                    // IOExceptions pass through unchanged. Parse errors are wrapped so onFailure
                    // keeps its IOException signature, and the message carries the request URL.
                    final IOException failure = e instanceof IOException ? (IOException) e
                            : new IOException("unreadable reply from " + call.request().url(), e);
                    activity.runOnUiThread(() -> callBack.onFailure(call, failure));
                    return;
                } finally {
                    // Runs on every path, including the early return, so the response is closed
                    // whether parsing worked or not.
                    response.close();
                }
                // Reached only after all three finals were assigned in the try, which is what lets
                // this lambda capture them.
                activity.runOnUiThread(() -> {
                    if (code == CODE_SUCCESS) {
                        callBack.onSuccess(data, msg);
                    } else {
                        callBack.onError(code, msg);
                    }
                });
            }
        });
    }

    /**
     * A string value unquoted, an object or array as its JSON text, null or absent as "".
     */
    private static String text(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return "";
        }
        // Examples: the string "ok" gives ok, the number 5 gives "5", and the object {"a":1} gives
        // its JSON text {"a":1}, which callers then parse themselves.
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    public static class Builder {
        private String url;
        /**
         * POST is the default, and the only setter, post(), sets POST again, so every request
         * built here goes out as POST.
         */
        private String method = "POST";
        private boolean isJson;
        /**
         * Insertion order is kept, so params go out in the order they were added. Adding the same
         * key again replaces the value but keeps its first position.
         */
        private final Map<String, Object> params = new LinkedHashMap<>();
        private final List<FilePart> files = new ArrayList<>();

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder addParam(String key, int value) {
            params.put(key, value);
            return this;
        }

        public Builder addParam(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Builder addFile(String key, String fileName, File file) {
            files.add(new FilePart(key, fileName, file));
            return this;
        }

        public Builder post() {
            method = "POST";
            return this;
        }

        public Builder json() {
            isJson = true;
            return this;
        }

        public BaseOkHttpClient build() {
            return new BaseOkHttpClient(this);
        }

        /**
         * json() wins even when files were added, and then the files are not sent. Multipart is
         * used only when files exist; otherwise the body is a form, which is empty when there are
         * no params.
         */
        private RequestBody body() {
            if (isJson) {
                // Example: params a=1 and b="x" become {"a":1,"b":"x"}; ints stay numbers because
                // the map holds Integer and String values.
                return RequestBody.create(JSON, new Gson().toJson(params));
            }
            if (!files.isEmpty()) {
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, Object> param : params.entrySet()) {
                    // Multipart text parts carry strings, so int values are sent as their decimal
                    // text.
                    multipart.addFormDataPart(param.getKey(), String.valueOf(param.getValue()));
                }
                for (FilePart part : files) {
                    // The content type is guessed from the file name's extension and falls back to
                    // application/octet-stream when it is unknown.
                    String type = URLConnection.guessContentTypeFromName(part.fileName);
                    multipart.addFormDataPart(part.key, part.fileName,
                            RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), part.file));
                }
                return multipart.build();
            }
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                form.add(param.getKey(), String.valueOf(param.getValue()));
            }
            return form.build();
        }
    }

    private static class FilePart {
        final String key;
        final String fileName;
        final File file;

        FilePart(String key, String fileName, File file) {
            this.key = key;
            this.fileName = fileName;
            this.file = file;
        }
    }
}
