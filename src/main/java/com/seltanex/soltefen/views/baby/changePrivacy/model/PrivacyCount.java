/*
 * Holds privacy counts read through Gson: a wrapper whose nested Count keeps one int per privacy
 * level, each bound to a JSON key by its annotation.
 */
package com.seltanex.soltefen.views.baby.changePrivacy.model;

import com.google.gson.annotations.SerializedName;

public class PrivacyCount {

    /**
     * Null until it is set or filled from JSON.
     */
    private Count count;

    public Count getCount() {
        return count;
    }

    public void setCount(Count count) {
        this.count = count;
    }

    public static class Count {
        /**
         * Java keywords such as public and private cannot be field names, so the annotation binds
         * that JSON key to a renamed field.
         */
        @SerializedName("public")
        private int publicCount;

        @SerializedName("private")
        private int privateCount;
        @SerializedName("custom")
        private int customCount;
        @SerializedName("parents")
        private int parentsCount;
        @SerializedName("myself")
        private int myselfCount;

        public int getMyselfCount() {
            return myselfCount;
        }

        public void setMyselfCount(int myselfCount) {
            this.myselfCount = myselfCount;
        }

        public int getPrivateCount() {
            return privateCount;
        }

        public void setPrivateCount(int privateCount) {
            this.privateCount = privateCount;
        }

        public int getCustomCount() {
            return customCount;
        }

        public void setCustomCount(int customCount) {
            this.customCount = customCount;
        }

        public int getParentsCount() {
            return parentsCount;
        }

        public void setParentsCount(int parentsCount) {
            this.parentsCount = parentsCount;
        }

        public int getPublicCount() {
            return publicCount;
        }

        public void setPublicCount(int publicCount) {
            this.publicCount = publicCount;
        }

        /**
         * Copies all five counts into a new Count, so changing the copy leaves this one as it was;
         * since every field is an int, this is a full copy.
         */
        public Count cloneData(){
            Count count = new Count();
            count.publicCount = publicCount;
            count.privateCount = privateCount;
            count.parentsCount = parentsCount;
            count.myselfCount = myselfCount;
            count.customCount = customCount;
            return count;
        }
    }
}
