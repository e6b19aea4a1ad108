// Stand-in for the Symetia video device SDK (com.symetia, not served by any registry here; its native
// library librmmobilesdk.so is absent): only the members this project calls, written from its callers.
package com.symetia.common;

/**
 * Answer of an SDK call: error 0 on success, else one of the ERR_ codes; responseStr is the
 * answer's JSON text ("" when there is none).
 */
public class STResponseData {
    public static final int ERR_NOT_INIT = 1;
    public static final int ERR_NO_SERVER = 2;
    public static final int ERR_NOT_LOGIN = 3;
    public static final int ERR_NOT_OPEN = 4;
    public static final int ERR_FILE = 5;
    public static final int ERR_CONNECT = 6;
    public static final int ERR_REFUSED = 7;

    private final int error;
    private final String responseStr;

    public STResponseData(int error, String responseStr) {
        this.error = error;
        this.responseStr = responseStr;
    }

    public int getError() {
        return error;
    }

    public String getResponseStr() {
        return responseStr;
    }
}
