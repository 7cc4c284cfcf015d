/*
 * Tells a successful server reply: one whose err_no is 0.
 */
package com.tt.ug.le.game;

import org.json.JSONObject;

public final class ResponseChecker {

    private ResponseChecker() {
    }

    public static boolean isSuccess(JSONObject reply) {
        return reply != null && reply.optInt("err_no", -1) == 0;
    }
}
