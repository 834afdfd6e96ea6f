/*
 * Wraps one Banner view and feeds it image URLs through Glide. initBanner creates and attaches the
 * adapter, indicator and auto-loop only on the first call; later calls just swap the data. Each
 * call then starts the carousel, and setStop stops it.
 */
package com.daldelin.isabel.isabel.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daldelin.isabel.isabel.R;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

/**
 * 轮播图：用 Glide 把图片地址加载进 Banner，自动轮播
 */
public class BannerUtils {

    private Banner banner;
    private BannerImageAdapter<String> adapter;

    public BannerUtils(Banner banner) {
        this.banner = banner;
    }

    /**
     * The first call sets the adapter; later calls replace its pictures.
     */
    public void initBanner(List<String> urls) {
        // The adapter field records whether setup has been done, so the indicator and adapter are
        // attached only once.
        if (adapter == null) {
            adapter = new BannerImageAdapter<String>(urls) {
                @Override
                public void onBindView(BannerImageHolder holder, String url, int position, int size) {
                    // The same default image serves both as the placeholder while a picture loads
                    // and as the fallback when it fails.
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.default_error)
                            .error(R.mipmap.default_error);
                    holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(holder.imageView.getContext())
                            .load(url)
                            .apply(options)
                            .into(holder.imageView);
                }
            };
            banner.setAdapter(adapter);
            banner.setIndicator(new CircleIndicator(banner.getContext()));
            banner.isAutoLoop(true);
        } else {
            // Later calls hand the new URLs to the existing adapter through the banner.
            banner.setDatas(urls);
        }
        // Runs on every call, so the carousel starts again after a data change.
        banner.start();
    }

    /**
     * 停止轮播
     */
    public void setStop() {
        banner.stop();
    }
}
