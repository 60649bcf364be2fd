/*
 * Holds the newest app version the server reports: the version code, version name, download link
 * and notes.
 */
package com.dorletro.focustoresaojie.bean;

/**
 * 服务端最新版本 (user/checkAppUpdate)。downloadUrl is absolute.
 */
public class VersionInfo {

    /**
     * An int, suited to numeric comparison with an installed version code. When unset it reads 0,
     * which is lower than any positive code.
     */
    private int versionCode;
    private String versionName;
    private String downloadUrl;
    private String description;

    public int getVersionCode() { return versionCode; }
    public void setVersionCode(int versionCode) { this.versionCode = versionCode; }

    public String getVersionName() { return versionName; }
    public void setVersionName(String versionName) { this.versionName = versionName; }

    public String getDownloadUrl() { return downloadUrl; }
    public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }

    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
