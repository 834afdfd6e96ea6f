/*
 * Static helpers that load an image into an ImageView through Glide. The source can be a URL, a
 * drawable resource or an animated GIF resource, and each shows default_error as the placeholder
 * while loading.
 */
package com.daldelin.isabel.isabel.common;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daldelin.isabel.isabel.R;

/**
 * 公共加载图片的类
 */

public class GlideUtil {
    // 设置图片
    public static void setImage(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        options
                .placeholder(R.mipmap.default_error)
                .placeholder(R.mipmap.default_error);
        // Glide.with(context) ties the request to that context's lifecycle, so the load is stopped
        // when that screen is destroyed.
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    //设置图片
    public static void setImage(Context context, @DrawableRes int resId, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        options
                .placeholder(R.mipmap.default_error)
                .placeholder(R.mipmap.default_error);
        Glide.with(context)
                .load(resId)
                .apply(options)
                .into(imageView);
    }

    // 设置gif
    public static void setGif(Context context, @DrawableRes int gif, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        options
                .placeholder(R.mipmap.default_error)
                .placeholder(R.mipmap.default_error);
        Glide.with(context)
                .asGif()
                .load(gif)
                .apply(options)
                .into(imageView);
    }
}
