/*
 * Holds one transport license record and makes it Android Parcelable so it can be passed between
 * components. writeToParcel writes the thirteen string fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order; the two lists must
 * stay aligned field for field. Several accessors use underscore names such as getProject_name,
 * while the fields are camelCase.
 */
package com.bradevik.csl.backeightrounds.bean3;

import android.os.Parcel;
import android.os.Parcelable;

public class TransportLicenseBean3 implements Parcelable {
    private String id;// 订阅号
    private String code;// 工单编号
    private String begindate;// 开始日期
    private String enddate;// 结束日期
    private String projectName;//项目名称
    private String carrierCompanyName;//承运单位
    private String licenseplatenumber;//车牌号码
    private String fieldinfoName;//目的地
    private String xareainfoName;//区域
    private String adcode;//区域编码
    private String adcodename;//区域名称
    /**
     * Held as a string; nothing here checks it against the two states in its comment or keeps
     * validstatename matching it.
     */
    private String validstate;//通行证状态：0是无效，1是有效
    private String validstatename;//通行证状态名称

    /**
     * This is the only declared constructor, so Java adds no no-arg one; outside the package and
     * subclasses, an instance can come only through CREATOR. Reads must match the write order: if
     * writeToParcel wrote code before id, this constructor would put the code into id and the id
     * into code.
     */
    protected TransportLicenseBean3(Parcel in) {
        id = in.readString();
        code = in.readString();
        begindate = in.readString();
        enddate = in.readString();
        projectName = in.readString();
        carrierCompanyName = in.readString();
        licenseplatenumber = in.readString();
        fieldinfoName = in.readString();
        xareainfoName = in.readString();
        adcode = in.readString();
        adcodename = in.readString();
        validstate = in.readString();
        validstatename = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances from a
     * Parcel, so removing or renaming it makes unparcelling fail.
     */
    public static final Creator<TransportLicenseBean3> CREATOR = new Creator<TransportLicenseBean3>() {
        @Override
        public TransportLicenseBean3 createFromParcel(Parcel in) {
            return new TransportLicenseBean3(in);
        }

        @Override
        public TransportLicenseBean3[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new TransportLicenseBean3[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBegindate() {
        return begindate;
    }

    public void setBegindate(String begindate) {
        this.begindate = begindate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    /**
     * Underscore accessor over the camelCase field projectName; tools that derive property names
     * from getters see project_name, while tools that read fields see projectName.
     */
    public String getProject_name() {
        return projectName;
    }

    public void setProject_name(String projectName) {
        this.projectName = projectName;
    }

    public String getCarrier_company_name() {
        return carrierCompanyName;
    }

    public void setCarrier_company_name(String carrierCompanyName) {
        this.carrierCompanyName = carrierCompanyName;
    }

    public String getLicenseplatenumber() {
        return licenseplatenumber;
    }

    public void setLicenseplatenumber(String licenseplatenumber) {
        this.licenseplatenumber = licenseplatenumber;
    }

    public String getFieldinfo_name() {
        return fieldinfoName;
    }

    public void setFieldinfo_name(String fieldinfoName) {
        this.fieldinfoName = fieldinfoName;
    }

    public String getXareainfo_name() {
        return xareainfoName;
    }

    public void setXareainfo_name(String xareainfoName) {
        this.xareainfoName = xareainfoName;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getAdcodename() {
        return adcodename;
    }

    public void setAdcodename(String adcodename) {
        this.adcodename = adcodename;
    }

    public String getValidstate() {
        return validstate;
    }

    public void setValidstate(String validstate) {
        this.validstate = validstate;
    }

    public String getValidstatename() {
        return validstatename;
    }

    public void setValidstatename(String validstatename) {
        this.validstatename = validstatename;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset fields round-trip as null.
        dest.writeString(id);
        dest.writeString(code);
        dest.writeString(begindate);
        dest.writeString(enddate);
        dest.writeString(projectName);
        dest.writeString(carrierCompanyName);
        dest.writeString(licenseplatenumber);
        dest.writeString(fieldinfoName);
        dest.writeString(xareainfoName);
        dest.writeString(adcode);
        dest.writeString(adcodename);
        dest.writeString(validstate);
        dest.writeString(validstatename);
    }
}
