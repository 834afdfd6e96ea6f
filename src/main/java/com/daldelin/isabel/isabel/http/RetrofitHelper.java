package com.daldelin.isabel.isabel.http;

import android.content.Context;

import com.daldelin.isabel.isabel.R;
import com.daldelin.isabel.isabel.base.App;
import com.daldelin.isabel.isabel.bean.BaseResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit service for the API base URL setting. A null context (the address
 * popup hands one on) falls back to the application context.
 */
public class RetrofitHelper {
    /**
     * Built once. Later calls return it whatever context they pass, so the base URL is read only
     * on the first call.
     */
    private static RetrofitHelper instance;
    private final RetrofitService retrofitService;

    private RetrofitHelper(Context context) {
        // Connect, read and write each fail after 15 seconds. A slow upload that goes past this
        // ends with a timeout error.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.api_base_url))
                .client(client)
                // Ahead of Gson, so raw BaseResponse results go through ResponseBodyConverter.
                .addConverterFactory(new BaseResponseConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        retrofitService = retrofit.create(RetrofitService.class);
    }

    public static synchronized RetrofitHelper getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context rather than an activity, because the singleton
            // outlives any screen.
            instance = new RetrofitHelper(context != null ? context.getApplicationContext() : App.getContext());
        }
        return instance;
    }

    public RetrofitService getServer() {
        return retrofitService;
    }

    /**
     * Hands the raw BaseResponse type (no type argument) to ResponseBodyConverter; any other type
     * is left to the next factory.
     */
    static class BaseResponseConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // This is an identity test on the class. A parameterized BaseResponse<T> is a
            // ParameterizedType, so it does not match and goes to Gson.
            if (type == BaseResponse.class) {
                return new ResponseBodyConverter();
            }
            // Returning null makes Retrofit try the next factory, which here is Gson.
            return null;
        }
    }
}
