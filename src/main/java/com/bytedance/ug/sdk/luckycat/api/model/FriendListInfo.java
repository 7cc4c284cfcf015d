/*
 * What the friend list says of the whole list: how many users bound this user's code.
 */
package com.bytedance.ug.sdk.luckycat.api.model;

public class FriendListInfo {
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
