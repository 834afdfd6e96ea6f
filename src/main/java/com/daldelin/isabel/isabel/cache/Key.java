/*
 * Shared constants used across the app: storage bucket names, folder prefixes for stored files,
 * integer request codes, the name of a recorded video file, and the local storage key for search
 * history.
 */
package com.daldelin.isabel.isabel.cache;

public class Key {
    // 测试图片的bucket
    public static final String TEST_BUCKET_NAME_PICTRUE = "enjoytest";
    //图片删除
    public static final String OSS_DELETE_PICTRUE = "pictrue";

    public static final String BUCKET_NAME_PICTRUE = "enjoy7pictrue";
    // 视频的bucket
    public static final String BUCKET_NAME_VIDEO = "enjoy7video";

    /**
     * Each folder prefix ends in a slash, so appending a file name gives a path inside that
     * folder, for example "image/" + "a.jpg" gives "image/a.jpg".
     */
    public static final String MW_OSS_AUDIO_FOLDER = "audio/";
    public static final String MW_OSS_IMAGE_FOLDER = "image/";
    public static final String MW_OSS_VIDEO_FOLDER = "video/";
    public static final String MW_OSS_AVATAR_FOLDER = "avatar/";
    //查看添加评论
    public static final int CIRCLEDETAILS = 106;
    //重新登录
    public static final int RESTARTLOGIN = 188;
    //选择了相册
    public static final int SELETEPHOTO = 0x01;
    //录制视频的文件名
    public static final String RECORD_VIDEO_NAME = "record_video";

    //搜索的本地存储key
    public static final String SEARCH_HISTORY = "SEARCH_HISTORY";



}
