package com.daldelin.isabel.isabel.photo;

import java.io.Serializable;

/**
 * 图片筛选配置，passed by PhotoPickerIntent.setImageConfig as a Serializable extra. The picker lists
 * only images that meet every limit set here; 0 or null means no limit.
 */
public class ImageConfig implements Serializable {
    /**
     * In pixels. Compared with MediaStore's WIDTH and HEIGHT columns.
     */
    public int minWidth;
    public int minHeight;
    /**
     * Minimum file size in bytes.
     */
    public long minSize;
    /**
     * Accepted MIME types, e.g. "image/jpeg".
     */
    public String[] mimeType;
}
