/*
 * Update info whose version, forceUpdate and url are read-only. force is the only field with a
 * setter, so it can change after the object is built.
 */
package com.prilalio.beans;

/**
 * apk_versions.json：最新版本号与强制更新的版本号，格式都是 "versionName.versionCode"；url 为新版本安装包的地址
 */
public class VersionInfo {
    private String version;
    private String forceUpdate;
    private String url;
    private boolean force;

    public String getVersion() {
        return version;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public String getUrl() {
        return url;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }
}
