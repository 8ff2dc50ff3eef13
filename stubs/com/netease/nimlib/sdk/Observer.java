// Stand-in for the NetEase IM SDK's Observer: receives one event of type T.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T event);
}
