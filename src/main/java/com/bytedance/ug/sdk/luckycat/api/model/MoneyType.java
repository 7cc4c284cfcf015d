/*
 * The wallet's two currencies: cash in RMB and gold coins.
 */
package com.bytedance.ug.sdk.luckycat.api.model;

public enum MoneyType {
    RMB, GOLD
}
