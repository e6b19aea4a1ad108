/*
 * Holds one selectable reason as four plain strings with no checks. ext1 is stored as given, so
 * whether free text is asked for depends on comparing its text, and a null ext1 matches no marker.
 */
package com.bradevik.biz_credential.bean;

/**
 * A project reason (basetypes, groupId CertProjectReason); ext1 "textArea" asks for free text.
 */
public class ProjectReasonBean {
    private String id;
    private String name;
    private String code;
    private String ext1;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getExt1() {
        return ext1;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }
}
