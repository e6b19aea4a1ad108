package com.bradevik.commonlib.bean;

/**
 * One uploaded file as gpsservice/v1/attachment/multiUpload answers it: {"attachmentPath": ...},
 * a path relative to the picture server (SERVE_ADDRESS_WEB).
 */
public class UploadPicRespBean {
    private String attachmentPath;

    public String getAttachmentPath() {
        return attachmentPath;
    }

    public void setAttachmentPath(String attachmentPath) {
        this.attachmentPath = attachmentPath;
    }
}
