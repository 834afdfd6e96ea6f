package com.daldelin.isabel.isabel.base;

import android.app.Application;
import android.content.Context;

import com.daldelin.isabel.isabel.R;
import com.daldelin.isabel.isabel.oss.OSSUpload;

/**
 * Application start-up: keeps the application context for the code that is handed none, and
 * initialises the OSS uploader with the STS token URL setting.
 */
public class App extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so the fallbacks to getContext work. It stays null until this onCreate runs.
        context = getApplicationContext();
        // The uploader is set up once per process, here at start-up.
        OSSUpload.getUpload().init(this, getString(R.string.oss_token_url));
    }

    public static Context getContext() {
        return context;
    }
}
