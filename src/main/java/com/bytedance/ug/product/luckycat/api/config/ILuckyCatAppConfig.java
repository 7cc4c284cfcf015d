/*
 * Implemented by the host: its app id and its account platform id.
 */
package com.bytedance.ug.product.luckycat.api.config;

public interface ILuckyCatAppConfig {

    int getAppId();

    String getAccountPlatformId();
}
