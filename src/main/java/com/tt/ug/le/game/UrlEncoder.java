/*
 * Readies URLs for sending: encode percent-encodes the characters a URL can't hold and leaves the
 * rest, and toRequestUrl resolves an endpoint path against the network client's base URL.
 */
package com.tt.ug.le.game;

import java.net.URI;
import java.nio.charset.StandardCharsets;

public final class UrlEncoder {

    private static final String UNSAFE = "\"<>\\^`{|}";

    private UrlEncoder() {
    }

    public static String encode(String url) {
        if (url == null) {
            return null;
        }
        StringBuilder out = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xff;
            if (c > ' ' && c < 0x7f && UNSAFE.indexOf(c) < 0) {
                out.append((char) c);
            } else {
                out.append('%').append(String.format("%02X", c));
            }
        }
        return out.toString();
    }

    public static String toRequestUrl(String url) {
        return URI.create(CatConfig.Holder.get().networkClient.getBaseUrl()).resolve(url).toString();
    }
}
