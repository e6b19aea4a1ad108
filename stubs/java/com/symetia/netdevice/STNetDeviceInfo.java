// Stand-in for the Symetia video device SDK (com.symetia, not served by any registry here; its native
// library librmmobilesdk.so is absent): only the members this project calls, written from its callers.
package com.symetia.netdevice;

import com.symetia.netdevice.devtype.STLinkType;

/**
 * How to reach a device: the proxy server (bProxy) and the device's name, SIM number and plate
 * colour.
 */
public class STNetDeviceInfo {
    public String username;
    public String password;
    public STLinkType linkType;
    public String proxyServerIP;
    public int proxyServerPort;
    public int plateColorID;
    public String deviceName;
    public String simCardNum;
    public boolean bProxy;
}
