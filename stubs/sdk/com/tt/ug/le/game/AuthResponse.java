/*
 * Stand-in for the account SDK's sign-in answer (a sign-in service that can't be had here): its
 * payload is the signed-in UserData.
 */
package com.tt.ug.le.game;

public final class AuthResponse {

    public final Object payload;

    AuthResponse(Object payload) {
        this.payload = payload;
    }
}
