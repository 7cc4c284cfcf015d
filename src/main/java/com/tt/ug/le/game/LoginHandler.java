/*
 * A sign-in platform's login: it reports the outcome to the given ILoginCallback.
 */
package com.tt.ug.le.game;

import com.bytedance.ug.product.luckycat.api.callback.ILoginCallback;

public interface LoginHandler {

    void login(ILoginCallback callback);
}
