/*
 * The constructor records the subclass's type argument. For example, new HttpCallback<User>(){...}
 * sets mType to User.
 */
package com.prilalio.httputils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * HttpUtilsHelp 的回调。mType 是子类写下的 T，回复按它用 Gson 解析；T 为 String 时交出原始回复
 */
public abstract class HttpCallback<T> {
    public Type mType;

    public HttpCallback() {
        Type superclass = getClass().getGenericSuperclass();
        // Falls back to Object when the direct superclass is raw, e.g. a class that extends
        // HttpCallback with no type argument.
        mType = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
    }

    public abstract void onSuccess(T response);

    public abstract void onError(String errorInfo, Throwable ex);

    public abstract void onFinish();
}
