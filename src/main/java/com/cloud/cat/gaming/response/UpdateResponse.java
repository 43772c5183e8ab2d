/*
 * Payload of an update check, kept in Data as plain fields: an APK URL, a cloud phone address, a
 * title and description for the app update, a title and description for a script update, and
 * integer version and type codes for each. The class holds values only; it compares no versions
 * and picks no update path.
 */
package com.cloud.cat.gaming.response;

import com.cat.http.BaseResponse;

public class UpdateResponse extends BaseResponse<UpdateResponse.Data> {
    public class Data {
        private String apkUrl;
        private String cloudPhoneAddr;
        private String desc;
        /**
         * minVersion and newVersion are raw ints; a reply that never sets either reads as 0, which
         * is lower than any positive version.
         */
        private int minVersion;
        private int newVersion;
        private String scriptDesc;
        private String scriptTitle;
        /**
         * scriptType and updateType are stored as received; no range of allowed codes is enforced,
         * and an unset code is 0.
         */
        private int scriptType;
        /**
         * scriptVersion is held apart from newVersion, so the script and the app can report
         * different version numbers in the same reply.
         */
        private int scriptVersion;
        private String title;
        private int updateType;

        public String getApkUrl() {
            return apkUrl;
        }

        public String getCloudPhoneAddr() {
            return cloudPhoneAddr;
        }

        public String getDesc() {
            return desc;
        }

        public int getMinVersion() {
            return minVersion;
        }

        public int getNewVersion() {
            return newVersion;
        }

        public String getScriptDesc() {
            return scriptDesc;
        }

        public String getScriptTitle() {
            return scriptTitle;
        }

        public int getScriptType() {
            return scriptType;
        }

        public int getScriptVersion() {
            return scriptVersion;
        }

        public String getTitle() {
            return title;
        }

        public int getUpdateType() {
            return updateType;
        }

        public void setApkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
        }

        public void setCloudPhoneAddr(String cloudPhoneAddr) {
            this.cloudPhoneAddr = cloudPhoneAddr;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setMinVersion(int minVersion) {
            this.minVersion = minVersion;
        }

        public void setNewVersion(int newVersion) {
            this.newVersion = newVersion;
        }

        public void setScriptDesc(String scriptDesc) {
            this.scriptDesc = scriptDesc;
        }

        public void setScriptTitle(String scriptTitle) {
            this.scriptTitle = scriptTitle;
        }

        public void setScriptType(int scriptType) {
            this.scriptType = scriptType;
        }

        public void setScriptVersion(int scriptVersion) {
            this.scriptVersion = scriptVersion;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdateType(int updateType) {
            this.updateType = updateType;
        }
    }
}
