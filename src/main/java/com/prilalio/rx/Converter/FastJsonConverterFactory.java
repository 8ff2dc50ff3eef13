/*
 * Retrofit converter factory that accepts every type. Each response body goes to
 * FastJsonResponseBodyConvert with the target type, and each request body is serialized with
 * JSON.toJSONString.
 */
package com.prilalio.rx.Converter;

import com.alibaba.fastjson.JSON;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 用fastjson解析返回数据、序列化请求体
 */
public class FastJsonConverterFactory extends Converter.Factory {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=UTF-8");

    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // There is no type check, so this factory claims every response type, and any converter
        // factory added after it is never consulted.
        return new FastJsonResponseBodyConvert<>(type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Always sent as UTF-8 JSON, whatever the parameter annotations say.
        return value -> RequestBody.create(JSON_TYPE, JSON.toJSONString(value));
    }
}
