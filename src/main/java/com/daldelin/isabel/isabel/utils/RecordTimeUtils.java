package com.daldelin.isabel.isabel.utils;

import android.os.Handler;
import android.os.Message;

/**
 * 录制计时：开始后每秒给 handler 发一条 what = 0 的消息，arg1 是已录制的秒数
 */
public class RecordTimeUtils {

    private static final int WHAT_TIME = 0;
    private Handler handler;
    private int seconds;
    private boolean running;

    /**
     * The ticks run on the handler's own looper, so the handler sees them in order with its other
     * messages.
     */
    private Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A tick that runs after stop ends here, neither sending nor posting the next one.
            if (!running) {
                return;
            }
            seconds++;
            Message message = handler.obtainMessage(WHAT_TIME);
            message.arg1 = seconds;
            handler.sendMessage(message);
            // Each tick posts the next, so delays add up and arg1 counts ticks rather than exact
            // wall-clock seconds.
            handler.postDelayed(this, 1000);
        }
    };

    public RecordTimeUtils(Handler handler) {
        this.handler = handler;
    }

    /**
     * Starts again from 0; the first message (arg1 = 1) comes one second later.
     */
    public void start() {
        // Removes any queued tick first, so calling start twice never leaves two tick chains
        // running.
        stop();
        seconds = 0;
        running = true;
        handler.postDelayed(tick, 1000);
    }

    /**
     * Can be called when not running; removing a callback that is not queued does nothing.
     */
    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
