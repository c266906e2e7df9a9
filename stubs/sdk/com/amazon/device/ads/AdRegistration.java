// Stand-in for the Amazon Mobile Ads SDK (an ad network, not rebuilt): keeps the registration settings.
package com.amazon.device.ads;

public class AdRegistration {
    static String appKey;
    static boolean testing;
    static boolean logging;

    public static void setAppKey(String key) {
        appKey = key;
    }

    /**
     * Only stored; the SDK then serves test ads.
     */
    public static void enableTesting(boolean enable) {
        testing = enable;
    }

    public static void enableLogging(boolean enable) {
        logging = enable;
    }
}
