/*
 * Which income records the profit list holds: RMB, gold, or both.
 */
package com.bytedance.ug.sdk.luckycat.api.model;

public enum ProfitType {
    RMB, GOLD, ALL
}
