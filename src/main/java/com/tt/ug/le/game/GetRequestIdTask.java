/*
 * Asks the server for an id with an empty POST body and returns it on the main thread. The URL is
 * the request-id endpoint plus the shared client's common parameters. A reply that is non-empty,
 * passes ResponseChecker and contains a data object yields data.id through onSuccess. Every other
 * outcome calls onFailed: with the server's err_no/err_tips for non-success replies, and with
 * 10002 otherwise.
 */
package com.tt.ug.le.game;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.ug.sdk.luckycat.api.callback.IRequestIdCallback;

import org.json.JSONObject;

public final class GetRequestIdTask implements Runnable {
    IRequestIdCallback callback;

    public GetRequestIdTask(IRequestIdCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        try {
            StringBuilder cb = new StringBuilder(ApiUrls.requestIdUrl);
            String getUrl = RequestClient.Holder.getInstance().appendCommonParams(cb.toString());
            // No fields are added, so the POST sends an empty JSON object.
            JSONObject postJson = new JSONObject();
            String result = RequestClient.Holder.getInstance().doPost(getUrl, postJson);
            if (TextUtils.isEmpty(result)) {
                mainThreadHandler.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (callback != null) {
                            callback.onFailed(10002, "");
                        }
                    }
                });
                return;
            }
            JSONObject dataJsonObject = new JSONObject(result);
            if (ResponseChecker.isSuccess(dataJsonObject)) {
                JSONObject data = dataJsonObject.optJSONObject("data");
                // A success reply without a data object counts as failure (10002), not as success
                // with an empty id.
                if (data != null) {
                    // optString yields "" when data has no id field, so onSuccess can receive an
                    // empty string.
                    final String id = data.optString("id");
                    mainThreadHandler.post(new Runnable() {
                        @Override
                        public final void run() {
                            if (callback != null) {
                                callback.onSuccess(id);
                            }
                        }
                    });
                    return;
                }
                mainThreadHandler.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (callback != null) {
                            callback.onFailed(10002, "");
                        }
                    }
                });
                return;
            }
            mainThreadHandler.post(new Runnable() {
                @Override
                public final void run() {
                    int errNo = dataJsonObject.optInt("err_no");
                    String errTips = dataJsonObject.optString("err_tips");
                    if (callback != null) {
                        callback.onFailed(errNo, errTips);
                    }
                }
            });
        } catch (Throwable th) {
            mainThreadHandler.post(new Runnable() {
                @Override
                public final void run() {
                    if (callback != null) {
                        callback.onFailed(10002, "");
                    }
                }
            });
        }
    }
}
