package com.bradevik.csl.backeightrounds.bean3;

/**
 * Answer of the device registration; nothing of it is read.
 */
public class DeviceUserBean {
}
