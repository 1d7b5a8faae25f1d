/*
 * Builds the object graph for one signed-in user from an AppModule and a parent AppComponent. It
 * exposes that graph through getters and inject methods. Objects owned by the parent are reached
 * through small Factory wrappers that ask the parent again on each get() and reject a null answer.
 * Objects built here are wrapped in DoubleCheck, so each is created lazily on first use and then
 * shared for the component's life. initialize() must wire providers in dependency order, because
 * each factory captures the provider references it is given at that moment. The one cycle,
 * ChatEventHandler with SocketManager, is closed through a DelegateFactory.
 */
package quaridor.connectlybase.data;

import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.Chat;
import quaridor.connectlybase.data.api.model.Group;
import quaridor.connectlybase.data.api.model.Notification;
import quaridor.connectlybase.data.api.model.NotificationRingtone;
import quaridor.connectlybase.data.api.model.PersonalResource;
import quaridor.connectlybase.data.api.model.PersonalResourceFolder;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.api.model.UserStatus;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.attachment.AttachmentDownloader;
import quaridor.connectlybase.data.attachment.AttachmentDownloaderFactory;
import quaridor.connectlybase.data.handler.ChatEventHandler;
import quaridor.connectlybase.data.handler.HandlerProvider;
import quaridor.connectlybase.data.handler.DependencyMembersInjector;
import quaridor.connectlybase.data.handler.HandlerMembersInjector;
import quaridor.connectlybase.data.handler.RestoreHistoryHelper;
import quaridor.connectlybase.data.handler.RestoreHistoryHelperFactory;
import quaridor.connectlybase.data.handler.RestoreHistoryHelper_MembersInjector;
import quaridor.connectlybase.data.handler.SystemEventHandler;
import quaridor.connectlybase.data.handler.SystemEventHandlerFactory;
import quaridor.connectlybase.data.handler.UpdateEventHandler;
import quaridor.connectlybase.data.provider.ChatProvider;
import quaridor.connectlybase.data.provider.ChatRepositoryFactory;
import quaridor.connectlybase.data.provider.ChatThemeProvider;
import quaridor.connectlybase.data.provider.ChatThemeProviderFactory;
import quaridor.connectlybase.data.provider.DatabaseHelper;
import quaridor.connectlybase.data.provider.DatabaseHelperFactory;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.GroupProviderFactory;
import quaridor.connectlybase.data.provider.HandledEventProvider;
import quaridor.connectlybase.data.provider.HandledEventProviderFactory;
import quaridor.connectlybase.data.provider.LogDatabaseHelper;
import quaridor.connectlybase.data.provider.LogStore;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.MessageProviderFactory;
import quaridor.connectlybase.data.provider.MessageResultsSource;
import quaridor.connectlybase.data.provider.MessageResultsSourceFactory;
import quaridor.connectlybase.data.provider.NotificationProvider;
import quaridor.connectlybase.data.provider.NotificationProviderFactory;
import quaridor.connectlybase.data.provider.NotificationRingtoneProvider;
import quaridor.connectlybase.data.provider.NotificationRingtoneProviderFactory;
import quaridor.connectlybase.data.provider.PersonalResourceFolderProvider;
import quaridor.connectlybase.data.provider.PersonalResourceFolderProviderFactory;
import quaridor.connectlybase.data.provider.PersonalResourceProvider;
import quaridor.connectlybase.data.provider.PersonalResourceStoreFactory;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.data.provider.UserRepositoryFactory;
import quaridor.connectlybase.data.provider.UserStatusRepository;
import quaridor.connectlybase.data.provider.UserStatusRepositoryFactory;
import quaridor.connectlybase.data.socket.SocketManager;
import quaridor.connectlybase.data.socket.SocketManagerProvider;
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
import quaridor.connectlybase.utils.VoiceRecorderFactory;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.v4.app.NotificationManagerCompat;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import dagger.MembersInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Members injector for the debug settings fragment, built from the AppHelper, AppPreferences and
 * LogManager providers in initialize().
 */
public final class AppComponentImpl implements UserComponent {
    private MembersInjector<SubSettingsActivity.DebugSettingsFragment> debugSettingsFragmentMembersInjector;
    private MembersInjector<ProfileUpdateActivity> profileUpdateActivityMembersInjector;
    private MembersInjector<VerificationActivity> verificationActivityMembersInjector;
    /**
     * Injects the fields of ChatEventHandler; HandlerProvider uses it to build the single handler
     * instance.
     */
    private MembersInjector<ChatEventHandler> handlerMembersInjector;

    /**
     * Injects the fields of RestoreHistoryHelper from the user, group, personal resource, folder
     * and message providers.
     */
    private MembersInjector<RestoreHistoryHelper> providerEventsHandlerMembersInjector;


    /**
     * Cached GroupProvider, shared by the message provider, the notification helper, the update
     * handler and the restore helper.
     */
    private Provider<GroupProvider> chatProvider;
    /**
     * Injects SystemEventHandler with the API, database helper, LogManager and AppHelper.
     */
    private MembersInjector<SystemEventHandler> dependencyMembersInjector;
    private MembersInjector<LogFragment> logFragmentMembersInjector;


    /**
     * Private so that instances come only from Builder.build(), which has already checked that
     * both inputs are set.
     */
    private AppComponentImpl(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Entry point: set appModule and baseComponent, then call build().
     */
    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        this.contextProvider = new Factory<Context>() {
            // Captures the parent component when the wrapper is made, so later changes to the
            // builder do not reach this provider.
            private final quaridor.connectlybase.AppComponent component = builder.baseComponent;

            @Override
            public Context get() {
                // Nothing is cached here: every get() asks the parent again, and a null answer
                // raises an error instead of leaking into consumers.
                return Preconditions.checkNotNull(
                        component.getContext(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.sharedPreferencesProvider = new Factory<SharedPreferences>() {
            private final quaridor.connectlybase.AppComponent component = builder.baseComponent;

            @Override
            public SharedPreferences get() {
                return Preconditions.checkNotNull(
                        component.getPreferences(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.handlerProvider = new Factory<Handler>() {
            private final quaridor.connectlybase.AppComponent component = builder.baseComponent;

            @Override
            public Handler get() {
                return Preconditions.checkNotNull(
                        component.getHandler(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Supplies the NotificationManagerCompat from the parent's getNotificationManager().
        this.fragmentManagerProvider = new Factory<NotificationManagerCompat>() {
            private final quaridor.connectlybase.AppComponent component = builder.baseComponent;

            @Override
            public NotificationManagerCompat get() {
                return Preconditions.checkNotNull(
                        component.getNotificationManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Supplies the SoundPlayer from the parent's getAppUtils().
        this.settingsProvider = new Factory<SoundPlayer>() {
            private final quaridor.connectlybase.AppComponent component = builder.baseComponent;

            @Override
            public SoundPlayer get() {
                return Preconditions.checkNotNull(
                        component.getAppUtils(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.apiServiceProvider = new Factory<ConnectlyApi>() {
            private final quaridor.connectlybase.AppComponent component = builder.baseComponent;

            @Override
            public ConnectlyApi get() {
                return Preconditions.checkNotNull(
                        component.getApiService(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Supplies the UserSession from the parent's getDataStore(); the verification, profile,
        // handler and update injectors all read it.
        this.dataServiceProvider = new Factory<UserSession>() {
            private final quaridor.connectlybase.AppComponent component = builder.baseComponent;

            @Override
            public UserSession get() {
                return Preconditions.checkNotNull(
                        component.getDataStore(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.utilsProvider = new Factory<AppPreferences>() {
            private final quaridor.connectlybase.AppComponent component = builder.baseComponent;

            @Override
            public AppPreferences get() {
                return Preconditions.checkNotNull(
                        component.getResourceHelper(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Supplies the AppHelper from the parent's getApiUrlProvider(); the socket and several
        // injectors take it.
        this.timeUtilsProvider = new Factory<AppHelper>() {
            private final quaridor.connectlybase.AppComponent component = builder.baseComponent;

            @Override
            public AppHelper get() {
                return Preconditions.checkNotNull(
                        component.getApiUrlProvider(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.retrofitProvider = new Factory<retrofit2.Retrofit>() {
            private final quaridor.connectlybase.AppComponent component = builder.baseComponent;

            @Override
            public retrofit2.Retrofit get() {
                return Preconditions.checkNotNull(
                        component.getRetrofit(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.logActivityProvider = new Factory<ToastLogTree>() {
            private final quaridor.connectlybase.AppComponent component = builder.baseComponent;

            @Override
            public ToastLogTree get() {
                return Preconditions.checkNotNull(
                        component.getLogSender(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.logServiceProvider = new Factory<FileLogTree>() {
            private final quaridor.connectlybase.AppComponent component = builder.baseComponent;

            @Override
            public FileLogTree get() {
                return Preconditions.checkNotNull(
                        component.getLogNotifier(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.logFragmentProvider = new Factory<LogFileStore>() {
            private final quaridor.connectlybase.AppComponent component = builder.baseComponent;

            @Override
            public LogFileStore get() {
                return Preconditions.checkNotNull(
                        component.getLogLoader(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Supplies the parent's LogManager, which the debug settings fragment and
        // SystemEventHandler injectors receive.
        this.logManagerProvider = new Factory<LogManager>() {
            private final quaridor.connectlybase.AppComponent component = builder.baseComponent;

            @Override
            public LogManager get() {
                return Preconditions.checkNotNull(
                        component.getDatabaseHelper(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.fileProvider = new Factory<LogDatabaseHelper>() {
            private final quaridor.connectlybase.AppComponent component = builder.baseComponent;

            @Override
            public LogDatabaseHelper get() {
                return Preconditions.checkNotNull(
                        component.getDatabaseProvider(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.dbProvider = new Factory<LogStore>() {
            private final quaridor.connectlybase.AppComponent component = builder.baseComponent;

            @Override
            public LogStore get() {
                return Preconditions.checkNotNull(
                        component.getProviderHelper(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Members injectors only hold providers; the values are fetched when an inject method is
        // called, not here.
        this.verificationActivityMembersInjector = VerificationActivity_MembersInjector.create(dataServiceProvider);
        this.profileUpdateActivityMembersInjector = ProfileUpdateActivityMembersInjector.create(apiServiceProvider, dataServiceProvider);
        this.debugSettingsFragmentMembersInjector = SubSettingsActivityMembersInjector.create(timeUtilsProvider,utilsProvider,logManagerProvider);
        this.logFragmentMembersInjector = LogFragmentMembersInjector.create(this.logFragmentProvider);
        // One DatabaseHelper for the whole component, with no field injection on it; every DAO
        // factory below opens its DAO through this shared helper.
        this.databaseHelperProvider =
                DoubleCheck.provider(DatabaseHelperFactory.create(MembersInjectors.<DatabaseHelper>noOp(), this.contextProvider));
        // Each DAO comes from appModule over the shared helper, and DoubleCheck keeps one DAO per
        // entity type for the component.
        this.basicGroupDaoProvider =
                DoubleCheck.provider(
                        BasicGroupDaoFactory.create(
                                builder.appModule, this.databaseHelperProvider));
        this.groupSettingDaoProvider =
                DoubleCheck.provider(
                        GroupSettingDaoFactory.create(
                                builder.appModule, this.databaseHelperProvider));
        this.chatDaoProvider =
                DoubleCheck.provider(
                        ChatDaoFactory.create(
                                builder.appModule, this.databaseHelperProvider));
        // The chat repository needs only the chat DAO, and it must exist before the group and
        // message providers that take it.
        this.chatRepositoryProvider =
                DoubleCheck.provider(
                        ChatRepositoryFactory.create(
                                chatDaoProvider));
        // Groups combine the group and group-setting DAOs with the API, the chat repository,
        // preferences and context; assigning this before eventProvider matters because
        // MessageProvider takes it.
        this.chatProvider =
                DoubleCheck.provider(
                        GroupProviderFactory.create(
                                basicGroupDaoProvider,
                                groupSettingDaoProvider,
                                apiServiceProvider,
                                chatRepositoryProvider,
                                sharedPreferencesProvider,
                                contextProvider));
        // The message results source talks only to the API.
        this.sessionProvider =
                DoubleCheck.provider(
                        MessageResultsSourceFactory.create(
                                this.apiServiceProvider));
        this.userDaoProvider =
                DoubleCheck.provider(
                        BasicUserDaoFactory.create(
                                builder.appModule, this.databaseHelperProvider));
        this.userSettingDaoProvider =
                DoubleCheck.provider(
                        UserSettingDaoFactory.create(
                                builder.appModule, this.databaseHelperProvider));
        // The current User comes from appModule; once cached, getUser() and every consumer see the
        // same instance for the component's life.
        this.currentUserProvider =
                DoubleCheck.provider(
                        UserFactory.create(
                                builder.appModule));
        // The user repository mixes local DAOs, the API, preferences and the current user.
        this.userRepositoryProvider =
                DoubleCheck.provider(
                        UserRepositoryFactory.create(
                                contextProvider,
                                userDaoProvider,
                                userSettingDaoProvider,
                                apiServiceProvider,
                                sharedPreferencesProvider,
                                currentUserProvider));
        this.messageDaoProvider =
                DoubleCheck.provider(
                        MessageDaoFactory.create(
                                builder.appModule, this.databaseHelperProvider));
        // The attachment downloader uses context, AppPreferences and shared preferences.
        this.attachmentProvider =
                DoubleCheck.provider(
                        AttachmentDownloaderFactory.create(
                                contextProvider, utilsProvider, sharedPreferencesProvider));
        // MessageProvider needs the current user, the message DAO, the chat repository, the API,
        // preferences, attachments and groups, so all of them are assigned above.
        this.eventProvider =
                DoubleCheck.provider(
                        MessageProviderFactory.create(
                                currentUserProvider,
                                messageDaoProvider,
                                chatRepositoryProvider,
                                apiServiceProvider,
                                sharedPreferencesProvider,
                                attachmentProvider,
                                chatProvider));
        // The HandlerBus gets no field injection and wraps the parent's Handler.
        this.eventHandlerProvider =
                DoubleCheck.provider(HandlerBusFactory.create(MembersInjectors.<HandlerBus>noOp(),handlerProvider));
        // Notifications and ringtones each have a DAO feeding a thin provider.
        this.notificationDaoProvider =
                DoubleCheck.provider(
                        NotificationDaoFactory.create(
                                builder.appModule, this.databaseHelperProvider));
        this.notificationProvider =
                DoubleCheck.provider(
                        NotificationProviderFactory.create(
                                notificationDaoProvider));
        this.ringtoneDaoProvider =
                DoubleCheck.provider(
                        RingtoneDaoFactory.create(
                                builder.appModule, this.databaseHelperProvider));
        this.ringtoneProvider =
                DoubleCheck.provider(
                        NotificationRingtoneProviderFactory.create(
                                ringtoneDaoProvider));
        // The NotificationHelper comes from appModule and pulls in groups, users, notifications,
        // preferences, messages and ringtones, so it is wired only after all of those.
        this.notificationManagerProvider =
                DoubleCheck.provider(
                        UiControllerFactory.create(
                                builder.appModule,
                                contextProvider,
                                fragmentManagerProvider,
                                chatProvider,
                                userRepositoryProvider,
                                notificationProvider,
                                utilsProvider,
                                eventProvider,
                                ringtoneProvider));
        this.themeDaoProvider =
                DoubleCheck.provider(
                        ChatThemeDaoFactory.create(
                                builder.appModule, this.databaseHelperProvider));
        // The chat theme provider combines its DAO with the API and context.
        this.chatThemeProvider =
                DoubleCheck.provider(
                        ChatThemeProviderFactory.create(
                                themeDaoProvider,
                                apiServiceProvider,
                                contextProvider));
        // The socket.io Socket is built by appModule from the AppHelper.
        this.socketProvider =
                DoubleCheck.provider(
                        SocketFactory.create(
                                builder.appModule, timeUtilsProvider));
        // The socket manager and the chat event handler depend on each other; the delegate is filled in below
        this.handlerProviderRef = new DelegateFactory<ChatEventHandler>();

        // SocketManager receives the delegate rather than the real handler provider; it can only
        // obtain the handler after wiring has finished.
        this.socketServiceProvider =
                DoubleCheck.provider(
                        SocketManagerProvider.create(
                                socketProvider, handlerProviderRef, apiServiceProvider, sharedPreferencesProvider));
        // The update handler depends on the socket manager, and through it on the same
        // ChatEventHandler delegate.
        this.updateEventHandlerProvider =
                DoubleCheck.provider(
                        UpdateEventHandlerFactory.create(
                                builder.appModule,
                                contextProvider,
                                chatProvider,
                                userRepositoryProvider,
                                eventProvider,
                                currentUserProvider,
                                dataServiceProvider,
                                eventHandlerProvider,
                                chatThemeProvider,
                                notificationManagerProvider,
                                socketServiceProvider));
        // SystemEventHandler gets its fields from this injector when its factory builds it.
        this.dependencyMembersInjector = DependencyMembersInjector.create(apiServiceProvider,databaseHelperProvider,logManagerProvider,timeUtilsProvider);
        this.sessionHandlerProvider = DoubleCheck.provider(SystemEventHandlerFactory.create(dependencyMembersInjector));
        // This field holds the UserStatus DAO, which the user status repository below needs
        // together with the API and the HandlerBus.
        this.handledEventDaoProvider =
                DoubleCheck.provider(
                        UserStatusDaoFactory.create(
                                builder.appModule, this.databaseHelperProvider));
     this.chatProviderHolder =
                DoubleCheck.provider(
                        UserStatusRepositoryFactory.create(
                                apiServiceProvider,handledEventDaoProvider,eventHandlerProvider));
        // This field holds the DAO for handled events, which backs HandledEventProvider.
        this.handledEventDaoHolder =
                DoubleCheck.provider(
                        HandledEventDaoFactory.create(
                                builder.appModule, this.databaseHelperProvider));
        this.handledEventProvider =
                DoubleCheck.provider(
                        HandledEventProviderFactory.create(
                                handledEventDaoHolder));

        // ChatEventHandler reaches almost every service here, including the socket manager; that
        // is what makes the cycle with SocketManager.
        this.handlerMembersInjector = HandlerMembersInjector.create(
                dataServiceProvider,
                apiServiceProvider,
                eventProvider,
                eventHandlerProvider,
                notificationManagerProvider,
                chatRepositoryProvider,
                currentUserProvider,
                updateEventHandlerProvider,
                sessionHandlerProvider,
                contextProvider,
                handlerProvider,
                attachmentProvider,
                userRepositoryProvider,
                chatProviderHolder,
                chatThemeProvider,
                sharedPreferencesProvider,
                handledEventProvider,
                socketServiceProvider,
                utilsProvider);
        // The delegate reference is kept before the field is overwritten, because the socket
        // manager still holds this same object.
        DelegateFactory<ChatEventHandler> handlerProviderDelegate = (DelegateFactory<ChatEventHandler>) this.handlerProviderRef;
        // The field now points at the real cached provider, so getEventHandler() no longer goes
        // through the delegate.
        this.handlerProviderRef = DoubleCheck.provider(HandlerProvider.create(handlerMembersInjector));
        // Pointing the delegate at the same cached provider gives the socket manager and
        // getEventHandler() one shared ChatEventHandler instance.
        handlerProviderDelegate.setDelegatedProvider(this.handlerProviderRef);
        // The VoiceRecorder factory takes no inputs and is cached like the others.
        this.rxUtilsProvider =
                DoubleCheck.provider(
                        VoiceRecorderFactory.getInstance());
        this.personalResourceDaoProvider =
                DoubleCheck.provider(
                        PersonalResourceDaoFactory.create(
                                builder.appModule, this.databaseHelperProvider));
        // Personal resources and their folders each pair a DAO with the API and shared
        // preferences.
        this.personalResourceProvider =
                DoubleCheck.provider(
                        PersonalResourceStoreFactory.create(
                                personalResourceDaoProvider,
                                apiServiceProvider,
                                sharedPreferencesProvider));
        this.folderDaoProvider =
                DoubleCheck.provider(
                        PersonalResourceFolderDaoFactory.create(
                                builder.appModule, this.databaseHelperProvider));
        this.folderProvider =
                DoubleCheck.provider(
                        PersonalResourceFolderProviderFactory.create(
                                folderDaoProvider,
                                apiServiceProvider,
                                sharedPreferencesProvider));
     // The restore helper's injector needs the user, group, personal resource, folder and message
     // providers, so it comes after all of them.
     this.providerEventsHandlerMembersInjector = RestoreHistoryHelper_MembersInjector.create(
                userRepositoryProvider,
                chatProvider,
                personalResourceProvider,
                folderProvider,
                eventProvider
        );
          // RestoreHistoryHelper is built once through its members injector and returned by
          // getNotificationHandler().
          this.folderHandlerProvider =
                DoubleCheck.provider(
                        RestoreHistoryHelperFactory.create(providerEventsHandlerMembersInjector));
    }

    /**
     * The getters from here to getProviderHelper() hand back parent objects through the Factory
     * wrappers, so each call asks the parent again.
     */
    @Override
    public Context getContext() {
        return contextProvider.get();
    }

    @Override
    public SharedPreferences getPreferences() {
        return sharedPreferencesProvider.get();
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
        return settingsProvider.get();
    }

    @Override
    public ConnectlyApi getApiService() {
        return apiServiceProvider.get();
    }

    @Override
    public UserSession getDataStore() {
        return dataServiceProvider.get();
    }

    @Override
    public AppPreferences getResourceHelper() {
        return utilsProvider.get();
    }

    @Override
    public AppHelper getApiUrlProvider() {
        return timeUtilsProvider.get();
    }

    @Override
    public retrofit2.Retrofit getRetrofit() {
        return retrofitProvider.get();
    }

    @Override
    public ToastLogTree getLogSender() {
        return logActivityProvider.get();
    }

    @Override
    public FileLogTree getLogNotifier() {
        return logServiceProvider.get();
    }

    @Override
    public LogFileStore getLogLoader() {
        return logFragmentProvider.get();
    }

    @Override
    public LogManager getDatabaseHelper() {
        return logManagerProvider.get();
    }

    @Override
    public LogDatabaseHelper getDatabaseProvider() {
        return fileProvider.get();
    }

    @Override
    public LogStore getProviderHelper() {
        return dbProvider.get();
    }

    /**
     * Injects the passed activity's fields, reading the providers at the time of this call.
     */
    @Override
    public void injectVerification(VerificationActivity verificationActivity) {
        verificationActivityMembersInjector.injectMembers(verificationActivity);
    }

    @Override
    public void injectProfileUpdate(ProfileUpdateActivity profileUpdateActivity) {
        profileUpdateActivityMembersInjector.injectMembers(profileUpdateActivity);
    }

    /**
     * Fills the debug settings fragment with the AppHelper, AppPreferences and LogManager.
     */
    @Override
    public void injectSubSettings(SubSettingsActivity.DebugSettingsFragment debugSettingsFragment1) {
        debugSettingsFragmentMembersInjector.injectMembers(debugSettingsFragment1);
    }

    @Override
    public void injectLogScreen(LogFragment fragment) {
        logFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * From here on, getters return objects scoped to this component: the first call builds and
     * caches the object, later calls return the same instance.
     */
    @Override
    public DatabaseHelper getDatabaseHelper2() {
        return databaseHelperProvider.get();
    }

    /**
     * Returns the cached GroupProvider.
     */
    @Override
    public GroupProvider getMessageProvider() {
        return chatProvider.get();
    }

    /**
     * Returns the cached MessageResultsSource.
     */
    @Override
    public MessageResultsSource getNotificationProvider() {
        return sessionProvider.get();
    }

    /**
     * Returns the cached ChatProvider (the chat repository).
     */
    @Override
    public ChatProvider getAccountProvider() {
        return chatRepositoryProvider.get();
    }

    /**
     * Returns the cached UserRepository.
     */
    @Override
    public UserRepository getContactProvider() {
        return userRepositoryProvider.get();
    }

    @Override
    public MessageProvider getEventProvider() {
        return eventProvider.get();
    }

    @Override
    public ChatEventHandler getEventHandler() {
        return handlerProviderRef.get();
    }

    @Override
    public UpdateEventHandler getUpdateEventHandler() {
        return updateEventHandlerProvider.get();
    }

    @Override
    public SystemEventHandler getSyncHandler() {
        return sessionHandlerProvider.get();
    }

    /**
     * Returns the cached VoiceRecorder.
     */
    @Override
    public VoiceRecorder getServerConfig() {
        return rxUtilsProvider.get();
    }

    @Override
    public User getUser() {
        return currentUserProvider.get();
    }

    /**
     * Returns the single RestoreHistoryHelper.
     */
    @Override
    public RestoreHistoryHelper getNotificationHandler() {
        return folderHandlerProvider.get();
    }

    /**
     * Returns the cached UserStatusRepository.
     */
    @Override
    public UserStatusRepository getSettingsProvider() {
        return chatProviderHolder.get();
    }

    @Override
    public ChatThemeProvider getChatTheme() {
        return chatThemeProvider.get();
    }

    @Override
    public NotificationRingtoneProvider getPreferenceProvider() {
        return ringtoneProvider.get();
    }

    @Override
    public SocketManager getSocketManager() {
        return socketServiceProvider.get();
    }

    @Override
    public NotificationHelper getUiController() {
        return notificationManagerProvider.get();
    }

    /**
     * Returns the cached HandlerBus.
     */
    @Override
    public HandlerBus getSessionManager() {
        return eventHandlerProvider.get();
    }
    @Override
    public AttachmentDownloader getAttachmentManager() {
        return attachmentProvider.get();
    }

    /**
     * Returns the cached PersonalResourceProvider.
     */
    @Override
    public PersonalResourceProvider getGroupProvider() {
        return personalResourceProvider.get();
    }

    /**
     * Returns the cached PersonalResourceFolderProvider.
     */
    @Override
    public PersonalResourceFolderProvider getUserProvider() {
        return folderProvider.get();
    }
    @Override

    public HandledEventProvider getHandledEventProvider() {
        return handledEventProvider.get();
    }

    /**
     * No screen listens to the replay of missed events, so its start and end change nothing here.
     */
    @Override
    public SyncListener getSyncListener() {
        return syncListener;
    }

    /**
     * A single listener with empty callbacks, made with the instance, so getSyncListener() returns
     * the same object on every call.
     */
    private final SyncListener syncListener = new SyncListener() {
        @Override
        public void onSyncStarted() {
        }

        @Override
        public void onSyncFinished() {
        }
    };
    /**
     * Provider fields are null until initialize() assigns them; the constructor runs initialize()
     * before any getter can be reached.
     */
    private Provider<Context> contextProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider;
    private Provider<Handler> handlerProvider;
    private Provider<NotificationManagerCompat> fragmentManagerProvider;
    private Provider<SoundPlayer> settingsProvider;
    private Provider<ConnectlyApi> apiServiceProvider;
    private Provider<UserSession> dataServiceProvider;
    private Provider<AppPreferences> utilsProvider;
    private Provider<AppHelper> timeUtilsProvider;
    private Provider<retrofit2.Retrofit> retrofitProvider;
    private Provider<ToastLogTree> logActivityProvider;
    private Provider<FileLogTree> logServiceProvider;
    private Provider<LogFileStore> logFragmentProvider;
    private Provider<LogManager> logManagerProvider;
    private Provider<LogDatabaseHelper> fileProvider;
    private Provider<LogStore> dbProvider;
    private Provider<DatabaseHelper> databaseHelperProvider;
    private Provider<RuntimeExceptionDao<BasicUser, String>> userDaoProvider;
    private Provider<RuntimeExceptionDao<User.Setting, String>> userSettingDaoProvider;
    private Provider<User> currentUserProvider;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<AttachmentDownloader> attachmentProvider;
    private Provider<RuntimeExceptionDao<BasicGroup, String>> basicGroupDaoProvider;
    private Provider<RuntimeExceptionDao<Group.Setting, String>> groupSettingDaoProvider;
    private Provider<MessageProvider> eventProvider;
    private Provider<HandlerBus> eventHandlerProvider;
    private Provider<NotificationProvider> notificationProvider;
    private Provider<RuntimeExceptionDao<Notification, String>> notificationDaoProvider;


    private Provider<ChatThemeProvider> chatThemeProvider;
    private Provider<VoiceRecorder> rxUtilsProvider;
    private Provider<PersonalResourceFolderProvider> folderProvider;

    private Provider<RestoreHistoryHelper> folderHandlerProvider;

    private Provider<PersonalResourceProvider> personalResourceProvider;
    private Provider<ChatProvider> chatRepositoryProvider;
    private Provider<RuntimeExceptionDao<Chat, String>> chatDaoProvider;
    private Provider<RuntimeExceptionDao<Message, String>> messageDaoProvider;
    private Provider<NotificationRingtoneProvider> ringtoneProvider;
    private Provider<RuntimeExceptionDao<NotificationRingtone, String>> ringtoneDaoProvider;
    private Provider<NotificationHelper> notificationManagerProvider;
    private Provider<RuntimeExceptionDao<ChatThemeProvider.Theme, String>> themeDaoProvider;
    private Provider<MessageResultsSource> sessionProvider;

    private Provider<io.socket.client.Socket> socketProvider;
    private Provider<SocketManager> socketServiceProvider;
    private Provider<UpdateEventHandler> updateEventHandlerProvider;

    private Provider<SystemEventHandler> sessionHandlerProvider;
    private Provider<HandledEventProvider> handledEventProvider;
    private Provider<UserStatusRepository> chatProviderHolder;
    private Provider<RuntimeExceptionDao<HandledEventProvider.HandledEvent, String>> handledEventDaoHolder;
    private Provider<ChatEventHandler> handlerProviderRef;
    private Provider<RuntimeExceptionDao<PersonalResource, String>> personalResourceDaoProvider;
    private Provider<RuntimeExceptionDao<PersonalResourceFolder, String>> folderDaoProvider;
    private  Provider<RuntimeExceptionDao<UserStatus, String>> handledEventDaoProvider;
    /**
     * Collects the two required inputs; each setter rejects null at once, and build() checks that
     * both were given.
     */
    public static final class Builder {
        private AppModule appModule;
        private quaridor.connectlybase.AppComponent baseComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException naming whichever input is missing, checking appModule
         * first.
         */
        public UserComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (baseComponent == null) {
                throw new IllegalStateException(quaridor.connectlybase.AppComponent.class.getCanonicalName() + " must be set");
            }
            return new AppComponentImpl(this);
        }

        /**
         * Returns this builder so that calls can be chained; a second call replaces the earlier
         * module.
         */
        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder baseComponent(quaridor.connectlybase.AppComponent baseComponent) {
            this.baseComponent = Preconditions.checkNotNull(baseComponent);
            return this;
        }
    }
}
