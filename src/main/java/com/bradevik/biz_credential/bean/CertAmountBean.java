package com.bradevik.biz_credential.bean;

/**
 * A count of open tasks, as text.
 */
public class CertAmountBean {
    private String result;

    public String getResult() {
        return result;
    }
}
