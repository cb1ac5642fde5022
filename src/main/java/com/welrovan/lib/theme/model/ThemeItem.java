/*
 * Holds one online theme's fields behind plain accessors. Nothing is validated, so values the
 * catalogue lacks stay null, 0 or false.
 */
package com.welrovan.lib.theme.model;

/** A theme on the online tab, read from the catalogue's "data" array. */
public class ThemeItem {
    private String packageName;
    private String themeName;
    /**
     * A path string as set; nothing here checks that it exists.
     */
    private String fileDir;
    private String previewUrl;
    private String apkUrl;
    private int newHotTag;
    /**
     * primeTag and themeId are plain ints with no range enforced here.
     */
    private int primeTag;
    private int themeId;
    private boolean online;

    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public String getThemeName() { return themeName; }
    public void setThemeName(String themeName) { this.themeName = themeName; }
    public String getFileDir() { return fileDir; }
    public void setFileDir(String fileDir) { this.fileDir = fileDir; }
    public String getPreviewUrl() { return previewUrl; }
    public void setPreviewUrl(String previewUrl) { this.previewUrl = previewUrl; }
    public String getApkUrl() { return apkUrl; }
    public void setApkUrl(String apkUrl) { this.apkUrl = apkUrl; }
    public void setNewHotTag(int newHotTag) { this.newHotTag = newHotTag; }
    public int getPrimeTag() { return primeTag; }
    public void setPrimeTag(int primeTag) { this.primeTag = primeTag; }
    public void setThemeId(int themeId) { this.themeId = themeId; }
    public void setOnline(boolean online) { this.online = online; }
}
