/*
 * Base dialog fragment that gives subclasses one shared Rx subscription container, released in
 * onDestroy, and a setUp hook run during onCreate. It also logs a screen event on every start and
 * offers short snackbar and toast helpers. Changes to the user-visible hint are passed on as
 * onUserVisible or onUserHidden calls.
 */
package quaridor.connectlybase.ui;

import quaridor.connectlybase.ConnectlyBase;
import quaridor.connectlybase.data.DataService;
import quaridor.connectlybase.utils.EventTracker;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

public class BaseFragment extends android.support.v4.app.DialogFragment {
    /**
     * Subclasses add their Rx subscriptions here. clear() in onDestroy unsubscribes all of them
     * and leaves the container usable.
     */
    protected rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    protected DataService getDataService() {
        return ConnectlyBase.getInstance().getSession();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so setUp overrides see the framework's onCreate work already
        // done.
        setUp();
    }

    protected void setUp() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // The screen is tracked by default under the simple class name. A subclass whose
        // isScreenTracked returns true skips this generic event.
        if (!isScreenTracked()) {
            EventTracker.trackScreen(getClass().getSimpleName());
        }
    }

    protected boolean isScreenTracked() {
        return false;
    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
        super.onDestroy();
    }

    protected void showSnackbar(String message) {
        View view = getView();
        // getView() is null before the view is created and after it is destroyed, and the message
        // is then dropped without notice.
        if (view != null) {
            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
        }
    }

    protected void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(int messageId) {
        Toast.makeText(getContext(), messageId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onUserVisible();
        } else {
            onUserHidden();
        }
    }

    protected void onUserHidden() {
        //To be implemented by subclass
    }

    protected void onUserVisible() {
        //To be implemented by subclass
    }
}
