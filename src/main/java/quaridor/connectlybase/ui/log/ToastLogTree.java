/*
 * Timber tree that, while the debug toast setting is on, turns each log call into "tag : message"
 * and shows it as a short toast; the priority and throwable are ignored.
 */
package quaridor.connectlybase.ui.log;

import android.content.Context;
import android.widget.Toast;

import quaridor.connectlybase.utils.AppPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ToastLogTree extends timber.log.Timber.Tree {
    @Inject Context context;
    @Inject AppPreferences settings;

    @Inject ToastLogTree() {
    }

    @Override protected void log(int priority, String tag, String message, Throwable t) {
        if (settings.isDebugToast()) {
            // Toasts must be shown on the main thread, so the text is emitted and observed there
            // whatever thread logged it; a null tag prints as "null".
            rx.Observable.just(tag + " : " + message)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(ToastCallback.create(this));
        }
    }

    void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
