// Stand-in for the Symetia video device SDK (com.symetia, not served by any registry here; its native
// library librmmobilesdk.so is absent): only the members this project calls, written from its callers.
package com.symetia.netdevice;

import com.symetia.netdevice.devtype.STNetDevMsgType;

/**
 * Receives what a logged-in device reports: the kind, the message bytes (JSON text), their length
 * and the event's extra number.
 */
public interface STNetDeviceCallback {
    void deviceMsgCallback(STNetDevMsgType type, byte[] content, int len, int extEvent);
}
