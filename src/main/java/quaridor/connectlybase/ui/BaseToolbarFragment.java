/*
 * Base fragment for toolbar screens with the same pattern: a setUp hook run during onCreate, a
 * screen event on start unless suppressed, visibility-hint dispatch, and a subscription container
 * cleared in onDestroy. It adds access to the app component, the data service and the host as an
 * AppCompatActivity, and offers short and indefinite snackbars. It answers the host's Condition
 * check with false and declares ToolbarHost, the toolbar and share-done callbacks a host can
 * implement.
 */
package quaridor.connectlybase.ui;

import quaridor.connectlybase.AppComponent;
import quaridor.connectlybase.ConnectlyBase;
import quaridor.connectlybase.data.DataService;
import quaridor.connectlybase.utils.EventTracker;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

public abstract class BaseToolbarFragment extends Fragment implements BaseActivity.Condition {
    protected rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    protected android.support.v7.app.AppCompatActivity getToolbarActivity() {
        // Throws ClassCastException if the host is not an AppCompatActivity. While the fragment is
        // detached, getActivity() is null and so is the result.
        return (android.support.v7.app.AppCompatActivity) getActivity();
    }

    protected AppComponent getAppComponent() {
        return ConnectlyBase.getInstance().getComponent();
    }

    protected DataService getDataService() {
        return ConnectlyBase.getInstance().getSession();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp();
    }

    protected void setUp() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tracked by default under the simple class name. Override isScreenTracked to return true
        // to skip this event.
        if (!isScreenTracked()) {
            EventTracker.trackScreen(getClass().getSimpleName());
        }
    }

    protected boolean isScreenTracked() {
        return false;
    }

    protected void showSnackbar(String message) {
        View view = getView();
        // With no view yet, or after it is destroyed, the message is silently dropped. The same
        // holds for the other snackbar helpers.
        if (view != null) {
            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
        }
    }

    protected void showSnackbar(int messageId) {
        View view = getView();
        if (view != null) {
            Snackbar.make(view, messageId, Snackbar.LENGTH_SHORT).show();
        }
    }

    protected void showErrorSnackbar(String message) {
        View view = getView();
        if (view != null) {
            // LENGTH_INDEFINITE keeps the error on screen until it is dismissed or replaced by
            // another snackbar.
            Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE).show();
        }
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

    @Override
    public boolean isSatisfied() {
        // Every subclass reports the condition as unmet unless it overrides this.
        return false;
    }

    public interface ToolbarHost {
        void setToolbar(Toolbar toolbar);

        void onShareDone();
    }

    @Override
    public void onDestroy() {
        // Unsubscribes every added subscription before the framework teardown, so their callbacks
        // stop first.
        subscriptions.clear();
        super.onDestroy();
    }
}
