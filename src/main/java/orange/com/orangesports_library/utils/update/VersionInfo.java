/*
 * A plain holder for the server's latest-version answer: each field is written through its setter
 * and read back through its getter, with no checks or conversion, so an unset string reads as null
 * and an unset number as zero.
 */
package orange.com.orangesports_library.utils.update;

/**
 * The latest version the server offers.
 */
public class VersionInfo {

    /**
     * Names, URLs and the description stay null until their setters run, and nothing here trims or
     * validates them.
     */
    private String versionName;
    private String downloadUrl;
    private long releaseTime;
    private int status;
    private int versionCode;
    private String description;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(long releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
