/*
 * Carries a password change: the user name, the current password and the new one. Callers set each
 * value, and none is read back here.
 */
package com.bradevik.csl.backeightrounds.bean3;

/**
 * Body of the password change.
 */
public class PswResetBean {
    private String userName;
    private String password;
    private String newPassword;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
