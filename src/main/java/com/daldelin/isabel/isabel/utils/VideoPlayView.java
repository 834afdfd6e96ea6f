/*
 * Extends the JZ standard player to notify an optional listener once playback reaches its end on
 * its own.
 */
package com.daldelin.isabel.isabel.utils;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * 视频播放：播放完时通知 OnPlayCompleteListener
 */
public class VideoPlayView extends JZVideoPlayerStandard {

    private OnPlayCompleteListener onPlayCompleteListener;

    public interface OnPlayCompleteListener {
        void complete();
    }

    public VideoPlayView(Context context) {
        super(context);
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPlayCompleteListener(OnPlayCompleteListener onPlayCompleteListener) {
        this.onPlayCompleteListener = onPlayCompleteListener;
    }

    @Override
    public void onAutoCompletion() {
        // The superclass runs first, so the base player's completion handling is done before the
        // listener hears of it. With no listener set, nothing more happens.
        super.onAutoCompletion();
        if (onPlayCompleteListener != null) {
            onPlayCompleteListener.complete();
        }
    }
}
