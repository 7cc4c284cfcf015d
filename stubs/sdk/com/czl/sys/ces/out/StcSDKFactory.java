/*
 * Stand-in for the outside security SDK, which can't be had here: it only records that it was
 * started and keeps the device and install ids it is given.
 */
package com.czl.sys.ces.out;

import android.content.Context;

public final class StcSDKFactory {

    private static final StcSDKFactory INSTANCE = new StcSDKFactory();
    private Context context;
    private String deviceId;
    private String installId;

    private StcSDKFactory() {
    }

    public static StcSDKFactory getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        this.context = context;
    }

    public synchronized void setParams(String deviceId, String installId) {
        this.deviceId = deviceId;
        this.installId = installId;
    }

    public synchronized String getDeviceId() {
        return deviceId;
    }

    public synchronized String getInstallId() {
        return installId;
    }
}
