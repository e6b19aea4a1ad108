package com.bradevik.biz_credential.bean;

/**
 * One uploaded file: its path relative to the picture server.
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
