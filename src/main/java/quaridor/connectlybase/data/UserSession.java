/*
 * Keeps the signed-in user's state in the private "pref_user" SharedPreferences file: the user as
 * Gson JSON, the token, a logged-in flag, the last saved app version and a push-registration flag.
 * saveUser writes all three user keys together and also hands the user to the ConnectlyBase
 * singleton and AppPreferences. updateToken then rewrites both token copies, and logout clears
 * them and tears down the session's socket, tables and provider state. syncUser resets the push
 * flag and later stores the result of a background Firebase token registration.
 */
package quaridor.connectlybase.data;

import quaridor.connectlybase.AppConfig;
import quaridor.connectlybase.ConnectlyBase;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.utils.AnalyticsEvents;
import quaridor.connectlybase.utils.AppPreferences;
import quaridor.connectlybase.utils.EventTracker;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import rx.schedulers.Schedulers;

public class UserSession {

    private SharedPreferences preferences;
    private Context context;

    public UserSession(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("pref_user", Context.MODE_PRIVATE);
    }

    /**
     * Parses the stored JSON with a new Gson on each call, so callers get a fresh User; returns
     * null when nothing was saved or after logout wrote null.
     */
    public User getUser() {
        String user = preferences.getString("user_info", null);
        if (user != null) {
            return new Gson().fromJson(user, User.class);
        }

        return null;
    }

    public String getToken() {
        return preferences.getString("user_token", null);
    }

    public boolean isLoggedIn() {
        return preferences.getBoolean("user_logged_in", false);
    }

    /**
     * A null user is ignored, so the preferences and the singleton stay untouched. The token is
     * stored inside the JSON and also under its own key, so getToken needs no parsing.
     */
    public void saveUser(User user) {
        if (user != null) {
            preferences.edit()
                    .putString("user_info", new Gson().toJson(user))
                    .putBoolean("user_logged_in", true)
                    .putString("user_token", user.getToken())
                    .apply();

            ConnectlyBase.getInstance().setUser(user);
            final AppPreferences pref = ConnectlyBase.getInstance().getComponent().getResourceHelper();

            // Copies the user's group-join and privacy settings into AppPreferences so they follow
            // each saved user.
            pref.setGroupInviteResponse(user.getGroupJoinType());
            pref.setPrivacy(user.getPrivacy());

        }
    }

    /**
     * Does nothing unless the user is logged in and the stored user parses, so the token is
     * silently dropped in those cases. Both copies change in one edit to keep user_info and
     * user_token in step.
     */
    public void updateToken(String token) {
        if (isLoggedIn()) {
            User user = getUser();
            if (user != null) {
                user.setToken(token);
                preferences.edit()
                        .putString("user_info", new Gson().toJson(user))
                        .putString("user_token", token)
                        .apply();
                ConnectlyBase.getInstance().setUser(user);
            }
        }
    }

    public boolean isCurrentAppVersion() {
        // The default is 0, so before any save this returns false unless versionCode is 0.
        return preferences.getInt("current_app_version", 0) == AppConfig.versionCode;
    }

    public void saveAppVersion() {
        // The version is recorded only while logged in.
        if (isLoggedIn())
            preferences.edit().putInt("current_app_version", AppConfig.versionCode).apply();
    }

    public void setGcmRegistered(boolean gcmRegistered) {
        preferences.edit().putBoolean("is_gcm_registered", gcmRegistered).apply();
    }

    public boolean isGcmRegistered() {
        return preferences.getBoolean("is_gcm_registered", false);
    }

    /**
     * A no-op when logged out. apply() updates the in-memory preferences at once, so isLoggedIn
     * returns false for any call made after this edit, even before the disk write ends.
     */
    public void logout() {
        if (isLoggedIn()) {
            AnalyticsEvents.logLogout();
            preferences.edit()
                    .putBoolean("user_logged_in", false)
                    .putString("user_info", null)
                    .putString("user_token", null)
                    .apply();
            
            setGcmRegistered(false);
            
            // Along with recreating the tables, this clears the providers' loaded and retrieved
            // markers and the UI controller, so that no cached state outlives the emptied
            // database.
            final AppComponent session = ConnectlyBase.getInstance().getSession();
            session.getSocketManager().close();
            session.getDatabaseHelper2().dropAndRecreateAllTables();
            session.getContactProvider().clearUserRetrieved();
            session.getContactProvider().clearBlockedRetrieved();
            session.getMessageProvider().clearGroupsLoaded();
            session.getGroupProvider().clearResourcesLoaded();
            session.getUserProvider().clearFoldersLoaded();
            session.getEventProvider().resetHistoryLoaded();
            session.getUiController().clearAll();

            // Runs after the session components above have been used, since it clears the session
            // they came from.
            ConnectlyBase.getInstance().clearSession();
            EventTracker.updateUser((User) null);
        }
    }

    public void syncUser() {
        // The flag reads false until the background call reports back. Errors are only printed,
        // which leaves the flag false.
        setGcmRegistered(false);
        rx.Observable.<Boolean>create(UserSession::registerGcmToken)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(this::setGcmRegistered, Throwable::printStackTrace);

    }

    // Sends the current Firebase token to the server and emits whether the call succeeded.
    static void registerGcmToken(rx.Subscriber callback) {
        try {
            String token = FirebaseInstanceId.getInstance().getToken();

            // toBlocking().single() waits for the response on the io thread that syncUser
            // subscribes on.
            RestResponse restResponse =
                    ConnectlyBase.getInstance().getComponent().getApiService().registerPushNotification(token, 1).toBlocking().single();
            // Emits the server's success flag, which syncUser stores through setGcmRegistered.
            callback.onNext(restResponse.isSuccess());
            callback.onCompleted();
        } catch (Exception e) {
            // Any exception from the token lookup or the request ends here and reaches syncUser's
            // error handler.
            callback.onError(e);
        }
    }
}
