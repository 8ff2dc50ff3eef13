// Stand-in for the NetEase IM SDK's InvocationFuture: the pending result of an SDK request; the
// caller hands it a RequestCallback. The offline services finish their work at once, so the
// callback is called as soon as it is set.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
