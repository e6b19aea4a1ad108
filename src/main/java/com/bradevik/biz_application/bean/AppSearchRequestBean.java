/*
 * Carries the fields of a search request: organisation, user, template, audit status and serial
 * number filters, a preview flag, the position the search is invoked from, page and size, plus two
 * nested beans of extra parameters. The nested beans each hold the same three fixed keys; one
 * keeps a single string per key and the other keeps a list of strings per key. There are only
 * getters and setters, so nothing is validated or defaulted: the ints start at 0 and the objects
 * at null.
 */
package com.bradevik.biz_application.bean;

import java.util.List;

public class AppSearchRequestBean {

    private String orgId;
    /**
     * isPreview is an int rather than a boolean, so any int is accepted and no convention is
     * enforced here.
     */
    private int isPreview;
    private String templateId;
    /**
     * auditStatus is held as a String, so a status filter is passed as text rather than as a
     * number.
     */
    private String auditStatus;
    /**
     * Both nested beans stay null unless set, so a caller that wants extra parameters has to
     * create the nested bean and attach it first.
     */
    private SingleParmMapBean singleParmMap;
    private MultiParmMapBean multiParmMap;
    private String invokPosition;
    /**
     * page and size are plain ints with no bounds check; a request built without setting them
     * carries 0 for both.
     */
    private int page;
    private int size;
    private String userId;
    private String serialNumber;

    public MultiParmMapBean getMultiParmMap() {
        return multiParmMap;
    }

    public void setMultiParmMap(MultiParmMapBean multiParmMap) {
        this.multiParmMap = multiParmMap;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getIsPreview() {
        return isPreview;
    }

    public void setIsPreview(int isPreview) {
        this.isPreview = isPreview;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public SingleParmMapBean getSingleParmMap() {
        return singleParmMap;
    }

    public void setSingleParmMap(SingleParmMapBean singleParmMap) {
        this.singleParmMap = singleParmMap;
    }

    public String getInvokPosition() {
        return invokPosition;
    }

    public void setInvokPosition(String invokPosition) {
        this.invokPosition = invokPosition;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * Holds extra single-valued parameters as exactly three named String fields, so it cannot
     * carry more keys than these three, and any key left unset stays null.
     */
    public static class SingleParmMapBean {
        /**
         * additionalProp1 : string
         * additionalProp2 : string
         * additionalProp3 : string
         */

        private String additionalProp1;
        private String additionalProp2;
        private String additionalProp3;

        public String getAdditionalProp1() {
            return additionalProp1;
        }

        public void setAdditionalProp1(String additionalProp1) {
            this.additionalProp1 = additionalProp1;
        }

        public String getAdditionalProp3() {
            return additionalProp3;
        }

        public void setAdditionalProp3(String additionalProp3) {
            this.additionalProp3 = additionalProp3;
        }

        public String getAdditionalProp2() {
            return additionalProp2;
        }

        public void setAdditionalProp2(String additionalProp2) {
            this.additionalProp2 = additionalProp2;
        }

    }

    /**
     * Same shape as SingleParmMapBean, but each key holds a list of strings; the getters return
     * the stored lists themselves, and keys never set are null rather than empty lists.
     */
    public static class MultiParmMapBean {
        /**
         * additionalProp1 : ["string"]
         * additionalProp2 : ["string"]
         * additionalProp3 : ["string"]
         */

        private List<String> additionalProp1;
        private List<String> additionalProp2;
        private List<String> additionalProp3;

        public List<String> getAdditionalProp1() {
            return additionalProp1;
        }

        public void setAdditionalProp1(List<String> additionalProp1) {
            this.additionalProp1 = additionalProp1;
        }

        public List<String> getAdditionalProp3() {
            return additionalProp3;
        }

        public void setAdditionalProp3(List<String> additionalProp3) {
            this.additionalProp3 = additionalProp3;
        }

        public List<String> getAdditionalProp2() {
            return additionalProp2;
        }

        public void setAdditionalProp2(List<String> additionalProp2) {
            this.additionalProp2 = additionalProp2;
        }
    }
}
