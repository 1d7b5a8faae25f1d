package quaridor.connectlybase;

import quaridor.connectlybase.data.LogManager;
import quaridor.connectlybase.data.UserSession;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.provider.LogDatabaseHelper;
import quaridor.connectlybase.data.provider.LogStore;
import quaridor.connectlybase.ui.log.FileLogTree;
import quaridor.connectlybase.ui.log.LogFileStore;
import quaridor.connectlybase.ui.log.LogFragment;
import quaridor.connectlybase.ui.log.ToastLogTree;
import quaridor.connectlybase.ui.settings.SubSettingsActivity;
import quaridor.connectlybase.ui.user.ProfileUpdateActivity;
import quaridor.connectlybase.ui.user.VerificationActivity;
import quaridor.connectlybase.utils.AppHelper;
import quaridor.connectlybase.utils.AppPreferences;
import quaridor.connectlybase.utils.SoundPlayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.v4.app.NotificationManagerCompat;

import dagger.Component;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Component(modules = {AppModule.class})
@Singleton
public interface AppComponent {

    Context getContext();

    // Fills the @Inject fields of the given target; it must be called before those fields are
    // read.
    void injectLogScreen(LogFragment target);

    void injectSubSettings(SubSettingsActivity.DebugSettingsFragment target);

    void injectProfileUpdate(ProfileUpdateActivity target);

    void injectVerification(VerificationActivity target);

    // Provision methods expose graph objects to code that does not use field injection.
    SharedPreferences getPreferences();

    Handler getHandler();

    NotificationManagerCompat getNotificationManager();

    SoundPlayer getAppUtils();

    ConnectlyApi getApiService();

    UserSession getDataStore();

    AppPreferences getResourceHelper();

    AppHelper getApiUrlProvider();

    Retrofit getRetrofit();

    ToastLogTree getLogSender();

    FileLogTree getLogNotifier();

    LogFileStore getLogLoader();

    LogManager getDatabaseHelper();

    LogDatabaseHelper getDatabaseProvider();

    LogStore getProviderHelper();

}
