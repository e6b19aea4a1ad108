// Stand-in for the Symetia video device SDK (com.symetia, not served by any registry here; its native
// library librmmobilesdk.so is absent): only the members this project calls, written from its callers.
package com.symetia.common;

public class STEnumType {

    /**
     * Which of a channel's encoded streams to open; SUB is the low-resolution one.
     */
    public enum STStreamType {
        SUB
    }
}
