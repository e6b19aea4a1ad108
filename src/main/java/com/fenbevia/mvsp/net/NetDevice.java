/*
 * Keeps one lazily created device object, shared by the login code and by every per-channel video
 * stream.
 */
package com.fenbevia.mvsp.net;

import com.symetia.netdevice.STNetDevice;

public class NetDevice extends STNetDevice {
    private static NetDevice mNetDevice;

    private NetDevice() {
    }

    public static NetDevice getInstance() {
        // 如果实例为null,重新new一个,如果有值就跳过这一步
        if (mNetDevice == null) {
            // Taking the lock only while no instance exists yet keeps every later call lock-free.
            synchronized (NetDevice.class) {
                if (mNetDevice == null) {
                    // 双重判断防止多条线程创建多个实例
                    mNetDevice = new NetDevice();
                }
            }
        }
        return mNetDevice;
    }
}
