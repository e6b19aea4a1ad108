/*
 * Carries the company-grouped online-rate data: one summary record in sum and a list of per-row
 * records in list. Each record is made of region and company identifiers, vehicle counts and an
 * online-rate value. There is no logic; every member is a plain field with a getter and setter, so
 * other code fills and reads the bean whole. The two nested types have the same field names, but
 * SumBean keeps adcode, companyId and companyName as Object while ListBean keeps them as String,
 * so a caller reading the summary must cast or convert those three.
 */
package com.bradevik.csl.backeightrounds.bean3;

import java.util.List;

/**
 * 在线率首页bean   按单位
 */
public class OnlineRateCompanyBean {

    /**
     * Summary record, kept apart from the rows in list; nothing in this class derives it from
     * list, so the two agree only if the code that fills the bean makes them agree. Null until
     * setSum is called.
     */
    private SumBean sum;

    public SumBean getSum() {
        return sum;
    }

    public void setSum(SumBean sum) {
        this.sum = sum;
    }

    /**
     * Rows for the page; the setter stores the caller's list reference as given and the getter
     * hands back that same reference, so changes made through either side show in both. Null until
     * set.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Summary record type. Its counts are primitive int, so a value that was never set reads as 0
     * rather than null.
     */
    public static class SumBean {
        private Object adcode;
        private String adcodeName;
        /**
         * Declared as Object: whatever value is stored, whether string, number or null, comes back
         * unchanged and uncast from getCompanyId.
         */
        private Object companyId;
        private Object companyName;
        private int totalVehicle;
        private int operation;
        private int outage;
        private int offline;
        private int operationOffline;
        private int outageOffline;
        /**
         * Held as text, not a number; no method here computes it from the counts, so its format is
         * whatever the setter received.
         */
        private String onlineRate;

        public Object getAdcode() {
            return adcode;
        }

        public void setAdcode(Object adcode) {
            this.adcode = adcode;
        }

        public String getAdcodeName() {
            return adcodeName;
        }

        public void setAdcodeName(String adcodeName) {
            this.adcodeName = adcodeName;
        }

        public Object getCompanyId() {
            return companyId;
        }

        public void setCompanyId(Object companyId) {
            this.companyId = companyId;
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
     * Row type for list, with the same fields as SumBean but with the identifiers typed as String;
     * the counts are int and default to 0.
     */
    public static class ListBean {
        private String adcode;
        private String adcodeName;
        private String companyId;
        private String companyName;
        private int totalVehicle;
        private int operation;
        private int outage;
        private int offline;
        private int operationOffline;
        private int outageOffline;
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

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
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
}
