/*
 * Rx observer base that splits each Response into success or business failure. onNext is final:
 * success() selects onSuccess, which subclasses must supply; otherwise onFailure shows the message
 * as a toast and, for a not-logged-in response, posts NotLoginEvent on the default EventBus.
 * Stream errors are only printed.
 */
package com.prilalio.rx.Observers;

import com.prilalio.event.NotLoginEvent;
import com.prilalio.rx.Response;
import com.prilalio.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseObserver<T> implements Observer<Response<T>> {

    public BaseObserver() {

    }


    public abstract void onSuccess(Response<T> o);

    public void onFailure(Response<T> response) {
        //业务异常
        ToastUtil.showToast(String.valueOf(response.message));
        if (response.notLogin()) {
            EventBus.getDefault().post(new NotLoginEvent());
        }
    }


    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public final void onNext(@NonNull Response<T> response) {
        if (response.success()) {
            // Exceptions thrown by subclass success handling are caught and printed here, so they
            // never reach onError and do not end the stream.
            try {
                onSuccess(response);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            onFailure(response);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
