// Stand-in for the Symetia video device SDK (com.symetia, not served by any registry here; its native
// library librmmobilesdk.so is absent): only the members this project calls, written from its callers.
package com.symetia.netdevice.devtype;

/**
 * Protocol used to reach a device; LINK_1078 is JT/T 1078 through a proxy server.
 */
public enum STLinkType {
    LINK_1078
}
