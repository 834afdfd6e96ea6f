/*
 * Builds one Retrofit client per instance and exposes three requests, one per address level:
 * provinces, then the cities of a province code, then the areas of a city code. Each method
 * returns an RxJava Observable straight from Retrofit, so nothing is sent until it is subscribed.
 * Gson parses every reply into AddressProviceBean.
 */
package com.daldelin.isabel.isabel.addressselector;

import android.content.Context;

import com.daldelin.isabel.isabel.R;
import com.daldelin.isabel.isabel.base.App;

import io.reactivex.Observable;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 省、市、区列表的请求，发往 API 基础地址（R.string.api_base_url）。
 * A null context (the address popup hands one on) falls back to the application context.
 */
public class AddressManager {

    /**
     * Retrofit generates the implementation. Each path is resolved against the base URL, and the
     * code argument is sent as a ?code= query parameter.
     */
    interface AddressService {
        @GET("address/provinces")
        Observable<AddressProviceBean> getProvinces();

        @GET("address/cities")
        Observable<AddressProviceBean> getCity(@Query("code") String provinceCode);

        @GET("address/areas")
        Observable<AddressProviceBean> getArea(@Query("code") String cityCode);
    }

    private AddressService addressService;

    public AddressManager(Context context) {
        // If the context is null and App.onCreate has not run yet, App.getContext is null as well,
        // and the getString call below then throws.
        Context appContext = context != null ? context.getApplicationContext() : App.getContext();
        // Retrofit rejects a base URL that does not end in '/', so the api_base_url string must
        // end with one for the relative paths to resolve under it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(appContext.getString(R.string.api_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        addressService = retrofit.create(AddressService.class);
    }

    public Observable<AddressProviceBean> getProvinces() {
        return addressService.getProvinces();
    }

    public Observable<AddressProviceBean> getCity(String provinceCode) {
        return addressService.getCity(provinceCode);
    }

    public Observable<AddressProviceBean> getArea(String cityCode) {
        return addressService.getArea(cityCode);
    }
}
