/*
 * Holds one online wallpaper: its image and preview addresses, where it is saved, and its text.
 * All are plain strings that default to null.
 */
package com.welrovan.lib.theme.model;

/** A wallpaper on the online tab, read from the catalogue's "wallpapers" array. */
public class WallpaperItem {
    private String wallpaperUrl;
    private String previewUrl;
    /**
     * Whatever the caller sets; this class never creates or checks the file.
     */
    private String savePath;
    private String description;

    public String getWallpaperUrl() { return wallpaperUrl; }
    public void setWallpaperUrl(String wallpaperUrl) { this.wallpaperUrl = wallpaperUrl; }
    public String getPreviewUrl() { return previewUrl; }
    public void setPreviewUrl(String previewUrl) { this.previewUrl = previewUrl; }
    public String getSavePath() { return savePath; }
    public void setSavePath(String savePath) { this.savePath = savePath; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
