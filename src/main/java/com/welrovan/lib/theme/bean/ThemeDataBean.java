/*
 * Holds the values of one entry of the installed tab in private fields behind plain accessors.
 * Nothing is checked or derived, so a value read back is the one last set, and unset fields keep
 * Java defaults (null, 0, false).
 */
package com.welrovan.lib.theme.bean;

/** A theme on the installed tab: an installed theme app, or a theme downloaded from the catalogue. */
public class ThemeDataBean {
    private String packageName;
    private String themeName;
    private String filePath;
    private String previewUrl;
    private String apkUrl;
    private long lastModified;
    /**
     * An index the caller sets. Nothing in this class ties it to a list or keeps it in range.
     */
    private int position;
    private int newHotTag;
    /**
     * applied and downloaded are independent flags. ApplyThemeRunnable sets applied to true on
     * exactly one entry of its list and to false on every other entry.
     */
    private boolean applied;
    private boolean downloaded;

    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public String getThemeName() { return themeName; }
    public void setThemeName(String themeName) { this.themeName = themeName; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public String getPreviewUrl() { return previewUrl; }
    public void setPreviewUrl(String previewUrl) { this.previewUrl = previewUrl; }
    public void setApkUrl(String apkUrl) { this.apkUrl = apkUrl; }
    public long getLastModified() { return lastModified; }
    public void setLastModified(long lastModified) { this.lastModified = lastModified; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public void setNewHotTag(int newHotTag) { this.newHotTag = newHotTag; }
    public boolean isApplied() { return applied; }
    public void setApplied(boolean applied) { this.applied = applied; }
    public boolean isDownloaded() { return downloaded; }
    public void setDownloaded(boolean downloaded) { this.downloaded = downloaded; }
}
