package com.db.database.entity;

/**
 * One picture or video of the signed-in user's album, kept on the device in the table
 * PROFILE_ALBUM. imageId, the media id the picker gave, is the key; imageId -999 is the "add"
 * cell of ProfileAlbumAdapter and is never stored. url is the address once uploaded, path the
 * local file.
 */
public class ProfileAlbum {

    private long imageId;
    private String uid;
    private String path;
    private String url;
    private boolean isVideo;
    private long size;

    public ProfileAlbum(long imageId, String uid, String path, String url, boolean isVideo, long size) {
        this.imageId = imageId;
        this.uid = uid;
        this.path = path;
        this.url = url;
        this.isVideo = isVideo;
        this.size = size;
    }

    public ProfileAlbum() {
    }

    public long getImageId() {
        return imageId;
    }

    public void setImageId(long imageId) {
        this.imageId = imageId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
