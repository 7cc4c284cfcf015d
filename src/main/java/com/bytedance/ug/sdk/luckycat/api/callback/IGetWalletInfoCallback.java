/*
 * Receives the wallet's balances, one MoneyInfo a currency, or a failure code and message.
 */
package com.bytedance.ug.sdk.luckycat.api.callback;

import com.bytedance.ug.sdk.luckycat.api.model.MoneyInfo;

import java.util.List;

public interface IGetWalletInfoCallback {

    void onSuccess(List<MoneyInfo> moneyInfoList);

    void onFailed(int code, String msg);
}
