/*
 * Receives the reward the server granted for a task, with its record id, or a failure code and
 * message.
 */
package com.bytedance.ug.sdk.luckycat.api.callback;

import com.bytedance.ug.sdk.luckycat.api.model.RewardMoney;

public interface IGetRewardTaskCallback {

    void onSuccess(String id, RewardMoney rewardMoney);

    void onFailed(int code, String msg);
}
