/*
 * Builds one shared Retrofit ApiService on the first call and returns the same instance
 * afterwards. synchronized keeps concurrent first calls from building two. Requests go through
 * OkHttp with a 15 s connect and 30 s read timeout, FastJson body conversion and RxJava 2 call
 * types.
 */
package com.prilalio.api;

import com.prilalio.repository.DataManager;
import com.prilalio.rx.Converter.FastJsonConverterFactory;
import com.prilalio.utils.StrUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit入口，每个请求带上x-auth-token
 */
public class Api {
    private static ApiService service;

    public static synchronized ApiService service() {
        if (service == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        // The token is read for each request, so a login or logout takes effect
                        // without rebuilding the client. A blank token sends no header, and
                        // header() replaces any x-auth-token the request already had.
                        Request.Builder builder = chain.request().newBuilder();
                        String token = DataManager.getToken();
                        if (StrUtils.isNotBlank(token)) {
                            builder.header("x-auth-token", token);
                        }
                        return chain.proceed(builder.build());
                    })
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(ApiConstants.BASE_URL)
                    .client(client)
                    .addConverterFactory(FastJsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }
}
