/*
 * Builds the app-wide object graph. initialize creates one provider per dependency and wraps each
 * in DoubleCheck, so a dependency is built on its first get and that same instance comes back
 * afterwards. Each provider is passed providers made earlier, so the statement order follows the
 * dependency order. Module-backed platform objects come first, then preferences and helpers. Next
 * comes the network chain: data store, token interceptor, HTTP client, Gson with custom-field
 * adapters, Retrofit, then the API service. The log chain follows, and members injectors for
 * screens come last. The getters only call get, and the builder refuses to build without a module.
 */
package quaridor.connectlybase;

import quaridor.connectlybase.data.LogManager;
import quaridor.connectlybase.data.LogManagerFactory;
import quaridor.connectlybase.data.LogManagerMembersInjector;
import quaridor.connectlybase.data.UserSession;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.Log;
import quaridor.connectlybase.data.provider.LogDatabaseHelper;
import quaridor.connectlybase.data.provider.LogDatabaseHelperFactory;
import quaridor.connectlybase.data.provider.LogStore;
import quaridor.connectlybase.data.provider.LogStoreFactory;
import quaridor.connectlybase.ui.log.FileLogTree;
import quaridor.connectlybase.ui.log.FileLogTreeFactory;
import quaridor.connectlybase.ui.log.FileLogTreeMembersInjector;
import quaridor.connectlybase.ui.log.LogFileStore;
import quaridor.connectlybase.ui.log.LogFileStoreFactory;
import quaridor.connectlybase.ui.log.LogFragment;
import quaridor.connectlybase.ui.log.LogFragmentMembersInjector;
import quaridor.connectlybase.ui.log.ToastLogTree;
import quaridor.connectlybase.ui.log.ToastLogTreeFactory;
import quaridor.connectlybase.ui.log.ToastLogTreeMembersInjector;
import quaridor.connectlybase.ui.settings.SubSettingsActivity;
import quaridor.connectlybase.ui.settings.SubSettingsActivityMembersInjector;
import quaridor.connectlybase.ui.user.ProfileUpdateActivity;
import quaridor.connectlybase.ui.user.ProfileUpdateActivityMembersInjector;
import quaridor.connectlybase.ui.user.VerificationActivity;
import quaridor.connectlybase.ui.user.VerificationActivity_MembersInjector;
import quaridor.connectlybase.utils.AppHelper;
import quaridor.connectlybase.utils.AppHelperMembersInjector;
import quaridor.connectlybase.utils.AppPreferences;
import quaridor.connectlybase.utils.AppPreferencesFactory;
import quaridor.connectlybase.utils.CustomFieldV2Deserializer;
import quaridor.connectlybase.utils.CustomFieldV2DeserializerFactory;
import quaridor.connectlybase.utils.CustomFieldV2Serializer;
import quaridor.connectlybase.utils.CustomFieldV2SerializerFactory;
import quaridor.connectlybase.utils.CustomFieldValueDeserializer;
import quaridor.connectlybase.utils.CustomFieldValueDeserializerFactory;
import quaridor.connectlybase.utils.CustomFieldValueSerializer;
import quaridor.connectlybase.utils.CustomFieldValueSerializerFactory;
import quaridor.connectlybase.utils.DataRepositoryFactory;
import quaridor.connectlybase.utils.MembersInjectingFactory;
import quaridor.connectlybase.utils.SoundPlayer;
import quaridor.connectlybase.utils.SoundPlayerFactory;
import quaridor.connectlybase.utils.TokenInterceptor;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.support.v4.app.NotificationManagerCompat;

import com.google.gson.Gson;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Each field is assigned once in initialize. Its generic type, not its name, says what it
   * provides or injects.
   */
  private Provider<LogStore> contentCacheProvider;
  private MembersInjector<FileLogTree> logFragmentInjector;
  private Provider<FileLogTree> logFragmentProvider;
  private MembersInjector<LogManager> sessionInjector;
  private Provider<LogManager> sessionProvider;
  private Provider<Context> contextProvider;
  private Provider<SharedPreferences> preferencesProvider;
  private Provider<Handler> handlerProvider;
  private Provider<NotificationManagerCompat> fragmentManagerProvider;
  private Provider<SoundPool> soundPoolProvider;
  private Provider<AudioManager> audioManagerProvider;
  private Provider<SoundPlayer> sessionHelperProvider;
  private Provider<AppPreferences> networkHelperProvider;
  private MembersInjector<AppHelper> helperInjector;
  private Provider<AppHelper> helperProvider;
  private Provider<UserSession> repositoryProvider;
  private Provider<TokenInterceptor> authProvider;
  private Provider<OkHttpClient> httpClientProvider;
  private Provider<CustomFieldValueSerializer> prefsHelperProvider;
  private Provider<CustomFieldValueDeserializer> deviceInfoProvider;
  private Provider<CustomFieldV2Deserializer> connectivityProvider;
  private Provider<CustomFieldV2Serializer> appLoggerProvider;
  private Provider<Gson> gsonProvider;
  private Provider<Retrofit> retrofitProvider;
  private Provider<ConnectlyApi> apiServiceProvider;
  private MembersInjector<ToastLogTree> logListInjector;
  private Provider<ToastLogTree> logAdapterProvider;
  private Provider<LogFileStore> logControllerProvider;
  private Provider<LogDatabaseHelper> contentResolverProvider;
  private Provider<RuntimeExceptionDao<Log, String>> logDaoProvider;
  private MembersInjector<VerificationActivity> verificationInjector;
  private MembersInjector<ProfileUpdateActivity> profileUpdateInjector;
  private MembersInjector<SubSettingsActivity.DebugSettingsFragment> subSettingsInjector;
  private MembersInjector<LogFragment> logActivityInjector;

  /**
   * The assert runs only when the JVM has assertions enabled. The constructor is private, so build
   * below is the only way in.
   */
  private DaggerAppComponent(DaggerAppComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static DaggerAppComponentBuilder builder() {
    return new DaggerAppComponentBuilder();
  }

  /**
   * Order matters: a factory gets the provider fields as they stand at that moment, so moving a
   * line above the providers it uses would hand it null. For example, the SoundPlayer provider
   * needs the context, SoundPool and AudioManager providers, which are all assigned above it.
   */
  private void initialize(final DaggerAppComponentBuilder builder) {

    // These six providers come straight from the module. Their factories are passed nothing else.
    this.contextProvider =
        DoubleCheck.provider(ContextFactory.create(builder.module));

    this.preferencesProvider =
        DoubleCheck.provider(SharedPreferencesFactory.create(builder.module));

    this.handlerProvider =
        DoubleCheck.provider(HandlerFactory.create(builder.module));

    this.fragmentManagerProvider =
        DoubleCheck.provider(NotificationManagerFactory.create(builder.module));

    this.soundPoolProvider =
        DoubleCheck.provider(SoundPoolFactory.create(builder.module));

    this.audioManagerProvider =
        DoubleCheck.provider(AudioManagerFactory.create(builder.module));

    this.sessionHelperProvider =
        DoubleCheck.provider(
            SoundPlayerFactory.create(
                contextProvider, soundPoolProvider, audioManagerProvider));

    this.networkHelperProvider =
        DoubleCheck.provider(
            AppPreferencesFactory.create(contextProvider, preferencesProvider));

    // Fills an AppHelper's fields from the SharedPreferences, AppPreferences and Context
    // providers. The scoped AppHelper provider below is built from this injector.
    this.helperInjector = AppHelperMembersInjector.create(preferencesProvider, networkHelperProvider, contextProvider);

    this.helperProvider =
        DoubleCheck.provider(MembersInjectingFactory.create(helperInjector));

    // Start of the network chain: UserSession from the module and context, then TokenInterceptor
    // from UserSession, then the OkHttpClient from the module and that interceptor.
    this.repositoryProvider =
        DoubleCheck.provider(
            AppDataFactory.create(builder.module, contextProvider));

    this.authProvider =
        DoubleCheck.provider(
            DataRepositoryFactory.create(repositoryProvider));

    this.httpClientProvider =
        DoubleCheck.provider(
            OkHttpClientFactory.create(builder.module, authProvider));

    // These four custom-field adapters take no inputs. All of them go into the Gson built next.
    this.prefsHelperProvider =
        DoubleCheck.provider(CustomFieldValueSerializerFactory.create());

    this.deviceInfoProvider =
        DoubleCheck.provider(CustomFieldValueDeserializerFactory.asProvider());

    this.connectivityProvider =
        DoubleCheck.provider(CustomFieldV2DeserializerFactory.asProvider());

    this.appLoggerProvider =
        DoubleCheck.provider(CustomFieldV2SerializerFactory.asProvider());

    this.gsonProvider =
        DoubleCheck.provider(
            GsonFactory.create(
                builder.module,
                prefsHelperProvider,
                deviceInfoProvider,
                connectivityProvider,
                appLoggerProvider));

    // Retrofit needs AppHelper, the HTTP client and Gson. The API service is built from Retrofit,
    // so the first getApiService call can build this whole chain.
    this.retrofitProvider =
        DoubleCheck.provider(
            RetrofitFactory.create(
                builder.module, helperProvider, httpClientProvider, gsonProvider));

    this.apiServiceProvider =
        DoubleCheck.provider(
            ApiServiceFactory.create(builder.module, retrofitProvider));

    // ToastLogTree gets its fields from the Context and AppPreferences providers.
    this.logListInjector = ToastLogTreeMembersInjector.create(contextProvider, networkHelperProvider);

    this.logAdapterProvider =
        DoubleCheck.provider(ToastLogTreeFactory.create(logListInjector));

    this.logControllerProvider =
        DoubleCheck.provider(LogFileStoreFactory.create(contextProvider));

    // The no-op injector means LogDatabaseHelper gets no field injection; its factory receives
    // only the context provider.
    this.contentResolverProvider =
        DoubleCheck.provider(LogDatabaseHelperFactory.create(MembersInjectors.noOp(), contextProvider));

    // A DAO of Log rows keyed by String, made by the module from the database helper. LogStore is
    // then built on top of it.
    this.logDaoProvider =
        DoubleCheck.provider(ExceptionDaoFactory.create(builder.module, contentResolverProvider));

    this.contentCacheProvider =
        DoubleCheck.provider(LogStoreFactory.create(logDaoProvider));

    // FileLogTree gets its fields from LogFileStore and LogStore, so it is built after both.
    this.logFragmentInjector = FileLogTreeMembersInjector.create(logControllerProvider, contentCacheProvider);

    this.logFragmentProvider =
        DoubleCheck.provider(FileLogTreeFactory.create(logFragmentInjector));

    // LogManager is injected from six providers, so it comes after the log and API providers it
    // uses. getDatabaseHelper returns this scoped LogManager.
    this.sessionInjector = LogManagerMembersInjector.create(contextProvider, networkHelperProvider, logFragmentProvider, logAdapterProvider, contentResolverProvider, apiServiceProvider);

    this.sessionProvider =
        DoubleCheck.provider(LogManagerFactory.create(sessionInjector));

    // These injectors serve the inject methods below. None of them are wrapped in DoubleCheck,
    // because they fill fields of objects the caller already has.
    this.verificationInjector =
        VerificationActivity_MembersInjector.create(repositoryProvider);

    this.profileUpdateInjector =
        ProfileUpdateActivityMembersInjector.create(apiServiceProvider, repositoryProvider);

    this.subSettingsInjector =
        SubSettingsActivityMembersInjector.create(helperProvider, networkHelperProvider, sessionProvider);

    this.logActivityInjector =
        LogFragmentMembersInjector.create(logControllerProvider);
  }

  /**
   * Each getter returns its provider's single scoped instance. The first call builds it, and later
   * calls return the same object.
   */
  @Override
  public Context getContext() {
    return contextProvider.get();
  }

  @Override
  public SharedPreferences getPreferences() {
    return preferencesProvider.get();
  }

  @Override
  public Handler getHandler() {
    return handlerProvider.get();
  }

  @Override
  public NotificationManagerCompat getNotificationManager() {
    return fragmentManagerProvider.get();
  }

  @Override
  public SoundPlayer getAppUtils() {
    return sessionHelperProvider.get();
  }

  @Override
  public ConnectlyApi getApiService() {
    return apiServiceProvider.get();
  }

  @Override
  public UserSession getDataStore() {
    return repositoryProvider.get();
  }

  @Override
  public AppPreferences getResourceHelper() {
    return networkHelperProvider.get();
  }

  @Override
  public AppHelper getApiUrlProvider() {
    return helperProvider.get();
  }

  @Override
  public Retrofit getRetrofit() {
    return retrofitProvider.get();
  }

  @Override
  public ToastLogTree getLogSender() {
    return logAdapterProvider.get();
  }

  @Override
  public FileLogTree getLogNotifier() {
    return logFragmentProvider.get();
  }

  @Override
  public LogFileStore getLogLoader() {
    return logControllerProvider.get();
  }

  @Override
  public LogManager getDatabaseHelper() {
    return sessionProvider.get();
  }

  @Override
  public LogDatabaseHelper getDatabaseProvider() {
    return contentResolverProvider.get();
  }

  @Override
  public LogStore getProviderHelper() {
    return contentCacheProvider.get();
  }

  /**
   * Fills the fields of an activity that already exists. It creates no activity.
   */
  @Override
  public void injectVerification(VerificationActivity activity) {
    verificationInjector.injectMembers(activity);
  }

  @Override
  public void injectProfileUpdate(ProfileUpdateActivity activity) {
    profileUpdateInjector.injectMembers(activity);
  }

  @Override
  public void injectSubSettings(SubSettingsActivity.DebugSettingsFragment fragment) {
    subSettingsInjector.injectMembers(fragment);
  }

  @Override
  public void injectLogScreen(LogFragment fragment) {
    logActivityInjector.injectMembers(fragment);
  }

  public static final class DaggerAppComponentBuilder {
    private AppModule module;

    private DaggerAppComponentBuilder() {
    }

    /**
     * Fails with IllegalStateException when setModule was never called.
     */
    public AppComponent build() {
      if (module == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * A null module is rejected here by checkNotNull, before build is reached.
     */
    public DaggerAppComponentBuilder setModule(AppModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
