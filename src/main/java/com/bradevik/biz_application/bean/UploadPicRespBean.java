package com.bradevik.biz_application.bean;

/**
 * One uploaded file: commonlib's answer bean (attachmentPath) plus the file name.
 */
public class UploadPicRespBean extends com.bradevik.commonlib.bean.UploadPicRespBean {
    private String name;

    public String getName() {
        return name;
    }
}
