package com.bradevik.biz_application.bean;

/**
 * A permission answer: result "Y" means allowed.
 */
public class AppPermissionBean {
    private String result;

    public String getResult() {
        return result;
    }
}
