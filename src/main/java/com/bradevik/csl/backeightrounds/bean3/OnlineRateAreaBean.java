/*
 * Holds one summary row and a list of per-area rows, each carrying vehicle counts and an online
 * rate. SumBean and ListBean share their count fields but differ in types: SumBean keeps adcode as
 * Object and adds companyId and companyName, also Object, while ListBean keeps adcode as a String.
 * Nothing in this class computes the sum from the list or checks that the two agree; every value
 * is stored and returned as set.
 */
package com.bradevik.csl.backeightrounds.bean3;

import java.util.List;

public class OnlineRateAreaBean {

    /**
     * Null until set; it is a separate object, not derived from list.
     */
    private SumBean sum;
    /**
     * The list reference itself is returned, so callers share it and can change it; it is null
     * until set.
     */
    private List<ListBean> list;

    public SumBean getSum() {
        return sum;
    }

    public void setSum(SumBean sum) {
        this.sum = sum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class SumBean {

        /**
         * Object rather than String, so the value may be of any type or null; compare
         * ListBean.adcode, which is a String.
         */
        private Object adcode;
        private Object companyId;
        private String adcodeName;
        private Object companyName;
        private int totalVehicle;
        private int operation;
        private int outage;
        /**
         * Plain ints defaulting to 0; no method here checks that the offline counts stay within
         * totalVehicle.
         */
        private int offline;
        private int operationOffline;
        private int outageOffline;
        /**
         * A string, not a number; any arithmetic or sorting by rate needs parsing first, since
         * text order differs from numeric order, for example "9" sorts after "10".
         */
        private String onlineRate;

        public Object getAdcode() {
            return adcode;
        }

        public void setAdcode(Object adcode) {
            this.adcode = adcode;
        }

        public Object getCompanyId() {
            return companyId;
        }

        public void setCompanyId(Object companyId) {
            this.companyId = companyId;
        }

        public String getAdcodeName() {
            return adcodeName;
        }

        public void setAdcodeName(String adcodeName) {
            this.adcodeName = adcodeName;
        }

        public Object getCompanyName() {
            return companyName;
        }

        public void setCompanyName(Object companyName) {
            this.companyName = companyName;
        }

        public int getTotalVehicle() {
            return totalVehicle;
        }

        public void setTotalVehicle(int totalVehicle) {
            this.totalVehicle = totalVehicle;
        }

        public int getOperation() {
            return operation;
        }

        public void setOperation(int operation) {
            this.operation = operation;
        }

        public int getOutage() {
            return outage;
        }

        public void setOutage(int outage) {
            this.outage = outage;
        }

        public int getOffline() {
            return offline;
        }

        public void setOffline(int offline) {
            this.offline = offline;
        }

        public int getOperationOffline() {
            return operationOffline;
        }

        public void setOperationOffline(int operationOffline) {
            this.operationOffline = operationOffline;
        }

        public int getOutageOffline() {
            return outageOffline;
        }

        public void setOutageOffline(int outageOffline) {
            this.outageOffline = outageOffline;
        }

        public String getOnlineRate() {
            return onlineRate;
        }

        public void setOnlineRate(String onlineRate) {
            this.onlineRate = onlineRate;
        }
    }

    /**
     * One entry of list; the same counts as SumBean but without the company fields, and with
     * adcode typed as String.
     */
    public static class ListBean {

        private String adcode;
        private String adcodeName;
        /**
         * Defaults to 0 when unset; nothing here sums these across entries.
         */
        private int totalVehicle;
        private int operation;
        private int outage;
        private int offline;
        private int operationOffline;
        private int outageOffline;
        /**
         * Same string form as SumBean.onlineRate; parse it before comparing numerically.
         */
        private String onlineRate;

        public String getAdcode() {
            return adcode;
        }

        public void setAdcode(String adcode) {
            this.adcode = adcode;
        }

        public String getAdcodeName() {
            return adcodeName;
        }

        public void setAdcodeName(String adcodeName) {
            this.adcodeName = adcodeName;
        }

        public int getTotalVehicle() {
            return totalVehicle;
        }

        public void setTotalVehicle(int totalVehicle) {
            this.totalVehicle = totalVehicle;
        }

        public int getOperation() {
            return operation;
        }

        public void setOperation(int operation) {
            this.operation = operation;
        }

        public int getOutage() {
            return outage;
        }

        public void setOutage(int outage) {
            this.outage = outage;
        }

        public int getOffline() {
            return offline;
        }

        public void setOffline(int offline) {
            this.offline = offline;
        }

        public int getOperationOffline() {
            return operationOffline;
        }

        public void setOperationOffline(int operationOffline) {
            this.operationOffline = operationOffline;
        }

        public int getOutageOffline() {
            return outageOffline;
        }

        public void setOutageOffline(int outageOffline) {
            this.outageOffline = outageOffline;
        }

        public String getOnlineRate() {
            return onlineRate;
        }

        public void setOnlineRate(String onlineRate) {
            this.onlineRate = onlineRate;
        }
    }
}
