/*
 * Holds a result string and a nested InfoBean of sixteen string fields, each reached only through
 * plain getters and setters with no checks or defaults. Nothing here fills or reads the values,
 * and an unset field stays null.
 */
package com.bradevik.csl.backeightrounds.bean;

public class ActivateIPBean {

    private String result;
    /**
     * Stays null until setInfo is called, so callers must check it before reading any InfoBean
     * field.
     */
    private InfoBean info;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Returns the held InfoBean itself, not a copy, so setters called on it change this bean's
     * data.
     */
    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Static nested, so an InfoBean can be built on its own without an ActivateIPBean around it.
     */
    public static class InfoBean {

        /**
         * Every field is a String defaulting to null; the bean neither parses nor checks their
         * contents.
         */
        private String ER;
        private String I;
        private String N;
        private String F;
        private String W;
        private String A;
        private String T;
        private String L;
        private String X;
        private String V4;
        /**
         * VHERF12 to VHERF17 form a run of six fields with consecutive suffixes, each with its own
         * getter and setter pair.
         */
        private String VHERF12;
        private String VHERF13;
        private String VHERF14;
        private String VHERF15;
        private String VHERF16;
        private String VHERF17;

        /**
         * Each accessor pair below returns or replaces one field directly, so a null passed to a
         * setter is stored as is.
         */
        public String getER() {
            return ER;
        }

        public void setER(String ER) {
            this.ER = ER;
        }

        public String getI() {
            return I;
        }

        public void setI(String I) {
            this.I = I;
        }

        public String getN() {
            return N;
        }

        public void setN(String N) {
            this.N = N;
        }

        public String getF() {
            return F;
        }

        public void setF(String F) {
            this.F = F;
        }

        public String getW() {
            return W;
        }

        public void setW(String W) {
            this.W = W;
        }

        public String getA() {
            return A;
        }

        public void setA(String A) {
            this.A = A;
        }

        public String getT() {
            return T;
        }

        public void setT(String T) {
            this.T = T;
        }

        public String getL() {
            return L;
        }

        public void setL(String L) {
            this.L = L;
        }

        public String getX() {
            return X;
        }

        public void setX(String X) {
            this.X = X;
        }

        public String getV4() {
            return V4;
        }

        public void setV4(String V4) {
            this.V4 = V4;
        }

        public String getVHERF12() {
            return VHERF12;
        }

        public void setVHERF12(String VHERF12) {
            this.VHERF12 = VHERF12;
        }

        public String getVHERF13() {
            return VHERF13;
        }

        public void setVHERF13(String VHERF13) {
            this.VHERF13 = VHERF13;
        }

        public String getVHERF14() {
            return VHERF14;
        }

        public void setVHERF14(String VHERF14) {
            this.VHERF14 = VHERF14;
        }

        public String getVHERF15() {
            return VHERF15;
        }

        public void setVHERF15(String VHERF15) {
            this.VHERF15 = VHERF15;
        }

        public String getVHERF16() {
            return VHERF16;
        }

        public void setVHERF16(String VHERF16) {
            this.VHERF16 = VHERF16;
        }

        public String getVHERF17() {
            return VHERF17;
        }

        public void setVHERF17(String VHERF17) {
            this.VHERF17 = VHERF17;
        }
    }
}
