/*
 * Fetches the user's own invite code and returns it on the main thread. run sends a GET with
 * common parameters added; the server tells users apart by the device id among them. A
 * successful reply's data.invite_code goes to onSuccess. A missing data object, an empty reply or
 * a thrown error gives onFailed with 10002, and non-success replies give the server's
 * err_no/err_tips.
 */
package com.tt.ug.le.game;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.ug.sdk.luckycat.api.callback.IGetInviteCodeCallback;

import org.json.JSONObject;

public final class GetInviteCodeTask implements Runnable {
    IGetInviteCodeCallback callback;

    public GetInviteCodeTask(IGetInviteCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        try {
            String getUrl = RequestClient.Holder.getInstance().appendCommonParams(ApiUrls.inviteCodeUrl);
            String result = RequestClient.Holder.getInstance().doGet(getUrl);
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
            final JSONObject dataJsonObject = new JSONObject(result);
            if (ResponseChecker.isSuccess(dataJsonObject)) {
                JSONObject data = dataJsonObject.optJSONObject("data");
                if (data != null) {
                    final String inviteCode = data.optString("invite_code");
                    mainThreadHandler.post(new Runnable() {
                        @Override
                        public final void run() {
                            if (callback != null) {
                                callback.onSuccess(inviteCode);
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
