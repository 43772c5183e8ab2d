/*
 * Holds hook counters for fourteen short-named games as int fields in a non-static inner Data,
 * each with a getter and a setter. getTotal adds up every counter through its getter to give one
 * figure.
 */
package com.cloud.cat.gaming.response;

import com.cat.http.BaseResponse;

public class HookCountResponse extends BaseResponse<HookCountResponse.Data>{
    /**
     * Non-static inner class, so Data instances belong to an enclosing HookCountResponse.
     */
    public class Data {

        /**
         * Each counter is a primitive int, so any counter that is never set reads 0 and adds
         * nothing to the total.
         */
        private int afk;
        private int coc;
        private int cok;
        private int ctw;
        private int guns;
        private int hszz;
        private int invasion;
        private int mc;
        private int riseofthekings;
        private int rok;
        private int ros;
        private int stateofsurvival;
        private int zday;
        private int zgirl;

        /**
         * Every accessor follows one pattern. A new counter needs a field, a getter, a setter and
         * a term in getTotal, or it is left out of the sum.
         */
        public int getAfk() {
            return afk;
        }

        public void setAfk(int afk) {
            this.afk = afk;
        }

        public int getCoc() {
            return coc;
        }

        public void setCoc(int coc) {
            this.coc = coc;
        }

        public int getCok() {
            return cok;
        }

        public void setCok(int cok) {
            this.cok = cok;
        }

        public int getCtw() {
            return ctw;
        }

        public void setCtw(int ctw) {
            this.ctw = ctw;
        }

        public int getGuns() {
            return guns;
        }

        public void setGuns(int guns) {
            this.guns = guns;
        }

        public int getHszz() {
            return hszz;
        }

        public void setHszz(int hszz) {
            this.hszz = hszz;
        }

        public int getInvasion() {
            return invasion;
        }

        public void setInvasion(int invasion) {
            this.invasion = invasion;
        }

        public int getMc() {
            return mc;
        }

        public void setMc(int mc) {
            this.mc = mc;
        }

        public int getRiseofthekings() {
            return riseofthekings;
        }

        public void setRiseofthekings(int riseofthekings) {
            this.riseofthekings = riseofthekings;
        }

        public int getRok() {
            return rok;
        }

        public void setRok(int rok) {
            this.rok = rok;
        }

        public int getRos() {
            return ros;
        }

        public void setRos(int ros) {
            this.ros = ros;
        }

        public int getStateofsurvival() {
            return stateofsurvival;
        }

        public void setStateofsurvival(int stateofsurvival) {
            this.stateofsurvival = stateofsurvival;
        }

        public int getZday() {
            return zday;
        }

        public void setZday(int zday) {
            this.zday = zday;
        }

        public int getZgirl() {
            return zgirl;
        }

        public void setZgirl(int zgirl) {
            this.zgirl = zgirl;
        }

        /**
         * 获取挂机总数
         */
        public int getTotal() {
            // Sums the fourteen getters left to right in int arithmetic. For example, afk = 2, coc
            // = 3 and all the rest 0 gives 5. A sum past Integer.MAX_VALUE wraps to a negative
            // number.
            return getAfk()
                    + getCoc()
                    + getCok()
                    + getCtw()
                    + getGuns()
                    + getHszz()
                    + getInvasion()
                    + getMc()
                    + getRiseofthekings()
                    + getRok()
                    + getRos()
                    + getStateofsurvival()
                    + getZday()
                    + getZgirl();
        }
    }
}
