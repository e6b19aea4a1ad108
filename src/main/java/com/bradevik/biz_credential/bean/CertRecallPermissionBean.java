package com.bradevik.biz_credential.bean;

/**
 * A permission answer: result "Y" = allowed.
 */
public class CertRecallPermissionBean {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
