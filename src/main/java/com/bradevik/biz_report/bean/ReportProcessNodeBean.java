package com.bradevik.biz_report.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * One node of a report's approval flow (flowableservice/v2/reports/briefs/{id}/flow/nodes); code "sponsor" is the applicant.
 */
public class ReportProcessNodeBean implements Parcelable {
    private String name;
    private String code;
    private String candidateName;
    private String candidateOrgName;
    private String createdAt;
    private String comments;
    private boolean flag;
    private List<UserListBean> userList;
    private List<ParallelListBean> parallelList;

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

    public String getCandidateName() {
        return candidateName;
    }

    public void setCandidateName(String candidateName) {
        this.candidateName = candidateName;
    }

    public String getCandidateOrgName() {
        return candidateOrgName;
    }

    public void setCandidateOrgName(String candidateOrgName) {
        this.candidateOrgName = candidateOrgName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }

    public List<ParallelListBean> getParallelList() {
        return parallelList;
    }

    public void setParallelList(List<ParallelListBean> parallelList) {
        this.parallelList = parallelList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<ReportProcessNodeBean> CREATOR = new Creator<ReportProcessNodeBean>() {
        @Override
        public ReportProcessNodeBean createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), ReportProcessNodeBean.class);
        }

        @Override
        public ReportProcessNodeBean[] newArray(int size) {
            return new ReportProcessNodeBean[size];
        }
    };

    public static class UserListBean implements Parcelable {
        private String name;
        private String phoneNo;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public void setPhoneNo(String phoneNo) {
            this.phoneNo = phoneNo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(new Gson().toJson(this));
        }

        public static final Creator<UserListBean> CREATOR = new Creator<UserListBean>() {
            @Override
            public UserListBean createFromParcel(Parcel in) {
                return new Gson().fromJson(in.readString(), UserListBean.class);
            }

            @Override
            public UserListBean[] newArray(int size) {
                return new UserListBean[size];
            }
        };
    }

    public static class ParallelListBean {
        private ReportProcessNodeBean lastestNode;
        private List<ReportProcessNodeBean> childList;

        public ReportProcessNodeBean getLastestNode() {
            return lastestNode;
        }

        public void setLastestNode(ReportProcessNodeBean lastestNode) {
            this.lastestNode = lastestNode;
        }

        public List<ReportProcessNodeBean> getChildList() {
            return childList;
        }

        public void setChildList(List<ReportProcessNodeBean> childList) {
            this.childList = childList;
        }
    }
}
