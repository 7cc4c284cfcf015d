/*
 * Converts between MoneyType and the server's reward_type strings: "rmb" and RMB, "gold" and
 * GOLD; anything else converts to null.
 */
package com.tt.ug.le.game;

import com.bytedance.ug.sdk.luckycat.api.model.MoneyType;

public final class MoneyTypeConverter {

    private MoneyTypeConverter() {
    }

    public static MoneyType fromRewardType(String rewardType) {
        if ("rmb".equals(rewardType)) {
            return MoneyType.RMB;
        }
        if ("gold".equals(rewardType)) {
            return MoneyType.GOLD;
        }
        return null;
    }

    public static String toRewardType(MoneyType moneyType) {
        if (moneyType == MoneyType.RMB) {
            return "rmb";
        }
        if (moneyType == MoneyType.GOLD) {
            return "gold";
        }
        return null;
    }
}
