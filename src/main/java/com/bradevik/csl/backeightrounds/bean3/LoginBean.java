/*
 * Holds the signed-in user's session data: identity and organisation, the access and refresh
 * tokens, the company, the user's area and the menus they may open. Only the password can be
 * changed after the object is built; everything else is read-only. The nested menu type is
 * Parcelable, so menus can pass between Android components. The outer bean and the area type
 * cannot.
 */
package com.bradevik.csl.backeightrounds.bean3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The signed-in user (login, token refresh and user lookup), with the user's area and menus.
 * password is not sent by the server; the app keeps the typed one here.
 */
public class LoginBean {
    private String id;
    private String name;
    private String orgId;
    private String orgType;
    /**
     * token and refreshToken sit side by side, and nothing here tracks when either stops being
     * valid, so callers decide when to refresh.
     */
    private String token;
    private String refreshToken;
    private String companyName;
    private String companyId;
    private String password;
    /**
     * Nothing here initialises this, so it may be null. Check it before reading its codes.
     */
    private GlobalAdCodeDTOBean globalAdCodeDTO;
    /**
     * Each MenuConfig is Parcelable, so menus can be put into a Bundle one by one or as a list.
     * LoginBean itself cannot be put there.
     */
    private List<MenuConfig> menus;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgType() {
        return orgType;
    }

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Any string passed, including null, replaces the stored one without a check.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public GlobalAdCodeDTOBean getGlobalAdCodeDTO() {
        return globalAdCodeDTO;
    }

    public List<MenuConfig> getMenus() {
        return menus;
    }

    /**
     * The user's area: province, city and district codes and names (empty below the user's level).
     */
    public static class GlobalAdCodeDTOBean {
        /**
         * The codes narrow from province to city to district. Lower levels can be empty strings,
         * so test with isEmpty as well as for null.
         */
        private String provinceAdCode;
        private String cityAdCode;
        private String districtAdCode;
        private String provinceAdName;
        private String cityAdName;
        private String districtAdName;

        public String getProvinceAdCode() {
            return provinceAdCode;
        }

        public String getCityAdCode() {
            return cityAdCode;
        }

        public String getDistrictAdCode() {
            return districtAdCode;
        }

        public String getProvinceAdName() {
            return provinceAdName;
        }

        public String getCityAdName() {
            return cityAdName;
        }

        public String getDistrictAdName() {
            return districtAdName;
        }
    }

    /**
     * A menu the user may open; code is a HomeMenuCode, serialNo its order (numeric text).
     */
    public static class MenuConfig implements Parcelable {
        private String id;
        private String name;
        private String code;
        private String menuType;
        /**
         * serialNo is text, so sorting menus needs a numeric parse: a plain string compare puts
         * "10" before "9".
         */
        private String serialNo;

        /**
         * Must read the fields in exactly the order writeToParcel writes them: id, name, code,
         * menuType, serialNo.
         */
        protected MenuConfig(Parcel in) {
            id = in.readString();
            name = in.readString();
            code = in.readString();
            menuType = in.readString();
            serialNo = in.readString();
        }

        /**
         * The platform looks up this CREATOR to rebuild a MenuConfig from a Parcel. newArray
         * returns an array of nulls of the given size.
         */
        public static final Creator<MenuConfig> CREATOR = new Creator<MenuConfig>() {
            @Override
            public MenuConfig createFromParcel(Parcel in) {
                return new MenuConfig(in);
            }

            @Override
            public MenuConfig[] newArray(int size) {
                return new MenuConfig[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(code);
            dest.writeString(menuType);
            dest.writeString(serialNo);
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getMenuType() {
            return menuType;
        }

        public String getSerialNo() {
            return serialNo;
        }
    }
}
