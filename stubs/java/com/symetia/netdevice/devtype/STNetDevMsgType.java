// Stand-in for the Symetia video device SDK (com.symetia, not served by any registry here; its native
// library librmmobilesdk.so is absent): only the members this project calls, written from its callers.
package com.symetia.netdevice.devtype;

/**
 * Kinds of message a device or stream reports through its callback; getValue is the number the
 * native side uses for the kind.
 */
public enum STNetDevMsgType {
    NMSG_VIDEO_STREAM, NMSG_JSON, NMSG_DEV_OFFLINE, NMSG_DEV_CODE, NMSG_FILE_HEAD, NMSG_DISCONNECT,
    NMSG_PLAY_END, NMSG_KILL, NMSG_SWITCH_STREAM, NMSG_DEV_ONLINE, NMSG_BUFFERING, NMSG_PLAYING,
    NMSG_REG_ONLINE, NMSG_REG_OFFLINE, NMSG_TASK_STOP, NMSG_YUV_DATA, NMSG_TRANS_DATA, NMSG_TALK_BREAK,
    NMSG_TALK_START, NMSG_TASK_COMPLTED, NMSG_STATUS_NOTIFY, NMSG_TASK_FAILED, NMSG_PROXY_MSG,
    NMSG_VIDEO_STATE_SUCCESS, NMSG_VIDEO_STATE_FAILED, NMSG_OTHER_MSG;

    public int getValue() {
        return ordinal();
    }
}
