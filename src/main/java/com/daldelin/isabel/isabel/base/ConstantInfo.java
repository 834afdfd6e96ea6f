/*
 * A lazily created singleton over one private SharedPreferences file and toast display. Every
 * method resolves its context through context() first, so callers may pass null once App has
 * started. The getters return the given default when a key is absent. The setters write with
 * apply, which updates memory at once and saves to disk in the background. showSafeToast lets any
 * thread show a toast.
 */
package com.daldelin.isabel.isabel.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shared settings (SharedPreferences) and toasts. A null context falls back to the application
 * context that App keeps.
 */
public class ConstantInfo {
    private static final String PREFERENCES_NAME = "isabel_preferences";
    private static ConstantInfo instance;

    private ConstantInfo() {
    }

    /**
     * Synchronized so that two threads hitting the first use at the same moment cannot build two
     * instances.
     */
    public static synchronized ConstantInfo getInstance() {
        if (instance == null) {
            instance = new ConstantInfo();
        }
        return instance;
    }

    private Context context(Context context) {
        // A null context becomes the context App stores, which is itself null until App.onCreate
        // has run.
        return context != null ? context : App.getContext();
    }

    private SharedPreferences preferences(Context context) {
        // All keys live in this one file. Reading a key as a different type from the one it was
        // written with throws ClassCastException.
        return context(context).getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public String getPreValueByKey(Context context, String key, String defValue) {
        return preferences(context).getString(key, defValue);
    }

    public boolean getPreValueByKey(Context context, String key, boolean defValue) {
        return preferences(context).getBoolean(key, defValue);
    }

    public void setPreValueByKey(Context context, String key, String value) {
        // apply returns at once, and a read straight afterwards already sees the new value.
        preferences(context).edit().putString(key, value).apply();
    }

    public void setPreValueByKey(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public long getPreValueByKeyLong(Context context, String key, long defValue) {
        return preferences(context).getLong(key, defValue);
    }

    public void setPreValueByKeyLong(Context context, String key, long value) {
        preferences(context).edit().putLong(key, value).apply();
    }

    public void showToast(Context context, String message) {
        Toast.makeText(context(context), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Callable from any thread: off the UI thread the toast is posted to it.
     */
    public void showSafeToast(final Context context, final String message) {
        // myLooper is null on a thread without a looper, and that case also takes the posting
        // branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToast(context, message);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showToast(context, message);
                }
            });
        }
    }
}
