/*
 * Turns a response body into a BaseResponse by reading it fully as text and parsing it with a new
 * Gson instance.
 */
package com.daldelin.isabel.isabel.http;

import com.daldelin.isabel.isabel.bean.BaseResponse;
import com.google.gson.Gson;

import io.reactivex.annotations.Nullable;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class ResponseBodyConverter implements Converter<ResponseBody, BaseResponse> {
    @Nullable
    @Override
    public BaseResponse convert(ResponseBody responseBody) throws IOException {
        // string() buffers the whole body and closes it, so it cannot be read again.
        String json = responseBody.string();
        Gson gson = new Gson();
        return gson.fromJson(json, BaseResponse.class);
    }
}
