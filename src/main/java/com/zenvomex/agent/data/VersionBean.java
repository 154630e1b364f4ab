/*
 * Update check reply whose DataBean gives the version number, download address, release notes and
 * size, all as Strings.
 */
package com.zenvomex.agent.data;

import java.io.Serializable;

/**
 * Version check reply; versionNo is a number in text.
 */
public class VersionBean extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Compare versions as numbers after parsing: as text, "10" sorts before "9".
         */
        private String versionNo;
        private String downloadUrl;
        private String versionContent;
        private String apkCapacity;

        public String getVersionNo() {
            return versionNo;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getVersionContent() {
            return versionContent;
        }

        public String getApkCapacity() {
            return apkCapacity;
        }
    }
}
