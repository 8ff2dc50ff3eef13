/*
 * Builds Rx transformers that subscribe on the io scheduler and deliver results on the Android
 * main thread. The Observable variants also bind the stream to a lifecycle, so it stops when the
 * screen goes away. The Flowable variant only switches threads.
 */
package com.prilalio.rx;

import android.content.Context;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.RxActivity;
import com.trello.rxlifecycle2.components.RxFragment;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {


    public static <T> ObservableTransformer<T, T> observableIO2Main(final Context context) {
        return observable -> {
            Observable<T> observableio2main = observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            return composeContext(context, observableio2main);

        };
    }

    /**
     * bindToLifecycle ends the stream at the fragment's lifecycle event that matches the point
     * where subscription happened.
     */
    public static <T> ObservableTransformer<T, T> observableIO2Main(final RxFragment fragment) {

        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(fragment.bindToLifecycle());
    }


    public static <T> FlowableTransformer<T, T> flowableIO2Main() {

        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Binds to DESTROY only when the context is one of the three listed RxLifecycle activity
     * types, checked in that order. Any other context, such as an application context, gets the
     * stream back unbound, so it keeps running until it ends on its own.
     */
    private static <T> ObservableSource<T> composeContext(Context context, Observable<T> observable) {
        if (context instanceof RxActivity) {
            return observable.compose(((RxActivity) context).bindUntilEvent(ActivityEvent.DESTROY));
        } else if (context instanceof RxFragmentActivity) {
            return observable.compose(((RxFragmentActivity) context).bindUntilEvent(ActivityEvent.DESTROY));
        } else if (context instanceof RxAppCompatActivity) {
            return observable.compose(((RxAppCompatActivity) context).bindUntilEvent(ActivityEvent.DESTROY));
        } else {
            return observable;
        }
    }








}
