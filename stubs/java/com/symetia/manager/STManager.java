// Stand-in for the Symetia video device SDK (com.symetia, not served by any registry here; its native
// library librmmobilesdk.so is absent): only the members this project calls, written from its callers.
package com.symetia.manager;

/**
 * Start-up of the SDK. Devices refuse to log in until it has run; running it again changes nothing.
 */
public class STManager {
    private static volatile boolean initialized;

    public static synchronized int initMiddleWare() {
        initialized = true;
        return 0;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
