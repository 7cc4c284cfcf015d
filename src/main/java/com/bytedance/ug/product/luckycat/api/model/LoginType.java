/*
 * The sign-in platforms login accepts; WeChat is the only one.
 */
package com.bytedance.ug.product.luckycat.api.model;

public enum LoginType {
    WECHAT
}
