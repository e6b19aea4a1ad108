/*
 * Holds three int readings, flap, hydraulic and load, plus a nested StatusBean of four int values,
 * all through plain getters and setters. Unset ints read 0 and an unset status reads null.
 */
package com.bradevik.csl.backeightrounds.bean3;

public class AlarmStartLocationBean {

    /**
     * Null until setStatus is called, so reading its flags needs a null check first.
     */
    private StatusBean status;
    private int flap;
    private int hydraulic;
    private int load;

    /**
     * Returns the same StatusBean held here, not a copy.
     */
    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public int getFlap() {
        return flap;
    }

    public void setFlap(int flap) {
        this.flap = flap;
    }

    public int getHydraulic() {
        return hydraulic;
    }

    public void setHydraulic(int hydraulic) {
        this.hydraulic = hydraulic;
    }

    public int getLoad() {
        return load;
    }

    public void setLoad(int load) {
        this.load = load;
    }

    public static class StatusBean {

        /**
         * Though named like yes/no flags, these are ints, so the bean accepts any value rather
         * than only true or false.
         */
        private int isLimitLift;
        private int isLimitSpeed;
        private int isLock;
        private int isMaintain;

        public int getIsLimitLift() {
            return isLimitLift;
        }

        public void setIsLimitLift(int isLimitLift) {
            this.isLimitLift = isLimitLift;
        }

        public int getIsLimitSpeed() {
            return isLimitSpeed;
        }

        public void setIsLimitSpeed(int isLimitSpeed) {
            this.isLimitSpeed = isLimitSpeed;
        }

        public int getIsLock() {
            return isLock;
        }

        public void setIsLock(int isLock) {
            this.isLock = isLock;
        }

        public int getIsMaintain() {
            return isMaintain;
        }

        public void setIsMaintain(int isMaintain) {
            this.isMaintain = isMaintain;
        }
    }
}
