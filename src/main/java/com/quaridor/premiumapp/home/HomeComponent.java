/*
 * Builds a dependency container on top of an AppComponent: Builder.build requires setComponent
 * first, then the constructor runs initialize, which wraps each AppComponent getter in a Factory
 * and creates seven MembersInjectors from those factories. Every getter here returns its factory's
 * get(), which calls the AppComponent getter of the same name on each call and throws if that
 * returns null, so this class caches no values. The inject methods hand an activity or fragment to
 * the matching MembersInjector, which was given the same factory objects. Factories must be
 * assigned before any injector that takes them is created, which is why the three home-screen
 * injectors come last in initialize.
 */
package com.quaridor.premiumapp.home;

import quaridor.connectlybase.data.AppComponent;
import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.LogManager;
import quaridor.connectlybase.data.UserSession;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.attachment.AttachmentDownloader;
import quaridor.connectlybase.data.handler.ChatEventHandler;
import quaridor.connectlybase.data.handler.RestoreHistoryHelper;
import quaridor.connectlybase.data.handler.SystemEventHandler;
import quaridor.connectlybase.data.handler.UpdateEventHandler;
import quaridor.connectlybase.data.provider.ChatProvider;
import quaridor.connectlybase.data.provider.ChatThemeProvider;
import quaridor.connectlybase.data.provider.DatabaseHelper;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.HandledEventProvider;
import quaridor.connectlybase.data.provider.LogDatabaseHelper;
import quaridor.connectlybase.data.provider.LogStore;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.MessageResultsSource;
import quaridor.connectlybase.data.provider.NotificationRingtoneProvider;
import quaridor.connectlybase.data.provider.PersonalResourceFolderProvider;
import quaridor.connectlybase.data.provider.PersonalResourceProvider;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.data.provider.UserStatusRepository;
import quaridor.connectlybase.data.socket.SocketManager;
import quaridor.connectlybase.ui.log.FileLogTree;
import quaridor.connectlybase.ui.log.LogFileStore;
import quaridor.connectlybase.ui.log.LogFragment;
import quaridor.connectlybase.ui.log.LogFragmentMembersInjector;
import quaridor.connectlybase.ui.log.ToastLogTree;
import quaridor.connectlybase.ui.notification.NotificationHelper;
import quaridor.connectlybase.ui.settings.SubSettingsActivity;
import quaridor.connectlybase.ui.settings.SubSettingsActivityMembersInjector;
import quaridor.connectlybase.ui.user.ProfileUpdateActivity;
import quaridor.connectlybase.ui.user.ProfileUpdateActivityMembersInjector;
import quaridor.connectlybase.ui.user.VerificationActivity;
import quaridor.connectlybase.ui.user.VerificationActivity_MembersInjector;
import quaridor.connectlybase.utils.AppHelper;
import quaridor.connectlybase.utils.AppPreferences;
import quaridor.connectlybase.utils.SoundPlayer;
import quaridor.connectlybase.utils.VoiceRecorder;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.v4.app.NotificationManagerCompat;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Implements HomeComponent2 by delegation alone; its only state is the providers and injectors
 * that initialize assigns once, and nothing assigns them again afterwards.
 */
public final class HomeComponent implements HomeComponent2 {
  /**
   * Every Provider and MembersInjector field below is null until initialize assigns it; because
   * the constructor always calls initialize, a built instance has all of them set.
   */
  private Provider<Context> context;

  private Provider<SharedPreferences> preferences;

  private Provider<Handler> mainHandler;

  /**
   * Holds the NotificationManagerCompat from AppComponent.getNotificationManager; only
   * getNotificationManager reads it, and no injector receives it.
   */
  private Provider<NotificationManagerCompat> fragmentManager;

  private Provider<SoundPlayer> resourceUtils;

  /**
   * The ConnectlyApi supplier; it goes to the profile update, main, feed and premium group load
   * injectors and also backs getApiService.
   */
  private Provider<ConnectlyApi> apiService;

  /**
   * The UserSession supplier from AppComponent.getDataStore; four injectors (verification, profile
   * update, main and premium group load) and getDataStore share this one provider object.
   */
  private Provider<UserSession> databaseHelper;

  /**
   * The AppPreferences supplier from getResourceHelper; both the debug settings fragment injector
   * and the main activity injector receive it.
   */
  private Provider<AppPreferences> networkUtils;

  /**
   * AppHelper supplier; together with networkUtils and userRepository it feeds the debug settings
   * fragment injector, and no other injector takes it.
   */
  private Provider<AppHelper> appUtils;

  private Provider<Retrofit> retrofit;

  private Provider<ToastLogTree> logPresenter;

  private Provider<FileLogTree> logNavigator;

  /**
   * LogFileStore supplier from getLogLoader; the log fragment injector depends on this provider
   * and nothing else.
   */
  private Provider<LogFileStore> logFormatter;

  /**
   * The LogManager supplier, backing getDatabaseHelper and the debug settings fragment injector;
   * it is distinct from profileProvider, which backs getDatabaseHelper2.
   */
  private Provider<LogManager> userRepository;

  private Provider<LogDatabaseHelper> cacheProvider;

  private Provider<LogStore> syncProvider;

  /**
   * Each injector field is given the provider objects themselves rather than resolved values, so
   * creating an injector does not call into AppComponent.
   */
  private MembersInjector<VerificationActivity> verificationInjector;

  private MembersInjector<ProfileUpdateActivity> profileUpdateInjector;

  private MembersInjector<SubSettingsActivity.DebugSettingsFragment> subSettingsInjector;

  private MembersInjector<LogFragment> logActivityInjector;

  private Provider<DatabaseHelper> profileProvider;

  /**
   * The GroupProvider supplier, backing getMessageProvider; the main, feed and premium group load
   * injectors all take it.
   */
  private Provider<GroupProvider> inboxProvider;

  private Provider<MessageResultsSource> statusProvider;

  private Provider<ChatProvider> avatarProvider;

  private Provider<UserRepository> usernameProvider;

  private Provider<MessageProvider> accountProvider;

  private Provider<ChatEventHandler> messageHandler;

  private Provider<UpdateEventHandler> updateEventHandler;

  private Provider<SystemEventHandler> sessionHandler;

  private Provider<VoiceRecorder> dateUtils;

  /**
   * The User supplier; the main, feed and premium group load injectors take it, and if
   * AppComponent.getUser returns null, get() throws instead of passing null on.
   */
  private Provider<User> currentUser;

  private Provider<RestoreHistoryHelper> notificationHandler;

  private Provider<UserStatusRepository> chatProvider;

  private Provider<ChatThemeProvider> chatThemeProvider;

  private Provider<NotificationRingtoneProvider> contactProvider;

  private Provider<SocketManager> socketClient;

  /**
   * The NotificationHelper supplier from getUiController; the main and feed injectors use it.
   */
  private Provider<NotificationHelper> dialogFactory;

  /**
   * The HandlerBus supplier from getSessionManager; the main and feed injectors share it.
   */
  private Provider<HandlerBus> eventBus;

  private Provider<AttachmentDownloader> attachmentManager;

  private Provider<PersonalResourceProvider> groupProvider;

  private Provider<PersonalResourceFolderProvider> inviteProvider;

  private Provider<HandledEventProvider> handledEventProvider;

  /**
   * The three home-screen injectors; they take the largest dependency sets, so initialize creates
   * them only after every factory exists.
   */
  private MembersInjector<MainActivity> mainActivityInjector;

  private MembersInjector<FeedActivity> feedActivityInjector;

  private MembersInjector<PremiumGroupLoadActivity> premiumGroupLoadInjector;

  /**
   * Private, so instances come only from Builder.build, which has already rejected a missing
   * AppComponent; the assert is evaluated only when JVM assertions are enabled.
   */
  private HomeComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a fresh, empty Builder; setComponent must be called on it before build, or build
   * throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once, from the constructor. Each anonymous Factory copies builder.component into its own
   * field when it is created, so the factories keep working after the Builder is dropped, and a
   * later setComponent on the same Builder does not reach them. Step order matters: each
   * MembersInjector.create call receives the current value of the provider fields, so a factory
   * assigned after the injector that needs it would be passed as null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // get() delegates to provide(), which calls AppComponent.getContext on every call and turns a
    // null result into a NullPointerException carrying the message below; every factory in this
    // method repeats this pattern with a different getter.
    context = new Factory<Context>() {
      private final AppComponent component = builder.component;

      @Override
      public Context get() {
        return provide();
      }

      public Context provide() {
        return Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // This SharedPreferences supplier is read only by the main activity injector and by
    // getPreferences.
    preferences = new Factory<SharedPreferences>() {
      private final AppComponent component = builder.component;

      @Override
      public SharedPreferences get() {
        return provide();
      }

      public SharedPreferences provide() {
        return Preconditions.checkNotNull(component.getPreferences(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The Handler supplier feeds getHandler alone; no injector created here receives it.
    mainHandler = new Factory<Handler>() {
      private final AppComponent component = builder.component;

      @Override
      public Handler get() {
        return provide();
      }

      public Handler provide() {
        return Preconditions.checkNotNull(component.getHandler(), "Cannot return null from a non-@Nullable component method");
      }
    };
    fragmentManager = new Factory<NotificationManagerCompat>() {
      private final AppComponent component = builder.component;

      @Override
      public NotificationManagerCompat get() {
        return provide();
      }

      public NotificationManagerCompat provide() {
        return Preconditions.checkNotNull(component.getNotificationManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    resourceUtils = new Factory<SoundPlayer>() {
      private final AppComponent component = builder.component;

      @Override
      public SoundPlayer get() {
        return provide();
      }

      public SoundPlayer provide() {
        return Preconditions.checkNotNull(component.getAppUtils(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Assigned ahead of the profile update injector, its first consumer below.
    apiService = new Factory<ConnectlyApi>() {
      private final AppComponent component = builder.component;

      @Override
      public ConnectlyApi get() {
        return provide();
      }

      public ConnectlyApi provide() {
        return Preconditions.checkNotNull(component.getApiService(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Assigned before verificationInjector; moving it below that create call would hand the
    // injector a null provider.
    databaseHelper = new Factory<UserSession>() {
      private final AppComponent component = builder.component;

      @Override
      public UserSession get() {
        return provide();
      }

      public UserSession provide() {
        return Preconditions.checkNotNull(component.getDataStore(), "Cannot return null from a non-@Nullable component method");
      }
    };
    networkUtils = new Factory<AppPreferences>() {
      private final AppComponent component = builder.component;

      @Override
      public AppPreferences get() {
        return provide();
      }

      public AppPreferences provide() {
        return Preconditions.checkNotNull(component.getResourceHelper(), "Cannot return null from a non-@Nullable component method");
      }
    };
    appUtils = new Factory<AppHelper>() {
      private final AppComponent component = builder.component;

      @Override
      public AppHelper get() {
        return provide();
      }

      public AppHelper provide() {
        return Preconditions.checkNotNull(component.getApiUrlProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The Retrofit supplier only backs getRetrofit; no injector here depends on it.
    retrofit = new Factory<Retrofit>() {
      private final AppComponent component = builder.component;

      @Override
      public Retrofit get() {
        return provide();
      }

      public Retrofit provide() {
        return Preconditions.checkNotNull(component.getRetrofit(), "Cannot return null from a non-@Nullable component method");
      }
    };
    logPresenter = new Factory<ToastLogTree>() {
      private final AppComponent component = builder.component;

      @Override
      public ToastLogTree get() {
        return provide();
      }

      public ToastLogTree provide() {
        return Preconditions.checkNotNull(component.getLogSender(), "Cannot return null from a non-@Nullable component method");
      }
    };
    logNavigator = new Factory<FileLogTree>() {
      private final AppComponent component = builder.component;

      @Override
      public FileLogTree get() {
        return provide();
      }

      public FileLogTree provide() {
        return Preconditions.checkNotNull(component.getLogNotifier(), "Cannot return null from a non-@Nullable component method");
      }
    };
    logFormatter = new Factory<LogFileStore>() {
      private final AppComponent component = builder.component;

      @Override
      public LogFileStore get() {
        return provide();
      }

      public LogFileStore provide() {
        return Preconditions.checkNotNull(component.getLogLoader(), "Cannot return null from a non-@Nullable component method");
      }
    };
    userRepository = new Factory<LogManager>() {
      private final AppComponent component = builder.component;

      @Override
      public LogManager get() {
        return provide();
      }

      public LogManager provide() {
        return Preconditions.checkNotNull(component.getDatabaseHelper(), "Cannot return null from a non-@Nullable component method");
      }
    };
    cacheProvider = new Factory<LogDatabaseHelper>() {
      private final AppComponent component = builder.component;

      @Override
      public LogDatabaseHelper get() {
        return provide();
      }

      public LogDatabaseHelper provide() {
        return Preconditions.checkNotNull(component.getDatabaseProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    syncProvider = new Factory<LogStore>() {
      private final AppComponent component = builder.component;

      @Override
      public LogStore get() {
        return provide();
      }

      public LogStore provide() {
        return Preconditions.checkNotNull(component.getProviderHelper(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Injector creation starts here. These four injectors need only factories from the block
    // above, all of which are already assigned at this point.
    this.verificationInjector = VerificationActivity_MembersInjector.create(databaseHelper);
    this.profileUpdateInjector =
        ProfileUpdateActivityMembersInjector.create(apiService, databaseHelper);
    // Arguments follow the create signature of this injector: AppHelper, then AppPreferences, then
    // LogManager.
    this.subSettingsInjector =
        SubSettingsActivityMembersInjector.create(appUtils, networkUtils, userRepository);
    this.logActivityInjector = LogFragmentMembersInjector.create(logFormatter);
    // A second block of factories; none of the four injectors above take them, so they can safely
    // be assigned after those injectors.
    profileProvider = new Factory<DatabaseHelper>() {
      private final AppComponent component = builder.component;

      @Override
      public DatabaseHelper get() {
        return provide();
      }

      public DatabaseHelper provide() {
        return Preconditions.checkNotNull(component.getDatabaseHelper2(), "Cannot return null from a non-@Nullable component method");
      }
    };
    inboxProvider = new Factory<GroupProvider>() {
      private final AppComponent component = builder.component;

      @Override
      public GroupProvider get() {
        return provide();
      }

      public GroupProvider provide() {
        return Preconditions.checkNotNull(component.getMessageProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The MessageResultsSource supplier, read only by getNotificationProvider.
    statusProvider = new Factory<MessageResultsSource>() {
      private final AppComponent component = builder.component;

      @Override
      public MessageResultsSource get() {
        return provide();
      }

      public MessageResultsSource provide() {
        return Preconditions.checkNotNull(component.getNotificationProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    avatarProvider = new Factory<ChatProvider>() {
      private final AppComponent component = builder.component;

      @Override
      public ChatProvider get() {
        return provide();
      }

      public ChatProvider provide() {
        return Preconditions.checkNotNull(component.getAccountProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    usernameProvider = new Factory<UserRepository>() {
      private final AppComponent component = builder.component;

      @Override
      public UserRepository get() {
        return provide();
      }

      public UserRepository provide() {
        return Preconditions.checkNotNull(component.getContactProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    accountProvider = new Factory<MessageProvider>() {
      private final AppComponent component = builder.component;

      @Override
      public MessageProvider get() {
        return provide();
      }

      public MessageProvider provide() {
        return Preconditions.checkNotNull(component.getEventProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    messageHandler = new Factory<ChatEventHandler>() {
      private final AppComponent component = builder.component;

      @Override
      public ChatEventHandler get() {
        return provide();
      }

      public ChatEventHandler provide() {
        return Preconditions.checkNotNull(component.getEventHandler(), "Cannot return null from a non-@Nullable component method");
      }
    };
    updateEventHandler = new Factory<UpdateEventHandler>() {
      private final AppComponent component = builder.component;

      @Override
      public UpdateEventHandler get() {
        return provide();
      }

      public UpdateEventHandler provide() {
        return Preconditions.checkNotNull(component.getUpdateEventHandler(), "Cannot return null from a non-@Nullable component method");
      }
    };
    sessionHandler = new Factory<SystemEventHandler>() {
      private final AppComponent component = builder.component;

      @Override
      public SystemEventHandler get() {
        return provide();
      }

      public SystemEventHandler provide() {
        return Preconditions.checkNotNull(component.getSyncHandler(), "Cannot return null from a non-@Nullable component method");
      }
    };
    dateUtils = new Factory<VoiceRecorder>() {
      private final AppComponent component = builder.component;

      @Override
      public VoiceRecorder get() {
        return provide();
      }

      public VoiceRecorder provide() {
        return Preconditions.checkNotNull(component.getServerConfig(), "Cannot return null from a non-@Nullable component method");
      }
    };
    currentUser = new Factory<User>() {
      private final AppComponent component = builder.component;

      @Override
      public User get() {
        return provide();
      }

      public User provide() {
        return Preconditions.checkNotNull(component.getUser(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The RestoreHistoryHelper supplier from getNotificationHandler; of the injectors, only the
    // main activity one receives it.
    notificationHandler = new Factory<RestoreHistoryHelper>() {
      private final AppComponent component = builder.component;

      @Override
      public RestoreHistoryHelper get() {
        return provide();
      }

      public RestoreHistoryHelper provide() {
        return Preconditions.checkNotNull(component.getNotificationHandler(), "Cannot return null from a non-@Nullable component method");
      }
    };
    chatProvider = new Factory<UserStatusRepository>() {
      private final AppComponent component = builder.component;

      @Override
      public UserStatusRepository get() {
        return provide();
      }

      public UserStatusRepository provide() {
        return Preconditions.checkNotNull(component.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The ChatThemeProvider supplier, shared by the main and feed injectors and backing
    // getChatTheme.
    chatThemeProvider = new Factory<ChatThemeProvider>() {
      private final AppComponent component = builder.component;

      @Override
      public ChatThemeProvider get() {
        return provide();
      }

      public ChatThemeProvider provide() {
        return Preconditions.checkNotNull(component.getChatTheme(), "Cannot return null from a non-@Nullable component method");
      }
    };
    contactProvider = new Factory<NotificationRingtoneProvider>() {
      private final AppComponent component = builder.component;

      @Override
      public NotificationRingtoneProvider get() {
        return provide();
      }

      public NotificationRingtoneProvider provide() {
        return Preconditions.checkNotNull(component.getPreferenceProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    socketClient = new Factory<SocketManager>() {
      private final AppComponent component = builder.component;

      @Override
      public SocketManager get() {
        return provide();
      }

      public SocketManager provide() {
        return Preconditions.checkNotNull(component.getSocketManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    dialogFactory = new Factory<NotificationHelper>() {
      private final AppComponent component = builder.component;

      @Override
      public NotificationHelper get() {
        return provide();
      }

      public NotificationHelper provide() {
        return Preconditions.checkNotNull(component.getUiController(), "Cannot return null from a non-@Nullable component method");
      }
    };
    eventBus = new Factory<HandlerBus>() {
      private final AppComponent component = builder.component;

      @Override
      public HandlerBus get() {
        return provide();
      }

      public HandlerBus provide() {
        return Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    attachmentManager = new Factory<AttachmentDownloader>() {
      private final AppComponent component = builder.component;

      @Override
      public AttachmentDownloader get() {
        return provide();
      }

      public AttachmentDownloader provide() {
        return Preconditions.checkNotNull(component.getAttachmentManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    groupProvider = new Factory<PersonalResourceProvider>() {
      private final AppComponent component = builder.component;

      @Override
      public PersonalResourceProvider get() {
        return provide();
      }

      public PersonalResourceProvider provide() {
        return Preconditions.checkNotNull(component.getGroupProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    inviteProvider = new Factory<PersonalResourceFolderProvider>() {
      private final AppComponent component = builder.component;

      @Override
      public PersonalResourceFolderProvider get() {
        return provide();
      }

      public PersonalResourceFolderProvider provide() {
        return Preconditions.checkNotNull(component.getUserProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The last factory assigned; the three injectors below may now use any provider in this class.
    handledEventProvider = new Factory<HandledEventProvider>() {
      private final AppComponent component = builder.component;

      @Override
      public HandledEventProvider get() {
        return provide();
      }

      public HandledEventProvider provide() {
        return Preconditions.checkNotNull(component.getHandledEventProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Twelve providers from both blocks feed the main activity injector, so this must run after
    // the last factory is assigned; MainActivityMembersInjector.create fixes the argument order.
    this.mainActivityInjector = MainActivityMembersInjector.create(databaseHelper, currentUser, dialogFactory, notificationHandler, avatarProvider, inboxProvider, eventBus, accountProvider, apiService, preferences, chatThemeProvider, networkUtils);
    // Eight of the main activity's providers; it leaves out the UserSession, RestoreHistoryHelper,
    // SharedPreferences and AppPreferences suppliers.
    this.feedActivityInjector = FeedActivityMembersInjector.create(eventBus, avatarProvider, accountProvider, chatThemeProvider, inboxProvider, currentUser, dialogFactory, apiService);
    // The smallest home injector, with four providers: API, session, GroupProvider and User.
    this.premiumGroupLoadInjector = PremiumGroupLoadActivityMembersInjector.create(apiService, databaseHelper, inboxProvider, currentUser);
  }

  /**
   * Each getter from here on calls its provider's get(), so every call reaches
   * AppComponent.getContext anew and reruns the null check.
   */
  @Override
  public Context getContext() {
    return context.get();
  }

  @Override
  public SharedPreferences getPreferences() {
    return preferences.get();
  }

  @Override
  public Handler getHandler() {
    return mainHandler.get();
  }

  @Override
  public NotificationManagerCompat getNotificationManager() {
    return fragmentManager.get();
  }

  @Override
  public SoundPlayer getAppUtils() {
    return resourceUtils.get();
  }

  @Override
  public ConnectlyApi getApiService() {
    return apiService.get();
  }

  /**
   * Returns a UserSession, taken from the AppComponent getter of the same name, getDataStore.
   */
  @Override
  public UserSession getDataStore() {
    return databaseHelper.get();
  }

  @Override
  public AppPreferences getResourceHelper() {
    return networkUtils.get();
  }

  @Override
  public AppHelper getApiUrlProvider() {
    return appUtils.get();
  }

  @Override
  public Retrofit getRetrofit() {
    return retrofit.get();
  }

  @Override
  public ToastLogTree getLogSender() {
    return logPresenter.get();
  }

  @Override
  public FileLogTree getLogNotifier() {
    return logNavigator.get();
  }

  @Override
  public LogFileStore getLogLoader() {
    return logFormatter.get();
  }

  /**
   * Returns a LogManager through the userRepository provider; getDatabaseHelper2 is the separate
   * accessor for DatabaseHelper.
   */
  @Override
  public LogManager getDatabaseHelper() {
    return userRepository.get();
  }

  @Override
  public LogDatabaseHelper getDatabaseProvider() {
    return cacheProvider.get();
  }

  @Override
  public LogStore getProviderHelper() {
    return syncProvider.get();
  }

  /**
   * Fills the given activity in place through the injector built from the UserSession provider,
   * and returns nothing.
   */
  @Override
  public void injectVerification(VerificationActivity activity) {
    verificationInjector.injectMembers(activity);
  }

  @Override
  public void injectProfileUpdate(ProfileUpdateActivity activity) {
    profileUpdateInjector.injectMembers(activity);
  }

  /**
   * The target is the nested DebugSettingsFragment, not SubSettingsActivity itself.
   */
  @Override
  public void injectSubSettings(SubSettingsActivity.DebugSettingsFragment fragment) {
    subSettingsInjector.injectMembers(fragment);
  }

  /**
   * Hands the log fragment to the injector that depends only on LogFileStore.
   */
  @Override
  public void injectLogScreen(LogFragment logFragment) {
    logActivityInjector.injectMembers(logFragment);
  }

  /**
   * The DatabaseHelper accessor, backed by profileProvider and AppComponent.getDatabaseHelper2.
   */
  @Override
  public DatabaseHelper getDatabaseHelper2() {
    return profileProvider.get();
  }

  @Override
  public GroupProvider getMessageProvider() {
    return inboxProvider.get();
  }

  @Override
  public MessageResultsSource getNotificationProvider() {
    return statusProvider.get();
  }

  @Override
  public ChatProvider getAccountProvider() {
    return avatarProvider.get();
  }

  @Override
  public UserRepository getContactProvider() {
    return usernameProvider.get();
  }

  @Override
  public MessageProvider getEventProvider() {
    return accountProvider.get();
  }

  @Override
  public ChatEventHandler getEventHandler() {
    return messageHandler.get();
  }

  @Override
  public UpdateEventHandler getUpdateEventHandler() {
    return updateEventHandler.get();
  }

  @Override
  public SystemEventHandler getSyncHandler() {
    return sessionHandler.get();
  }

  @Override
  public VoiceRecorder getServerConfig() {
    return dateUtils.get();
  }

  /**
   * The factory's checkNotNull sits between this method and AppComponent.getUser, so a null user
   * throws here rather than being returned.
   */
  @Override
  public User getUser() {
    return currentUser.get();
  }

  @Override
  public RestoreHistoryHelper getNotificationHandler() {
    return notificationHandler.get();
  }

  @Override
  public UserStatusRepository getSettingsProvider() {
    return chatProvider.get();
  }

  @Override
  public ChatThemeProvider getChatTheme() {
    return chatThemeProvider.get();
  }

  @Override
  public NotificationRingtoneProvider getPreferenceProvider() {
    return contactProvider.get();
  }

  @Override
  public SocketManager getSocketManager() {
    return socketClient.get();
  }

  /**
   * Returns a NotificationHelper, the same provider that the main and feed injectors receive.
   */
  @Override
  public NotificationHelper getUiController() {
    return dialogFactory.get();
  }

  @Override
  public HandlerBus getSessionManager() {
    return eventBus.get();
  }

  @Override
  public AttachmentDownloader getAttachmentManager() {
    return attachmentManager.get();
  }

  @Override
  public PersonalResourceProvider getGroupProvider() {
    return groupProvider.get();
  }

  @Override
  public PersonalResourceFolderProvider getUserProvider() {
    return inviteProvider.get();
  }

  @Override
  public HandledEventProvider getHandledEventProvider() {
    return handledEventProvider.get();
  }

  /**
   * Hands MainActivity to the twelve-provider injector; the feed and premium group load methods
   * below do the same with eight and four providers.
   */
  @Override
  public void injectMainActivity(MainActivity activity) {
    mainActivityInjector.injectMembers(activity);
  }

  @Override
  public void injectFeedActivity(FeedActivity activity) {
    feedActivityInjector.injectMembers(activity);
  }

  @Override
  public void injectPremiumGroupLoadActivity(PremiumGroupLoadActivity activity) {
    premiumGroupLoadInjector.injectMembers(activity);
  }

  /**
   * Holds the AppComponent until build; build can be called more than once, and each call makes a
   * separate HomeComponent whose factories all read from the same AppComponent.
   */
  public static final class Builder {
    /**
     * Stays null until setComponent runs; build checks it so a forgotten call fails at once.
     */
    private AppComponent component;

    private Builder() {
    }

    /**
     * Returns the interface type; throws IllegalStateException naming AppComponent's canonical
     * class name when setComponent was never called.
     */
    public HomeComponent2 build() {
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new HomeComponent(this);
    }

    /**
     * Rejects null at once through checkNotNull, so build's null check fires only when this was
     * never called; returns this for chaining, as in
     * HomeComponent.builder().setComponent(app).build().
     */
    public Builder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }
  }
}
