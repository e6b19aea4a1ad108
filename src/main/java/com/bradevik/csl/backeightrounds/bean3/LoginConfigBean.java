/*
 * Plain holder for a login and app configuration record: strings, two string lists and two nested
 * holders, AppBean and ClientConfigBean. No method does more than store or return a field, so any
 * field never set stays null, including the nested objects and the lists, and callers must check
 * before dereferencing them. Getters return the stored lists and objects themselves, not copies.
 */
package com.bradevik.csl.backeightrounds.bean3;

import java.util.List;

public class LoginConfigBean {

    /**
     * Null until set; calling getApp().getAndroidUrl() without a check would throw on a record
     * with no app part.
     */
    private AppBean app;
    /**
     * Raw string, not parsed by this class.
     */
    private String config;
    private String customBackground;
    private String customIcon;
    private String loginPageName;
    private String navigationName;
    private String sign;
    private String technicalSupport;
    /**
     * Stored and returned as the same list reference; edits made through the getter change this
     * bean.
     */
    private List<String> defaultBackground;
    private List<String> defaultIcon;
    private ClientConfigBean clientConfig;

    public AppBean getApp() {
        return app;
    }

    public void setApp(AppBean app) {
        this.app = app;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public String getCustomBackground() {
        return customBackground;
    }

    public void setCustomBackground(String customBackground) {
        this.customBackground = customBackground;
    }

    public String getCustomIcon() {
        return customIcon;
    }

    public void setCustomIcon(String customIcon) {
        this.customIcon = customIcon;
    }

    public String getLoginPageName() {
        return loginPageName;
    }

    public void setLoginPageName(String loginPageName) {
        this.loginPageName = loginPageName;
    }

    public String getNavigationName() {
        return navigationName;
    }

    public void setNavigationName(String navigationName) {
        this.navigationName = navigationName;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTechnicalSupport() {
        return technicalSupport;
    }

    public void setTechnicalSupport(String technicalSupport) {
        this.technicalSupport = technicalSupport;
    }

    public List<String> getDefaultBackground() {
        return defaultBackground;
    }

    public void setDefaultBackground(List<String> defaultBackground) {
        this.defaultBackground = defaultBackground;
    }

    public List<String> getDefaultIcon() {
        return defaultIcon;
    }

    public void setDefaultIcon(List<String> defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    public ClientConfigBean getClientConfig() {
        return clientConfig;
    }

    public void setClientConfig(ClientConfigBean clientConfig) {
        this.clientConfig = clientConfig;
    }

    /**
     * Nested holder whose four fields change only through its setters; nothing here compares
     * androidVersion with the running app.
     */
    public static class AppBean {

        private String androidVersion;
        private String androidUrl;
        /**
         * Typed as Object, so the stored value may be of any type; callers must test its type
         * before treating it as a flag or a string.
         */
        private Object forceUpdate;
        private String updateMsg;

        public String getAndroidUrl() {
            return androidUrl;
        }

        public void setAndroidUrl(String androidUrl) {
            this.androidUrl = androidUrl;
        }

        public String getAndroidVersion() {
            return androidVersion;
        }

        public void setAndroidVersion(String androidVersion) {
            this.androidVersion = androidVersion;
        }

        public String getUpdateMsg() {
            return updateMsg;
        }

        public void setUpdateMsg(String updateMsg) {
            this.updateMsg = updateMsg;
        }


        public Object getForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(Object forceUpdate) {
            this.forceUpdate = forceUpdate;
        }
    }

    /**
     * Nested holder for two settings; limit defaults to 0 when unset and douglas to null.
     */
    public static class ClientConfigBean {

        private int limit;
        /**
         * Kept as a string with no parsing here.
         */
        private String douglas;

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public String getDouglas() {
            return douglas;
        }

        public void setDouglas(String douglas) {
            this.douglas = douglas;
        }
    }
}
