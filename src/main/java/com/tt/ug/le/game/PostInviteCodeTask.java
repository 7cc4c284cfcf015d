/*
 * Binds the owner of an invite code as the user's mentor and reports it on the main thread. run
 * posts the code as invite_code to the bind URL with common parameters added. A successful reply
 * with a data object calls onSuccess. A missing data object, an empty reply or a thrown error
 * gives onFailed with 10002, and refusals (an unknown code, the user's own code, a mentor already
 * bound) give the server's err_no/err_tips.
 */
package com.tt.ug.le.game;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.ug.sdk.luckycat.api.callback.IPostInviteCodeCallback;

import org.json.JSONObject;

public final class PostInviteCodeTask implements Runnable {
    IPostInviteCodeCallback callback;
    private String inviteCode;

    public PostInviteCodeTask(String inviteCode, IPostInviteCodeCallback callback) {
        this.callback = callback;
        this.inviteCode = inviteCode;
    }

    @Override
    public final void run() {
        final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        try {
            String getUrl = RequestClient.Holder.getInstance().appendCommonParams(ApiUrls.postInviteCodeUrl);
            JSONObject postJson = new JSONObject();
            postJson.put("invite_code", this.inviteCode);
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
            final JSONObject dataJsonObject = new JSONObject(result);
            if (ResponseChecker.isSuccess(dataJsonObject)) {
                if (dataJsonObject.optJSONObject("data") != null) {
                    mainThreadHandler.post(new Runnable() {
                        @Override
                        public final void run() {
                            if (callback != null) {
                                callback.onSuccess();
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
