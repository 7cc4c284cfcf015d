/*
 * Receives the inviter's MentorInfo on success, or a failure code and message.
 */
package com.bytedance.ug.sdk.luckycat.api.callback;

import com.bytedance.ug.sdk.luckycat.api.model.MentorInfo;

public interface IGetMentorInfoCallback {

    /**
     * 获取师傅（邀请人）信息成功
     */
    void onSuccess(MentorInfo info);

    /**
     * 获取师傅（邀请人）信息失败
     */
    void onFailed(int code, String msg);
}
