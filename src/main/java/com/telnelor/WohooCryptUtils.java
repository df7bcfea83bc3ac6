package com.telnelor;

import android.content.Context;

public final class WohooCryptUtils {

    static {
        // Must run before any native method is called, or each call throws UnsatisfiedLinkError.
        System.loadLibrary("crypt_tools");
    }

    public static native String init(Context appContext);

    public static native byte[] encryptData(byte[] bytes);

    public static native byte[] decryptData(byte[] bytes);

    public static native byte[] encryptAESData(byte[] bytes);

    public static native byte[] decryptAESData(byte[] bytes);

}
