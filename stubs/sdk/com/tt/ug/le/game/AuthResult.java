/*
 * Stand-in for the account SDK's sign-in failures (a sign-in service that can't be had here): a
 * Failure carries the account server's error, the platform's auth error, or both.
 */
package com.tt.ug.le.game;

public final class AuthResult {

    private AuthResult() {
    }

    public static final class Failure {
        public ApiError apiError;
        public AuthError authError;
    }

    public static final class ApiError {
        public int errorCode;
        public String errorMessage;
    }

    public static final class AuthError {
        public final int code;
        public final String message;

        AuthError(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
