/*
 * A read-only holder for one player's video record: its id, video URL, music name, author and
 * teaching material. It has no setters, so values arrive only through reflection, and unset fields
 * stay 0 or null.
 */
package com.daldelin.isabel.isabel.bean;

/**
 * A player's video record, as getVideoInfoByPlayerId returns it.
 */
public class VideoPlayerInfoBean {
    private long id;
    private String videoUrl;
    private String musicName;
    private String author;
    private String teachingMaterial;

    public long getId() {
        return id;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getAuthor() {
        return author;
    }

    public String getTeachingMaterial() {
        return teachingMaterial;
    }
}
