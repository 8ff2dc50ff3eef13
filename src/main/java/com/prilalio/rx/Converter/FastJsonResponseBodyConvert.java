/*
 * Retrofit response converter that reads the whole body as text and turns it into the requested
 * type with fastjson.
 */
package com.prilalio.rx.Converter;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class FastJsonResponseBodyConvert<T> implements Converter<ResponseBody, T> {
    private Type mType;

    public FastJsonResponseBodyConvert(Type type) {
        mType = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {

        // string() loads the entire body into memory and consumes it, so it can be read only once.
        String response = value.string();
        return JSON.parseObject(response, mType);
    }
}
