/*
 * The SDK's HTTP helpers on HttpURLConnection: a plain GET or POST, a form request, and a POST of
 * raw data that GZIP compresses, saying so in Content-Encoding. Each answers the reply's text and
 * throws on a connection or HTTP error.
 */
package com.tt.ug.le.game;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.zip.GZIPOutputStream;

public final class HttpHelper {

    /**
     * request and requestForm treat any method value other than GET as POST.
     */
    public static final int GET = 0;
    public static final int POST = 1;
    /**
     * Used for both the connect and the read timeout, i.e. 15 seconds each.
     */
    private static final int TIMEOUT_MS = 15000;

    private HttpHelper() {
    }

    public static String request(int method, String url) throws IOException {
        if (method == GET) {
            return read(open(url, "GET"));
        }
        // A non-GET plain request sends a POST with an empty body labelled as JSON.
        return post(url, new byte[0], RequestCompression.Type.NONE, "application/json; charset=utf-8");
    }

    public static String requestForm(int method, String url, List<FormParam> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (FormParam param : params) {
            if (form.length() > 0) {
                form.append('&');
            }
            // Both parts are form-encoded in UTF-8, e.g. name "a b" and value "x&y" give
            // "a+b=x%26y"; pairs are joined with '&'.
            form.append(URLEncoder.encode(param.name, "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.value, "UTF-8"));
        }
        if (method == GET) {
            // The form is joined with '&' when the URL already has a query, e.g. "/p?x=1" plus
            // "a=2" gives "/p?x=1&a=2", and with '?' otherwise.
            return request(GET, url + (url.contains("?") ? "&" : "?") + form);
        }
        return post(url, form.toString().getBytes("UTF-8"), RequestCompression.Type.NONE,
                "application/x-www-form-urlencoded");
    }

    public static String post(String url, byte[] data, RequestCompression.Type compression, String contentType)
            throws IOException {
        HttpURLConnection connection = open(url, "POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", contentType);
        if (compression == RequestCompression.Type.GZIP) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(zipped);
            gzip.write(data);
            // Closing finishes the GZIP stream and writes its trailer; reading the bytes before
            // this would send an incomplete body.
            gzip.close();
            data = zipped.toByteArray();
            // Only set when the body really was compressed, so the server knows to inflate it.
            connection.setRequestProperty("Content-Encoding", "gzip");
        }
        OutputStream out = connection.getOutputStream();
        try {
            out.write(data);
        } finally {
            // The output stream is closed even if the write fails, before the reply is read.
            out.close();
        }
        return read(connection);
    }

    private static HttpURLConnection open(String url, String method) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        return connection;
    }

    private static String read(HttpURLConnection connection) throws IOException {
        try {
            // For a 4xx or 5xx status HttpURLConnection throws here, which is how HTTP errors
            // reach the caller as IOException.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            // Decoded as UTF-8 whatever charset the reply declares.
            return body.toString("UTF-8");
        } finally {
            // The connection is released in every case, including when reading throws.
            connection.disconnect();
        }
    }
}
