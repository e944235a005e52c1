/*
 * Holder of one release's version, title, update notes and download link, all strings passed
 * through unchanged.
 */
package com.valsatec.setting.bean;

public class VersionBean {
    /**
     * Raw version string; AppUtils.needsUpdate can compare it with the running app's dotted
     * version.
     */
    private String version;
    private String title;
    private String update_info;
    /**
     * Download link kept as given; nothing here checks it.
     */
    private String downurl;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdate_info() {
        return update_info;
    }

    public void setUpdate_info(String update_info) {
        this.update_info = update_info;
    }

    public String getDownurl() {
        return downurl;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }
}
