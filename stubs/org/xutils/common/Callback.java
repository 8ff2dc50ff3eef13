// Stand-in for xUtils3's Callback: the result interfaces of x.http() requests.
package org.xutils.common;

public interface Callback {

    /** Passed to onCancelled when a request was cancelled. */
    class CancelledException extends RuntimeException {
        public CancelledException(String message) {
            super(message);
        }
    }

    /** Request results, delivered on the main thread: onSuccess or onError/onCancelled, then onFinished. */
    interface CommonCallback<ResultType> extends Callback {
        void onSuccess(ResultType result);

        void onError(Throwable ex, boolean isOnCallback);

        void onCancelled(CancelledException cex);

        void onFinished();
    }

    /** Handle of a running request. */
    interface Cancelable {
        void cancel();

        boolean isCancelled();
    }
}
