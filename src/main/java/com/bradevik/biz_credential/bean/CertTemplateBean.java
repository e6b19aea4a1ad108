/*
 * Carries one published certificate template as plain fields read and written through getters and
 * setters, with no checks and no derived values.
 */
package com.bradevik.biz_credential.bean;

/**
 * A published certificate template (flowableservice/v1/cert/template/published/app): commentRequired "1" = comment required.
 */
public class CertTemplateBean {
    private String id;
    private String name;
    private String tips;
    /**
     * Kept as text and never parsed to a number here, so any check must compare strings. It stays
     * null when the source leaves it out, and null is not the required value.
     */
    private String commentRequired;
    private String certIconPath;
    /**
     * A primitive int, so a count missing from the source reads as 0 rather than null.
     */
    private int count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getCommentRequired() {
        return commentRequired;
    }

    public void setCommentRequired(String commentRequired) {
        this.commentRequired = commentRequired;
    }

    public String getCertIconPath() {
        return certIconPath;
    }

    public void setCertIconPath(String certIconPath) {
        this.certIconPath = certIconPath;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
