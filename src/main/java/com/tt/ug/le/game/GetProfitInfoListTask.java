/*
 * Fetches one page of income records on a background thread and reports the outcome on the main
 * thread. The constructor normalizes the paging offset. run builds a GET query from the income
 * type, page size and offset, and adds the shared client's common parameters. It then parses the
 * JSON reply into ProfitInfo objects. Every path posts one callback to the main looper and stops:
 * onSuccess with the list, the has_more flag and the next offset, or onFailed with the server's
 * err_no/err_tips, or with 10002 for an empty reply, a missing record list or any thrown error.
 */
package com.tt.ug.le.game;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.ug.sdk.luckycat.api.callback.IGetProfitInfoListCallback;
import com.bytedance.ug.sdk.luckycat.api.model.MoneyType;
import com.bytedance.ug.sdk.luckycat.api.model.ProfitInfo;
import com.bytedance.ug.sdk.luckycat.api.model.ProfitType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GetProfitInfoListTask implements Runnable {
    /**
     * May be null; every posted runnable checks it first, so a null callback silently drops the
     * result.
     */
    IGetProfitInfoListCallback callback;
    private int num;
    private String offset;
    private ProfitType profitType;

    public GetProfitInfoListTask(ProfitType profitType, int num, String offset, IGetProfitInfoListCallback callback) {
        this.callback = callback;
        this.num = num;
        this.offset = offset;
        // A null or empty offset becomes "0", so the query never carries an empty offset value.
        if (TextUtils.isEmpty(this.offset)) {
            this.offset = "0";
        }
        this.profitType = profitType;
    }

    @Override
    public final void run() {
        // The handler is bound to the main looper, so callbacks run on the UI thread whichever
        // thread executes run.
        final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        try {
            StringBuilder cb = new StringBuilder(ApiUrls.profitInfoListUrl).append("?").append("income_type=");
            // income_type stays 0 when profitType is null; otherwise RMB gives 1, GOLD 2, ALL 3.
            // Example: GOLD, num 20, offset null gives "?income_type=2&num=20&offset=0" before the
            // common parameters are added.
            int typeI = 0;
            if (this.profitType != null) {
                switch (this.profitType) {
                    case RMB:
                        typeI = 1;
                        break;
                    case GOLD:
                        typeI = 2;
                        break;
                    case ALL:
                        typeI = 3;
                        break;
                }
            }
            cb.append(typeI).append("&")
                    .append("num=").append(this.num).append("&")
                    .append("offset=").append(this.offset);
            String getUrl = RequestClient.Holder.getInstance().appendCommonParams(cb.toString());
            String result = RequestClient.Holder.getInstance().doGet(getUrl);
            // A null or empty body is reported as 10002 and the task returns without trying to
            // parse it.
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
                // offset and has_more are read before the records because the caller needs them to
                // request the next page.
                final String responseOffset = data.optString("offset");
                final boolean hasMore = data.optBoolean("has_more");
                JSONArray array = data.optJSONArray("record_list");
                final List<ProfitInfo> profitInfoList = new ArrayList();
                // A present but empty record_list still reports success with an empty list; only
                // an absent record_list falls through to the 10002 failure below.
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        ProfitInfo profitInfo = new ProfitInfo();
                        profitInfo.setAmount(object.optInt("reward_amount"));
                        profitInfo.setDesc(object.optString("desc"));
                        profitInfo.setTime(object.optLong("time"));
                        String rewardType = object.optString("reward_type");
                        profitInfo.setId(object.optString("income_record_id"));
                        profitInfo.setTaskKey(object.optString("task_key"));
                        MoneyType moneyType = MoneyTypeConverter.fromRewardType(rewardType);
                        // When the converter returns null for a reward_type string, GOLD is used,
                        // so every ProfitInfo carries a non-null money type.
                        if (moneyType == null) {
                            moneyType = MoneyType.GOLD;
                        }
                        profitInfo.setMoneyType(moneyType);
                        profitInfoList.add(profitInfo);
                    }
                    mainThreadHandler.post(new Runnable() {
                        @Override
                        public final void run() {
                            if (callback != null) {
                                callback.onSuccess(profitInfoList, hasMore, responseOffset);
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
            // For non-success replies the server's err_no and err_tips are forwarded; optInt and
            // optString give 0 and "" when those fields are absent.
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
