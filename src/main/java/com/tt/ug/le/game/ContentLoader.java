/*
 * Loads the text at a URL with a GET, answering an empty string when it can't be had.
 */
package com.tt.ug.le.game;

import android.content.Context;

public final class ContentLoader {

    private static ContentLoader instance;

    private ContentLoader() {
    }

    public static synchronized ContentLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ContentLoader();
        }
        return instance;
    }

    public String load(String url) {
        try {
            return HttpHelper.request(HttpHelper.GET, url);
        } catch (Exception e) {
            CatLog.d("luckycat", "ContentLoader load failed: " + e);
            return "";
        }
    }
}
