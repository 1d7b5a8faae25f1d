package com.quaridor.premiumapp;

import quaridor.connectlybase.AppComponent;
import quaridor.connectlybase.ConnectlyBase;
import quaridor.connectlybase.data.UserSession;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.utils.EventTracker;
import quaridor.connectlybase.utils.ImageBindings;
import quaridor.referboss.ReferBoss;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.quaridor.beaconplugin.BeaconPlugin;
import com.quaridor.eventio.EventIO;
import com.quaridor.premiumapp.crashlytics.CrashlyticsTree;
import com.quaridor.premiumapp.crashlytics.CrashlyticsUser;
import com.quaridor.premiumapp.data.PremiumEventHandlerFactory;

import in.bizbrain.connectly.taxorigin.R;

import timber.log.Timber;

/**
 * The application: configures the connectly base for the premium group and starts the plug-ins.
 */
public class PremiumApp extends Application {

    /**
     * The premium group of this app. It is the app id sent at login and the group the home screen
     * is built for.
     */
    public static final String PREMIUM_GROUP_ID = "d33cd179b71fd29fe4afbd3705786f19";

    /**
     * Intent action of the home screen (MainActivity filters it in the manifest).
     */
    public static final String ACTION_HOME = "in.bizbrain.connectly.taxorigin.action.HOME";

    private PremiumComponent component;

    public static PremiumApp get(Context context) {
        return (PremiumApp) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Timber.plant(new CrashlyticsTree());

        new ConnectlyBase.ConfigBuilder(this, getPackageName(), null)
                .setPremiumGroupId(PREMIUM_GROUP_ID)
                .setFolderName(getString(R.string.app_name))
                .setVersion(getVersionCode())
                .setHomeAction(ACTION_HOME)
                .setDebug((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                .setListener(session -> {
                    if (session != null) {
                        User user = session.getUser();
                        CrashlyticsUser.setUser(user);
                        EventTracker.updateUser(user);
                    } else {
                        EventTracker.updateUser(null);
                    }
                })
                .setUserWrapperFactory(PremiumEventHandlerFactory::new)
                .build();

        RetrofitTransformer.init(this);
        ImageBindings.init(this);
        EventTracker.init(this);
        EventIO.init(this);
        ReferBoss.feed(this, getString(R.string.app_name));

        AppComponent appComponent = ConnectlyBase.getInstance().getComponent();
        // The beacons are listed by the API host the host setting points at.
        BeaconPlugin.init(this, PREMIUM_GROUP_ID, appComponent.getApiUrlProvider().getApiUrl(), R.drawable.app_notification_small);

        // A cold start restores the session of the user saved at login.
        UserSession userSession = appComponent.getDataStore();
        if (userSession.isLoggedIn()) {
            ConnectlyBase.getInstance().setUser(userSession.getUser());
            ConnectlyBase.getInstance().getSession().getLoginListener().onLoggedIn();
        }
    }

    private int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Built on first use, after the host setting has been read.
     */
    public PremiumComponent getComponent() {
        if (component == null) {
            component = new PremiumComponent(ConnectlyBase.getInstance().getComponent().getRetrofit());
        }
        return component;
    }
}
