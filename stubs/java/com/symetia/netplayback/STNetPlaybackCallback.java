// Stand-in for the Symetia video device SDK (com.symetia, not served by any registry here; its native
// library librmmobilesdk.so is absent): only the members this project calls, written from its callers.
package com.symetia.netplayback;

public interface STNetPlaybackCallback {
    void netPlaybackCallback(int msgType, String content, int extEvent);
}
