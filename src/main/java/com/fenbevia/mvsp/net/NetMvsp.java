/*
 * Wraps the shared device for two jobs: logging in through a proxy server, and grabbing a snapshot
 * from an open stream. Login fills the connection info, calls the device, then reduces the
 * response to one integer, which the activities treat as success only when it is 0. A snapshot
 * response is reduced to a map holding a one-based channel and the saved file path.
 */
package com.fenbevia.mvsp.net;

import com.fenbevia.mvsp.util.LogManager;
import com.symetia.common.STResponseData;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.STNetDeviceInfo;
import com.symetia.netdevice.devtype.STLinkType;
import com.symetia.netstream.STNetStream;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NetMvsp {

    private static final String TAG = NetMvsp.class.getSimpleName();
    private static NetMvsp instance = new NetMvsp();
    /**
     * The same object MediaManages hands to every STNetStream and later logs out.
     */
    NetDevice mNetDevice = NetDevice.getInstance();


    public static NetMvsp getInstance() {
        return instance;
    }

    private NetMvsp() {

    }


    /**
     * 登录S17系列设备
     */
    public int loginServerByS17(String deviceName, String proxyServerIP, int proxyServerPort, int plateColorID, String simCardNum,
                                STNetDeviceCallback callback) {
        STNetDeviceInfo info = new STNetDeviceInfo();
        // Username and password stay empty; the connection goes through the given proxy address
        // and port.
        info.username = "";
        info.password = "";
        info.linkType = STLinkType.LINK_1078;
        info.proxyServerIP = proxyServerIP;
        info.proxyServerPort = proxyServerPort;
        info.plateColorID = plateColorID;
        info.deviceName = deviceName;
        info.simCardNum = simCardNum;
        info.bProxy = true;
        STResponseData response = mNetDevice.loginServer(info, callback);
        return getLoginResult(response);
    }


    /**
     * Error codes other than 7 are returned unchanged; for 7 the response body decides. Example: a
     * body of {"RESPONSE":{"ERRORCODE":0}} yields 0, a body without RESPONSE yields -1, and
     * unparsable JSON leaves 7.
     */
    private int getLoginResult(STResponseData response) {
        int result = response.getError();
        if (result != 7) {
            return result;
        }
        try {
            JSONObject jsonObject = new JSONObject(response.getResponseStr());
            if (!jsonObject.has("RESPONSE")) {
                return -1;
            }
            JSONObject resObj = jsonObject.getJSONObject("RESPONSE");
            LogManager.e("LOGTEST", jsonObject.toString());
            result = resObj.getInt("ERRORCODE");
        } catch (JSONException e) {
            LogManager.e(TAG, e.getMessage());
        }
        return result;
    }


    /**
     * 截图操作
     */
    public Map<String, Object> captureImage(STNetStream streamer, int mCurrentChannel, String localPath) {
        // Both entries are put only after every JSON lookup succeeds, so the map is either empty
        // or complete; channel index 0 is stored as 1.
        STResponseData response = streamer.grabLocalPicture(localPath);
        Map<String, Object> result = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(response.getResponseStr());
            JSONObject paramObj = jsonObject.getJSONObject("PARAM");
            String picName = paramObj.getString("PICNAME");
            result.put("channel", mCurrentChannel + 1);
            result.put("path", picName);
        } catch (JSONException e) {
            LogManager.e(TAG, e.getMessage());
        }
        return result;
    }
}
