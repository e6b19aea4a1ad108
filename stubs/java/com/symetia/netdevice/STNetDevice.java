// Stand-in for the Symetia video device SDK (com.symetia, not served by any registry here; its native
// library librmmobilesdk.so is absent): only the members this project calls, written from its callers.
package com.symetia.netdevice;

import com.symetia.common.STResponseData;
import com.symetia.manager.STManager;
import com.symetia.netdevice.devtype.STNetDevMsgType;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * A device reached through a proxy server. Logging in asks the proxy (an HTTP GET of
 * /mvsp/login at proxyServerIP:proxyServerPort) whether the terminal with that SIM number is
 * there; its answer is {"RESPONSE":{"ERRORCODE":n}}, 0 when the device can be reached. A refusal
 * comes back as ERR_REFUSED with the proxy's answer. While logged in, the device and its streams
 * report their messages to the callback given at login, on the thread of the call that caused them.
 */
public class STNetDevice {
    private static final int TIMEOUT_MS = 5000;

    private STNetDeviceInfo info;
    private STNetDeviceCallback callback;

    public STResponseData loginServer(STNetDeviceInfo info, STNetDeviceCallback callback) {
        if (!STManager.isInitialized()) {
            return new STResponseData(STResponseData.ERR_NOT_INIT, "");
        }
        if (info.proxyServerIP == null || info.proxyServerIP.isEmpty()
                || info.proxyServerPort <= 0 || info.proxyServerPort > 65535) {
            return new STResponseData(STResponseData.ERR_NO_SERVER, "");
        }
        String answer;
        try {
            answer = askProxy(info);
        } catch (IOException e) {
            return new STResponseData(STResponseData.ERR_CONNECT, "");
        }
        try {
            if (new JSONObject(answer).getJSONObject("RESPONSE").getInt("ERRORCODE") != 0) {
                return new STResponseData(STResponseData.ERR_REFUSED, answer);
            }
        } catch (JSONException e) {
            return new STResponseData(STResponseData.ERR_REFUSED, answer);
        }
        synchronized (this) {
            this.info = info;
            this.callback = callback;
        }
        report(STNetDevMsgType.NMSG_DEV_ONLINE, "{\"SIMCARDNUM\":" + JSONObject.quote(info.simCardNum) + "}", 0);
        return new STResponseData(0, answer);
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

    private static String askProxy(STNetDeviceInfo info) throws IOException {
        String host = info.proxyServerIP.contains(":") ? "[" + info.proxyServerIP + "]" : info.proxyServerIP;
        String query = "simCardNum=" + URLEncoder.encode(String.valueOf(info.simCardNum), "UTF-8")
                + "&deviceName=" + URLEncoder.encode(String.valueOf(info.deviceName), "UTF-8")
                + "&plateColorID=" + info.plateColorID + "&linkType=" + info.linkType;
        HttpURLConnection connection = (HttpURLConnection) new URL("http", host, info.proxyServerPort,
                "/mvsp/login?" + query).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
