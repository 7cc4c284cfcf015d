/*
 * How a request body is compressed before it is sent.
 */
package com.tt.ug.le.game;

public final class RequestCompression {

    private RequestCompression() {
    }

    public enum Type {
        NONE, GZIP
    }
}
