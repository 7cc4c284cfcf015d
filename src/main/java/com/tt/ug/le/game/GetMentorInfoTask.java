/*
 * Looks up the user's mentor, the user whose invite code this user bound, and returns it as a
 * MentorInfo on the main thread. run sends a GET with common parameters added. A successful
 * reply's user_id and invite_code fill the MentorInfo. A missing data object, an empty reply or a
 * thrown error gives onFailed with 10002, and non-success replies, such as having no mentor, give
 * the server's err_no/err_tips.
 */
package com.tt.ug.le.game;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.ug.sdk.luckycat.api.callback.IGetMentorInfoCallback;
import com.bytedance.ug.sdk.luckycat.api.model.MentorInfo;

import org.json.JSONObject;

public final class GetMentorInfoTask implements Runnable {
    IGetMentorInfoCallback callback;

    public GetMentorInfoTask(IGetMentorInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        try {
            String getUrl = RequestClient.Holder.getInstance().appendCommonParams(ApiUrls.mentorInfoUrl);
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
                    final MentorInfo mentorInfo = new MentorInfo();
                    mentorInfo.setUserId(data.optLong("user_id"));
                    mentorInfo.setInviteCode(data.optString("invite_code"));
                    mainThreadHandler.post(new Runnable() {
                        @Override
                        public final void run() {
                            if (callback != null) {
                                callback.onSuccess(mentorInfo);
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
