/*
 * Fetches the user's balance in one or both currencies and returns it as a list of MoneyInfo on
 * the main thread. The constructor turns the requested MoneyType into the reward_type_list query
 * value. run issues a GET and checks the reply with ResponseChecker. It then turns each entry of
 * data.reward_data_list into a MoneyInfo holding its type and amount. Empty replies, a missing
 * data object and thrown errors give onFailed with 10002, and non-success replies give the
 * server's err_no/err_tips.
 */
package com.tt.ug.le.game;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.ug.sdk.luckycat.api.callback.IGetWalletInfoCallback;
import com.bytedance.ug.sdk.luckycat.api.model.MoneyInfo;
import com.bytedance.ug.sdk.luckycat.api.model.MoneyType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GetWalletInfoTask implements Runnable {
    IGetWalletInfoCallback callback;
    /**
     * Comma-separated list of reward types to query, fixed at construction.
     */
    private String typeList;

    public GetWalletInfoTask(MoneyType moneyType, IGetWalletInfoCallback callback) {
        this.callback = callback;
        // RMB maps to "rmb" and GOLD to "gold"; any other value, null included, maps to
        // "rmb,gold", so a null type asks for both balances.
        if (moneyType == MoneyType.RMB) {
            this.typeList = "rmb";
        } else if (moneyType == MoneyType.GOLD) {
            this.typeList = "gold";
        } else {
            this.typeList = "rmb,gold";
        }
    }

    @Override
    public final void run() {
        final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        try {
            StringBuilder cb = new StringBuilder(ApiUrls.walletInfoUrl);
            // Example: with a null type the query becomes
            // "<walletInfoUrl>?reward_type_list=rmb,gold".
            cb.append("?");
            cb.append("reward_type_list=");
            cb.append(this.typeList);

            String getUrl = RequestClient.Holder.getInstance().appendCommonParams(cb.toString());
            String result = RequestClient.Holder.getInstance().doGet(getUrl);
            // A null or empty body is reported as 10002 without parsing.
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
                if (data != null) {
                    // Entries are read in order, so the list follows the server's order, one
                    // MoneyInfo per entry.
                    JSONArray rewardDataArray = data.optJSONArray("reward_data_list");
                    final List<MoneyInfo> moneyInfoList = new ArrayList();
                    for (int i = 0; i < rewardDataArray.length(); i++) {
                        MoneyInfo moneyInfo = new MoneyInfo();
                        JSONObject rewardJsonObject = rewardDataArray.getJSONObject(i);
                        String rewardType = rewardJsonObject.optString("reward_type");
                        // reward_amount defaults to 0 when missing.
                        int rewardAmount = rewardJsonObject.optInt("reward_amount");
                        // The converter's result is stored without a fallback type.
                        moneyInfo.setMoneyType(MoneyTypeConverter.fromRewardType(rewardType));
                        moneyInfo.setCurrentMoney(rewardAmount);
                        moneyInfoList.add(moneyInfo);
                    }
                    mainThreadHandler.post(new Runnable() {
                        @Override
                        public final void run() {
                            if (callback != null) {
                                callback.onSuccess(moneyInfoList);
                            }
                        }
                    });
                    return;
                }
                // A success reply without a data object is reported as 10002.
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
            // Any exception raised during the request or parsing becomes a 10002 failure delivered
            // on the main thread.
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
