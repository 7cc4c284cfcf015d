/*
 * Implemented by the host: told whenever the SDK's state changes, true once it is ready for use.
 */
package com.bytedance.ug.product.luckycat.api.config;

public interface ILuckyCatFunctionConfig {

    void updateLuckyCatState(boolean isAppReady);
}
