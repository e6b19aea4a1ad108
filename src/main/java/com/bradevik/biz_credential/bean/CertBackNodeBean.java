/*
 * Plain holder with getters and setters for the node name and its candidate list; it has no logic.
 */
package com.bradevik.biz_credential.bean;

import java.util.List;

/**
 * The node a certificate goes back to, with its approvers (flowableservice/v2/certs/search/back).
 */
public class CertBackNodeBean {
    private String nodeName;
    /**
     * Null until set or filled in, so callers that walk it must check for null.
     */
    private List<CandidateListBean> candidateList;

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public List<CandidateListBean> getCandidateList() {
        return candidateList;
    }

    public void setCandidateList(List<CandidateListBean> candidateList) {
        this.candidateList = candidateList;
    }

    /**
     * One candidate of the node; only the name is held.
     */
    public static class CandidateListBean {
        private String candidateName;

        public String getCandidateName() {
            return candidateName;
        }

        public void setCandidateName(String candidateName) {
            this.candidateName = candidateName;
        }
    }
}
