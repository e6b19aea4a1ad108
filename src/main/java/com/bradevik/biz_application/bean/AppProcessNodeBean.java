/*
 * Models one flow node as a tree that can be passed across screens. A parallel node holds
 * branches, and each branch again holds full nodes. Writing a node therefore recurses through its
 * branches and their child nodes. Every constructor reads fields in exactly the order
 * writeToParcel writes them. Adding a field means adding it at the same place in both methods.
 */
package com.bradevik.biz_application.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One node of an application's approval flow. code "sponsor" is the creator's node; flag tells
 * whether the node is done. A parallel node carries its branches in parallelList. Parcelable, as
 * the flow screens pass nodes and users to each other.
 */
public class AppProcessNodeBean implements Parcelable {
    private String name;
    private String code;
    /**
     * Primitive, so a node whose response lacks this key reads as not done.
     */
    private boolean flag;
    private String candidateName;
    private String candidateOrgName;
    private String createdAt;
    private String comments;
    private List<UserListBean> userList;
    private List<ParallelListBean> parallelList;

    /**
     * Lets a node be built in code and then filled through setName and setFlag.
     */
    public AppProcessNodeBean() {
    }

    /**
     * Order must mirror writeToParcel field for field; one mismatch shifts every later read.
     */
    protected AppProcessNodeBean(Parcel in) {
        name = in.readString();
        code = in.readString();
        // Any nonzero byte reads as true; writeToParcel only writes 1 or 0.
        flag = in.readByte() != 0;
        candidateName = in.readString();
        candidateOrgName = in.readString();
        createdAt = in.readString();
        comments = in.readString();
        // writeTypedList of a null list makes createTypedArrayList return null, so a missing list
        // stays null after the round trip.
        userList = in.createTypedArrayList(UserListBean.CREATOR);
        parallelList = in.createTypedArrayList(ParallelListBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeByte((byte) (flag ? 1 : 0));
        dest.writeString(candidateName);
        dest.writeString(candidateOrgName);
        dest.writeString(createdAt);
        dest.writeString(comments);
        // Each user is written through its own writeToParcel; the read side needs
        // UserListBean.CREATOR.
        dest.writeTypedList(userList);
        dest.writeTypedList(parallelList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppProcessNodeBean> CREATOR = new Creator<AppProcessNodeBean>() {
        @Override
        public AppProcessNodeBean createFromParcel(Parcel in) {
            return new AppProcessNodeBean(in);
        }

        @Override
        public AppProcessNodeBean[] newArray(int size) {
            return new AppProcessNodeBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getCandidateName() {
        return candidateName;
    }

    public String getCandidateOrgName() {
        return candidateOrgName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getComments() {
        return comments;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public List<ParallelListBean> getParallelList() {
        return parallelList;
    }

    /**
     * A user who may handle the node.
     */
    public static class UserListBean implements Parcelable {
        private String name;
        private String phoneNo;

        /**
         * The only constructor; nothing here builds a user any other way.
         */
        protected UserListBean(Parcel in) {
            name = in.readString();
            phoneNo = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(phoneNo);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<UserListBean> CREATOR = new Creator<UserListBean>() {
            @Override
            public UserListBean createFromParcel(Parcel in) {
                return new UserListBean(in);
            }

            @Override
            public UserListBean[] newArray(int size) {
                return new UserListBean[size];
            }
        };

        public String getName() {
            return name;
        }

        public String getPhoneNo() {
            return phoneNo;
        }
    }

    /**
     * One branch of a parallel node: its latest node and all its nodes.
     */
    public static class ParallelListBean implements Parcelable {
        /**
         * A full node; it may carry its own parallelList, so branches can nest to any depth.
         */
        private AppProcessNodeBean lastestNode;
        private List<AppProcessNodeBean> childList;

        protected ParallelListBean(Parcel in) {
            // writeParcelable records the class name first, so this needs a class loader that can
            // find AppProcessNodeBean; a null node round-trips as null.
            lastestNode = in.readParcelable(AppProcessNodeBean.class.getClassLoader());
            // Each child is rebuilt through AppProcessNodeBean's Parcel constructor, which
            // recurses into the child's own branches.
            childList = in.createTypedArrayList(AppProcessNodeBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // flags are passed on unchanged to the nested node's writeToParcel.
            dest.writeParcelable(lastestNode, flags);
            dest.writeTypedList(childList);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ParallelListBean> CREATOR = new Creator<ParallelListBean>() {
            @Override
            public ParallelListBean createFromParcel(Parcel in) {
                return new ParallelListBean(in);
            }

            @Override
            public ParallelListBean[] newArray(int size) {
                return new ParallelListBean[size];
            }
        };

        public AppProcessNodeBean getLastestNode() {
            return lastestNode;
        }

        public List<AppProcessNodeBean> getChildList() {
            return childList;
        }
    }
}
