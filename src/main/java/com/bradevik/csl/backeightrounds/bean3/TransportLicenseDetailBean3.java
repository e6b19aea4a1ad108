/*
 * Holds one transport-license detail record as plain mutable state. Every field is a String with a
 * public getter and setter, and no method reads or changes any field but its own. Nothing is
 * computed, parsed or checked, so a value comes back exactly as it was set, and a field that was
 * never set reads back as null. Callers fill the record field by field in any order, and instances
 * share no state.
 */
package com.bradevik.csl.backeightrounds.bean3;

/**
 * The class declares no constructor, so only the implicit no-argument one exists. A fresh instance
 * has every field null until its setters run.
 */
public class TransportLicenseDetailBean3 {

        /**
         * Both id and code are plain strings with no uniqueness or format rule here. Since equals
         * and hashCode are not overridden, two instances with the same id are still distinct
         * objects to any collection.
         */
        private String id;
        private String code;
        /**
         * Each company appears as a separate id and name pair, and the pair is not kept in step.
         * Setting constructionCompanyId leaves constructionCompanyName untouched, so a caller that
         * changes one must set the other itself. The same holds for the bid, project, carrier,
         * fieldinfo and xareainfo pairs below.
         */
        private String constructionCompanyId;
        private String constructionCompanyName;
        private String bidCompanyId;
        private String bidCompanyName;
        private String projectId;
        private String projectName;
        private String carrierCompanyId;
        /**
         * licenseplatenumber and vehicleId are stored independently, and no lookup ties one to the
         * other.
         */
        private String licenseplatenumber;
        private String vehicleId;
        private String fieldinfoId;
        private String fieldinfoName;
        private String xareainfoId;
        private String xareainfoName;
        private String carrierCompanyName;
        /**
         * isdelete is a String rather than a boolean, so whatever text a caller stores is kept as
         * is. Any test against it has to be a string comparison.
         */
        private String isdelete;
        /**
         * edittime and the day and night time fields below are text, not time values. No format is
         * enforced, and nothing checks that a begin time comes before its end time.
         */
        private String edittime;
        private String begindaytime;
        private String enddaytime;
        private String beginnighttime;
        private String endnighttime;

        /**
         * Each of these codes belongs to the entity named in its field and is set apart from the
         * top-level adcode field further down. Changing one does not update any other.
         */
        private String constructionCompanyAdcode;
        private String bidCompanyAdcode;
        private String carrierCompanyAdcode;
        private String fieldinfoAdcode;
        private String xareainfoAdcode;

        /**
         * begindate and enddate are stored as text with no parsing, and nothing here checks that
         * the begin date falls before the end date.
         */
        private String begindate;
        private String enddate;
        private String adcode;
        private String adcodename;
        /**
         * validstate and validstatename form a value and name pair that is not kept in step.
         * Setting one leaves the other as it was.
         */
        private String validstate;
        private String validstatename;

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

        public String getConstructionCompanyId() {
            return constructionCompanyId;
        }

        public void setConstructionCompanyId(String constructionCompanyId) {
            this.constructionCompanyId = constructionCompanyId;
        }

        public String getConstructionCompanyName() {
            return constructionCompanyName;
        }

        public void setConstructionCompanyName(String constructionCompanyName) {
            this.constructionCompanyName = constructionCompanyName;
        }

        public String getBidCompanyId() {
            return bidCompanyId;
        }

        public void setBidCompanyId(String bidCompanyId) {
            this.bidCompanyId = bidCompanyId;
        }

        public String getBidCompanyName() {
            return bidCompanyName;
        }

        public void setBidCompanyName(String bidCompanyName) {
            this.bidCompanyName = bidCompanyName;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getCarrierCompanyId() {
            return carrierCompanyId;
        }

        public void setCarrierCompanyId(String carrierCompanyId) {
            this.carrierCompanyId = carrierCompanyId;
        }

        public String getLicenseplatenumber() {
            return licenseplatenumber;
        }

        public void setLicenseplatenumber(String licenseplatenumber) {
            this.licenseplatenumber = licenseplatenumber;
        }

        public String getVehicleId() {
            return vehicleId;
        }

        public void setVehicleId(String vehicleId) {
            this.vehicleId = vehicleId;
        }

        public String getFieldinfoId() {
            return fieldinfoId;
        }

        public void setFieldinfoId(String fieldinfoId) {
            this.fieldinfoId = fieldinfoId;
        }

        public String getFieldinfoName() {
            return fieldinfoName;
        }

        public void setFieldinfoName(String fieldinfoName) {
            this.fieldinfoName = fieldinfoName;
        }

        public String getXareainfoId() {
            return xareainfoId;
        }

        public void setXareainfoId(String xareainfoId) {
            this.xareainfoId = xareainfoId;
        }

        public String getXareainfoName() {
            return xareainfoName;
        }

        public void setXareainfoName(String xareainfoName) {
            this.xareainfoName = xareainfoName;
        }

        public String getCarrierCompanyName() {
            return carrierCompanyName;
        }

        public void setCarrierCompanyName(String carrierCompanyName) {
            this.carrierCompanyName = carrierCompanyName;
        }

        public String getIsdelete() {
            return isdelete;
        }

        public void setIsdelete(String isdelete) {
            this.isdelete = isdelete;
        }

        public String getEdittime() {
            return edittime;
        }

        public void setEdittime(String edittime) {
            this.edittime = edittime;
        }

        public String getBegindaytime() {
            return begindaytime;
        }

        public void setBegindaytime(String begindaytime) {
            this.begindaytime = begindaytime;
        }

        public String getEnddaytime() {
            return enddaytime;
        }

        public void setEnddaytime(String enddaytime) {
            this.enddaytime = enddaytime;
        }

        public String getBeginnighttime() {
            return beginnighttime;
        }

        public void setBeginnighttime(String beginnighttime) {
            this.beginnighttime = beginnighttime;
        }

        public String getEndnighttime() {
            return endnighttime;
        }

        public void setEndnighttime(String endnighttime) {
            this.endnighttime = endnighttime;
        }

        public String getConstructionCompanyAdcode() {
            return constructionCompanyAdcode;
        }

        public void setConstructionCompanyAdcode(String constructionCompanyAdcode) {
            this.constructionCompanyAdcode = constructionCompanyAdcode;
        }

        public String getBidCompanyAdcode() {
            return bidCompanyAdcode;
        }

        public void setBidCompanyAdcode(String bidCompanyAdcode) {
            this.bidCompanyAdcode = bidCompanyAdcode;
        }

        public String getCarrierCompanyAdcode() {
            return carrierCompanyAdcode;
        }

        public void setCarrierCompanyAdcode(String carrierCompanyAdcode) {
            this.carrierCompanyAdcode = carrierCompanyAdcode;
        }

        public String getFieldinfoAdcode() {
            return fieldinfoAdcode;
        }

        public void setFieldinfoAdcode(String fieldinfoAdcode) {
            this.fieldinfoAdcode = fieldinfoAdcode;
        }

        public String getXareainfoAdcode() {
            return xareainfoAdcode;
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
         * This setter sits apart from its getter, which comes before the begindate accessors. The
         * split is only placement and has no effect on behaviour.
         */
        public void setXareainfoAdcode(String xareainfoAdcode) {
            this.xareainfoAdcode = xareainfoAdcode;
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


}
