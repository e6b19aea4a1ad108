// Stand-in for the Symetia video device SDK (com.symetia, not served by any registry here; its native
// library librmmobilesdk.so is absent): only the members this project calls, written from its callers.
package com.symetia.netdevice;

/**
 * A long the native side writes back into (out parameter).
 */
public class WrapLong {
    public long value;
}
