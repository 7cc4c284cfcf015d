/*
 * Fetches one page of the users who bound this user's invite code and returns them on the main
 * thread, with a FriendListInfo carrying their total and the paging information. The constructor
 * normalizes the offset. run sends num and offset as a GET query with the common parameters added
 * and maps each record_list entry to a FriendInfo. Failures go to onFailed with the server's
 * err_no/err_tips, or with 10002 for an empty reply, a missing record list or a thrown error.
 */
package com.tt.ug.le.game;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.ug.sdk.luckycat.api.callback.IGetFriendListCallback;
import com.bytedance.ug.sdk.luckycat.api.model.FriendInfo;
import com.bytedance.ug.sdk.luckycat.api.model.FriendListInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GetFriendListTask implements Runnable {
    IGetFriendListCallback callback;
    private int num;
    private String offset;

    public GetFriendListTask(int num, String offset, IGetFriendListCallback callback) {
        this.callback = callback;
        this.num = num;
        this.offset = offset;
        // A null or empty offset becomes "0", so the first page is requested from offset 0.
        if (TextUtils.isEmpty(this.offset)) {
            this.offset = "0";
        }
    }

    @Override
    public final void run() {
        final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        try {
            StringBuilder cb = new StringBuilder(ApiUrls.friendListUrl).append("?")
                    .append("num=").append(this.num).append("&")
                    .append("offset=").append(this.offset);
            String getUrl = RequestClient.Holder.getInstance().appendCommonParams(cb.toString());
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
                final String responseOffset = data.optString("offset");
                final boolean hasMore = data.optBoolean("has_more");
                final FriendListInfo friendListInfo = new FriendListInfo();
                friendListInfo.setTotal(data.optInt("total"));
                JSONArray array = data.optJSONArray("record_list");
                final List<FriendInfo> friendInfoList = new ArrayList<FriendInfo>();
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        FriendInfo friendInfo = new FriendInfo();
                        friendInfo.setUserId(object.optLong("user_id"));
                        friendInfo.setBindTime(object.optLong("bind_time"));
                        friendInfoList.add(friendInfo);
                    }
                    mainThreadHandler.post(new Runnable() {
                        @Override
                        public final void run() {
                            if (callback != null) {
                                callback.onSuccess(friendListInfo, friendInfoList, hasMore, responseOffset);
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
