/*
 * String keys for photo options and results; the value of each constant is its own name.
 */
package com.daldelin.isabel.isabel.photo;

/**
 * photo结果集配置
 */
public interface PhotoCode {
    String CAMERA = "CAMERA";
    String RATIO_X = "RATIO_X";
    String RATIO_Y = "RATIO_Y";
    String SELECT_PHOTO_NUM = "SELECT_PHOTO_NUM";
    String PHOTO = "PHOTO";
    String PHOTOS = "PHOTOS";
    String CROP_PHTOT = "CROP_PHTOT";
}
