// Stand-in for the Symetia video device SDK (com.symetia, not served by any registry here; its native
// library librmmobilesdk.so is absent): only the members this project calls, written from its callers.
package com.symetia.netdevice;

import com.symetia.common.STResponseData;
import com.symetia.manager.STManager;
import com.symetia.netdevice.devtype.STNetDevMsgType;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * A device reached through a proxy server. Logging in needs the SDK started and a proxy address
 * and port; no connection is made. While logged in, the device and its streams report their
 * messages to the callback given at login, on the thread of the call that caused them.
 */
public class STNetDevice {
    private STNetDeviceInfo info;
    private STNetDeviceCallback callback;

    public synchronized STResponseData loginServer(STNetDeviceInfo info, STNetDeviceCallback callback) {
        if (!STManager.isInitialized()) {
            return new STResponseData(STResponseData.ERR_NOT_INIT, "");
        }
        if (info.proxyServerIP == null || info.proxyServerIP.isEmpty()
                || info.proxyServerPort <= 0 || info.proxyServerPort > 65535) {
            return new STResponseData(STResponseData.ERR_NO_SERVER, "");
        }
        this.info = info;
        this.callback = callback;
        report(STNetDevMsgType.NMSG_DEV_ONLINE, "{\"SIMCARDNUM\":" + JSONObject.quote(info.simCardNum) + "}", 0);
        return new STResponseData(0, "{\"RESPONSE\":{\"ERRORCODE\":0}}");
    }

    public synchronized void logoutDevice(STNetDeviceCallback callback) {
        info = null;
        this.callback = null;
    }

    public synchronized boolean isLogin() {
        return info != null;
    }

    /**
     * Hands a message to the callback given at login; nothing happens when logged out.
     */
    public void report(STNetDevMsgType type, String json, int extEvent) {
        STNetDeviceCallback cb;
        synchronized (this) {
            cb = callback;
        }
        if (cb != null) {
            byte[] content = json.getBytes(StandardCharsets.UTF_8);
            cb.deviceMsgCallback(type, content, content.length, extEvent);
        }
    }
}
