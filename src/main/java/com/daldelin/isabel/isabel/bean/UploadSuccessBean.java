package com.daldelin.isabel.isabel.bean;

/**
 * Payload of addVideo: the new video record's id and video URL.
 */
public class UploadSuccessBean {
    /**
     * Gson sets these through the field names, which must match the JSON keys.
     */
    private long id;
    private String videoUrl;

    public long getId() {
        return id;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
