/*
 * A BaseObserver variant whose onError only prints the stack trace.
 */
package com.prilalio.rx.Observers;

public abstract class CustomConsumer<T> extends BaseObserver<T> {
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
