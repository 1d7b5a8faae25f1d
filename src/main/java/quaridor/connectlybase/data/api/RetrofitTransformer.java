/*
 * Wraps Retrofit Observables so failures reach subscribers as RuntimeExceptions with display-ready
 * messages, and a RestResponse whose isSuccess is false becomes an error instead of a value. init
 * must run with a Context before any instance is built. The constructor checks for this, and the
 * static handlers read the stored context and message strings. Subscription runs on the io
 * scheduler and results arrive on the Android main thread.
 */
package quaridor.connectlybase.data.api;

import quaridor.connectlybase.R;
import quaridor.connectlybase.ui.user.AppUpdateAlertActivity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.io.IOException;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class RetrofitTransformer<T> implements rx.Observable.Transformer<T, T> {

    private static String networkErrorMessage;
    private static String serverErrorMessage;
    private static Context appContext;

    public static void init(Context context) {
        // Only the application context is stored, so this static field does not keep an Activity
        // alive.
        appContext = context.getApplicationContext();

        networkErrorMessage = context.getString(R.string.msg_network_error);
        serverErrorMessage = context.getString(R.string.msg_server_error);
    }

    private void checkInitialized() {
        if (appContext == null) {
            throw new RuntimeException("RetrofitTransformer is not initialized");
        }
    }

    public RetrofitTransformer() {
        checkInitialized();
    }

    @Override
    public rx.Observable<T> call(rx.Observable<T> source) {
        return transform(source);
    }

    public String getNetworkErrorMessage() {
        return networkErrorMessage;
    }

    /**
     * onErrorResumeNext sits before doOnNext. An exception thrown by checkResponse therefore
     * bypasses emitError and reaches the subscriber unchanged.
     */
    public rx.Observable<T> transform(rx.Observable<T> source) {
        // Maps failures to readable errors and rejects unsuccessful responses; runs on io, delivers on the main thread
        return source.onErrorResumeNext(RetrofitTransformer::toErrorObservable).doOnNext(
                RetrofitTransformer::checkResponse
        ).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    static rx.Observable toErrorObservable(Throwable error) {
        return rx.Observable.create(subscriber -> emitError(error, subscriber));
    }

    static void emitError(Throwable error, Subscriber subscriber) {
        String errMsg;
        // An IOException gets the generic network message. Any other error keeps its own message
        // and is logged. Either way, the original is attached as the cause.
        if (error instanceof IOException) {
            errMsg = networkErrorMessage;
        } else {
            errMsg = error.getLocalizedMessage();
            timber.log.Timber.e(error, "Service error");
        }
        subscriber.onError(new RuntimeException(errMsg, error));
    }

    static void checkResponse(Object value) {
        if (value instanceof RestResponse) {
            RestResponse response = (RestResponse) value;
            if (!response.isSuccess()) {

                // After an expired token is broadcast, control falls through to the throw that
                // carries the server message. A required update opens the alert activity and
                // throws with an empty message.
                if (response.isTokenExpired()) {
                    LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("quaridor.connectlybase.action.token_expired"));
                } else if (response.isUpdateRequired()) {
                    appContext.startActivity(AppUpdateAlertActivity.createIntent(appContext, response.getMessage(), true));
                    throw new RuntimeException("");
                }

                throw new RuntimeException(response.getMessage());
            }
        }
    }
}
