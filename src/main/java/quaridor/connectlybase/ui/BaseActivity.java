package quaridor.connectlybase.ui;

import quaridor.connectlybase.AppComponent;
import quaridor.connectlybase.ConnectlyBase;
import quaridor.connectlybase.ui.user.LoginActivity;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.EventTracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

/**
 * Base of every screen. Subclasses inject in beforeCreate, report their own screen event by
 * returning true from isTrackingDisabled, and add their subscriptions to subscriptions.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    // RetrofitTransformer broadcasts this action when the server rejects the session token.
    private final BroadcastReceiver tokenExpiredReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onTokenExpired();
        }
    };

    protected AppComponent getAppComponent() {
        return ConnectlyBase.getInstance().getComponent();
    }

    protected quaridor.connectlybase.data.AppComponent getDataComponent() {
        return ConnectlyBase.getInstance().getSession();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so restored fragments find their dependencies.
        beforeCreate();
        super.onCreate(savedInstanceState);
    }

    protected void beforeCreate() {
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The views exist only after the subclass's onCreate has set the content.
        for (View view : getPaddedViews()) {
            applyStatusBarPadding(view);
        }
    }

    /**
     * Views that sit under the status bar, padded by its height once the screen is created.
     */
    protected View[] getPaddedViews() {
        return new View[0];
    }

    @Override
    protected void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(this).registerReceiver(tokenExpiredReceiver, new IntentFilter("quaridor.connectlybase.action.token_expired"));
        // A subclass returning true reports its own screen event.
        if (!isTrackingDisabled()) {
            EventTracker.trackScreen(getClass().getSimpleName());
        }
    }

    protected boolean isTrackingDisabled() {
        return false;
    }

    @Override
    protected void onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(tokenExpiredReceiver);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        subscriptions.clear();
        super.onDestroy();
    }

    private void onTokenExpired() {
        getAppComponent().getDataStore().logout();
        startActivity(new Intent(this, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /**
     * From Lollipop on the status bar is drawn over the content, so the view's top padding is set
     * to its height. Setting (not adding) keeps a second call for the same view harmless.
     */
    protected void applyStatusBarPadding(View view) {
        if (AppUtils.isLollipopOrLater()) {
            view.setPadding(view.getPaddingLeft(), AppUtils.getStatusBarHeight(this),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    private View getContentView() {
        return findViewById(android.R.id.content);
    }

    protected void showSnackbar(String message) {
        Snackbar.make(getContentView(), message, Snackbar.LENGTH_SHORT).show();
    }

    protected void showSnackbarRes(int messageId) {
        Snackbar.make(getContentView(), messageId, Snackbar.LENGTH_SHORT).show();
    }

    protected void showIndefiniteSnackbar(String message) {
        // Stays until it is dismissed or replaced.
        Snackbar.make(getContentView(), message, Snackbar.LENGTH_INDEFINITE).show();
    }

    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    protected void showToastRes(int messageId) {
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Lets a screen's content veto the host's default handling (e.g. back).
     */
    public interface Condition {
        boolean isSatisfied();
    }
}
