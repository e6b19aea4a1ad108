// Stand-in for UMeng push (com.umeng.message; the served SDK needs com.umeng.umsdk:common, which no registry here
// serves): only the members this project calls, written from its callers.
package com.umeng.message;

/**
 * Told the outcome of {@link PushAgent#register}.
 */
public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
