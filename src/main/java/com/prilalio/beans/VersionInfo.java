package com.prilalio.beans;

/**
 * apk_versions.json：最新版本号与强制更新的版本号，格式都是 "versionName.versionCode"
 */
public class VersionInfo {
    private String version;
    private String forceUpdate;
    private boolean force;

    public String getVersion() {
        return version;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public void setForce(boolean force) {
        this.force = force;
    }
}
