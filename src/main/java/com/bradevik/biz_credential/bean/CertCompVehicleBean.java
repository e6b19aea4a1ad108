/*
 * Plain holder with a getter and setter for each of id, name, pid and type; it has no logic.
 */
package com.bradevik.biz_credential.bean;

/**
 * A node of the company vehicle tree.
 */
public class CertCompVehicleBean {
    private String id;
    private String name;
    private String pid;
    /**
     * An int, so it reads 0 when no value was set.
     */
    private int type;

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

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
