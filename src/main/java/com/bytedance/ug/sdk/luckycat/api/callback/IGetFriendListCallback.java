/*
 * Receives one page of invitees: a FriendListInfo, the entries, whether more exist and the offset
 * to pass next, or a failure code and message.
 */
package com.bytedance.ug.sdk.luckycat.api.callback;

import com.bytedance.ug.sdk.luckycat.api.model.FriendInfo;
import com.bytedance.ug.sdk.luckycat.api.model.FriendListInfo;

import java.util.List;

public interface IGetFriendListCallback {
    /**
     * 获取徒弟列表成功
     */
    void onSuccess(FriendListInfo friendListInfo, List<FriendInfo> friendInfoList, boolean hasMore, String offset);

    /**
     * 获取徒弟列表失败
     */
    void onFailed(int code, String msg);
}
