// Stand-in for PictureSelector's LocalMedia (2.2-style API): a picked file's path, MIME type
// ("image/jpeg", "video/mp4", ...) and, for a video, its duration in ms.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String path;
    private String pictureType;
    private long duration;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
