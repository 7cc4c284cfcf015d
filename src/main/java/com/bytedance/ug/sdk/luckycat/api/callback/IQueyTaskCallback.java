/*
 * Receives what the server granted for one task key, in all and how many times, or a failure
 * code and message.
 */
package com.bytedance.ug.sdk.luckycat.api.callback;

import com.bytedance.ug.sdk.luckycat.api.model.RewardMoney;

public interface IQueyTaskCallback {

    void onSuccess(RewardMoney rewardMoney, int times);

    void onFailed(int code, String msg);
}
