/*
 * Describes one jurisdiction record using string fields such as name, parentId and geoJson plus
 * integer settings, and carries it between Android components inside a Parcel. writeToParcel emits
 * 13 strings and 5 ints in a fixed sequence. The Parcel constructor, called through CREATOR, reads
 * them back in the same sequence, with readString and readInt matching writeString and writeInt at
 * each position. The selection flag exists only in memory and is not part of the parcel.
 */
package com.bradevik.biz_patrol_report.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class JurisdictionBean implements Parcelable {

    private String centPoint;
    private String comment;
    private String editedAt;
    private String endDate;
    private String geoJson;
    private String id;
    /**
     * Because this and the other int fields are primitives, they start at 0 rather than null, and
     * they are parceled with writeInt.
     */
    private int limitSpeed;
    private int myLevel;
    private String name;
    private String objectId;
    private String parentId;
    private String route;
    private int speedingDuration;
    private String startDate;
    private String type;
    private String typeName;
    /**
     * Held as an int here, so its parcel slot uses readInt/writeInt and not the string calls used
     * for the other text fields.
     */
    private int valid;
    private int width;
    /**
     * Never written to or read from the parcel. A bean rebuilt from a Parcel therefore always
     * starts with this flag false, whatever it was before it was sent.
     */
    private boolean isSelected;


    /**
     * Each read must match both the position and the type of the corresponding write. If the
     * readInt for limitSpeed were replaced by a readString, every later field, from myLevel
     * through width, would be read from the wrong bytes.
     */
    protected JurisdictionBean(Parcel in) {
        centPoint = in.readString();
        comment = in.readString();
        editedAt = in.readString();
        endDate = in.readString();
        geoJson = in.readString();
        id = in.readString();
        limitSpeed = in.readInt();
        myLevel = in.readInt();
        name = in.readString();
        objectId = in.readString();
        parentId = in.readString();
        route = in.readString();
        speedingDuration = in.readInt();
        startDate = in.readString();
        type = in.readString();
        typeName = in.readString();
        valid = in.readInt();
        width = in.readInt();
    }

    public JurisdictionBean() {
    }

    /**
     * Android finds this public static final CREATOR to rebuild beans; createFromParcel delegates
     * to the protected constructor.
     */
    public static final Creator<JurisdictionBean> CREATOR = new Creator<JurisdictionBean>() {
        @Override
        public JurisdictionBean createFromParcel(Parcel in) {
            return new JurisdictionBean(in);
        }

        @Override
        public JurisdictionBean[] newArray(int size) {
            // Returns an array of the given size in which every element is null.
            return new JurisdictionBean[size];
        }
    };

    public String getCentPoint() {
        return centPoint;
    }

    public void setCentPoint(String centPoint) {
        this.centPoint = centPoint;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getEditedAt() {
        return editedAt;
    }

    public void setEditedAt(String editedAt) {
        this.editedAt = editedAt;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getGeoJson() {
        return geoJson;
    }

    public void setGeoJson(String geoJson) {
        this.geoJson = geoJson;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLimitSpeed() {
        return limitSpeed;
    }

    public void setLimitSpeed(int limitSpeed) {
        this.limitSpeed = limitSpeed;
    }

    public int getMyLevel() {
        return myLevel;
    }

    public void setMyLevel(int myLevel) {
        this.myLevel = myLevel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public int getSpeedingDuration() {
        return speedingDuration;
    }

    public void setSpeedingDuration(int speedingDuration) {
        this.speedingDuration = speedingDuration;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Under bean naming conventions the is-prefix getter and setSelected together expose a boolean
     * property called selected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not consulted. Adding a field here without a matching read at the same position in
     * the constructor shifts every field after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(centPoint);
        dest.writeString(comment);
        dest.writeString(editedAt);
        dest.writeString(endDate);
        dest.writeString(geoJson);
        dest.writeString(id);
        dest.writeInt(limitSpeed);
        dest.writeInt(myLevel);
        dest.writeString(name);
        dest.writeString(objectId);
        dest.writeString(parentId);
        dest.writeString(route);
        dest.writeInt(speedingDuration);
        dest.writeString(startDate);
        dest.writeString(type);
        dest.writeString(typeName);
        dest.writeInt(valid);
        dest.writeInt(width);
    }

}
