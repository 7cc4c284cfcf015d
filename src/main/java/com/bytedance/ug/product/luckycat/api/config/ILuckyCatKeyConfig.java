/*
 * Implemented by the host: the keys of the sign-in platforms, WeChat's alone.
 */
package com.bytedance.ug.product.luckycat.api.config;

public interface ILuckyCatKeyConfig {

    String getWeiXinKey();
}
