/*
 * Implements AttachmentComponent as a Dagger component that creates none of its dependencies and
 * gets every one from an AppComponent passed in through the nested builder. initialize wraps each
 * AppComponent provision method in a Factory that forwards to it and throws NullPointerException
 * when it returns null. The public getters just call those factories, so every call goes back to
 * the app component and nothing is cached here. The inject methods hand a target object to a
 * MembersInjector built from a chosen subset of the same factories, the AttachmentService one
 * among them. Callers must go through builder(), then appDependencies, then build, and build fails
 * if no AppComponent was set.
 */
package quaridor.connectlybase.data.attachment;

import static dagger.internal.Preconditions.checkNotNull;

import quaridor.connectlybase.data.AppComponent;
import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.LogManager;
import quaridor.connectlybase.data.UserSession;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.User;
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

import javax.inject.Provider;

public final class AttachmentComponent2 implements AttachmentComponent {
	/**
	 * Each Provider field is assigned exactly once, inside initialize, and only read afterwards; a
	 * getter called before initialize finished would hit null, but the constructor runs initialize
	 * before the instance is returned.
	 */
	private Provider<Context> contextProvider;
	private Provider<SharedPreferences> sharedPreferencesProvider;
	private Provider<Handler> handlerProvider;
	private Provider<NotificationManagerCompat> notificationManagerProvider;
	private Provider<SoundPlayer> soundPlayerProvider;
	private Provider<ConnectlyApi> connectlyApiProvider;
	private Provider<UserSession> userSessionProvider;
	private Provider<AppPreferences> appPreferencesProvider;
	private Provider<AppHelper> appHelperProvider;
	private Provider<retrofit2.Retrofit> retrofitProvider;
	private Provider<ToastLogTree> toastLogTreeProvider;
	private Provider<FileLogTree> fileLogTreeProvider;
	private Provider<LogFileStore> logFileStoreProvider;
	private Provider<LogManager> logManagerProvider;
	private Provider<LogDatabaseHelper> logDatabaseHelperProvider;
	private Provider<LogStore> logStoreProvider;
	/**
	 * These injectors are built from the provider fields above rather than from fetched values, so
	 * whatever a target receives is obtained through the delegating factories at the moment
	 * injectMembers runs.
	 */
	private MembersInjector<VerificationActivity> verificationActivityMembersInjector;
	private MembersInjector<ProfileUpdateActivity> profileUpdateActivityMembersInjector;
	private MembersInjector<SubSettingsActivity.DebugSettingsFragment> debugSettingsFragmentMembersInjector;
	private MembersInjector<LogFragment> logFragmentMembersInjector;
	private Provider<DatabaseHelper> databaseHelperProvider;
	private Provider<GroupProvider> groupProviderProvider;
	private Provider<MessageResultsSource> messageResultsSourceProvider;
	private Provider<ChatProvider> chatProviderProvider;
	private Provider<UserRepository> userRepositoryProvider;
	private Provider<MessageProvider> messageProviderProvider;
	private Provider<ChatEventHandler> chatEventHandlerProvider;
	private Provider<UpdateEventHandler> updateEventHandlerProvider;
	private Provider<SystemEventHandler> systemEventHandlerProvider;
	private Provider<VoiceRecorder> voiceRecorderProvider;
	private Provider<User> userProvider;
	private Provider<RestoreHistoryHelper> restoreHistoryHelperProvider;
	private Provider<UserStatusRepository> userStatusRepositoryProvider;
	private Provider<ChatThemeProvider> chatThemeProviderProvider;
	private Provider<NotificationRingtoneProvider> notificationRingtoneProviderProvider;
	private Provider<SocketManager> socketManagerProvider;
	private Provider<NotificationHelper> notificationHelperProvider;
	private Provider<HandlerBus> handlerBusProvider;
	private Provider<AttachmentDownloader> attachmentDownloaderProvider;
	private Provider<PersonalResourceProvider> personalResourceProviderProvider;
	private Provider<PersonalResourceFolderProvider> personalResourceFolderProviderProvider;
	private Provider<HandledEventProvider> handledEventProviderProvider;
	/**
	 * Built last in initialize because it needs seven providers that are assigned earlier in the
	 * same method.
	 */
	private MembersInjector<AttachmentService> attachmentServiceMembersInjector;

	/**
	 * Reachable only from AttachmentComponentBuilder.build, which has already rejected a builder
	 * whose AppComponent is unset, so initialize can read builder.appComponent without checking
	 * it.
	 */
	private AttachmentComponent2(AttachmentComponentBuilder builder) {
		// Checked only when Java assertions are enabled; when they are off, a null builder would
		// fail instead with a NullPointerException inside the factories' field initializers.
		assert builder != null;
		// All wiring happens here, once per component; the getters and inject methods below do no
		// setup of their own.
		this.initialize(builder);
	}

	/**
	 * Each call returns a fresh, empty builder, so one component's dependencies never leak into
	 * another.
	 */
	public static AttachmentComponentBuilder builder() {
		return new AttachmentComponentBuilder();
	}

	// Each provision delegates to the app-level component and rejects null results
	private void initialize(final AttachmentComponentBuilder builder) {
		// Pattern shared by every factory below: the anonymous Factory keeps its own reference to
		// the app component, get delegates to provide, and provide asks the app component again on
		// every call.
		this.contextProvider = new Factory<Context>() {
			// Read from the builder when this factory object is created during initialize, so
			// calling appDependencies again on the same builder after build does not change an
			// already built component.
			private final AppComponent component = builder.appComponent;

			@Override
			public Context get() {
				// get and provide give the same result; get is the Provider entry point the
				// getters and injectors use.
				return provide();
			}

			public Context provide() {
				// checkNotNull throws NullPointerException carrying this message when the app
				// component returns null, so callers of getContext never see a null Context.
				return checkNotNull(this.component.getContext(), "Cannot return null from a non-@Nullable component method");
			}
		};
		this.sharedPreferencesProvider = new Factory<SharedPreferences>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public SharedPreferences get() {
				return provide();
			}

			public SharedPreferences provide() {
				return checkNotNull(this.component.getPreferences(), "Cannot return null from a non-@Nullable component method");
			}
		};
		// The Handler is also one of the providers passed to the AttachmentService injector at the
		// end of initialize.
		this.handlerProvider = new Factory<Handler>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public Handler get() {
				return provide();
			}

			public Handler provide() {
				return checkNotNull(this.component.getHandler(), "Cannot return null from a non-@Nullable component method");
			}
		};
		this.notificationManagerProvider = new Factory<NotificationManagerCompat>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public NotificationManagerCompat get() {
				return provide();
			}

			public NotificationManagerCompat provide() {
				return checkNotNull(this.component.getNotificationManager(), "Cannot return null from a non-@Nullable component method");
			}
		};
		// The SoundPlayer comes from AppComponent.getAppUtils, and the getter below has the same
		// name, so both interfaces line up method for method regardless of what the names suggest.
		this.soundPlayerProvider = new Factory<SoundPlayer>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public SoundPlayer get() {
				return provide();
			}

			public SoundPlayer provide() {
				return checkNotNull(this.component.getAppUtils(), "Cannot return null from a non-@Nullable component method");
			}
		};
		// This provider is shared by the ProfileUpdateActivity injector and the AttachmentService
		// injector, and each of them reaches the same AppComponent method through it.
		this.connectlyApiProvider = new Factory<ConnectlyApi>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public ConnectlyApi get() {
				return provide();
			}

			public ConnectlyApi provide() {
				return checkNotNull(this.component.getApiService(), "Cannot return null from a non-@Nullable component method");
			}
		};
		// Used both by the public getDataStore getter and by the VerificationActivity and
		// ProfileUpdateActivity injectors.
		this.userSessionProvider = new Factory<UserSession>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public UserSession get() {
				return provide();
			}

			public UserSession provide() {
				return checkNotNull(this.component.getDataStore(), "Cannot return null from a non-@Nullable component method");
			}
		};
		// AppPreferences is fetched through getResourceHelper; it feeds the debug settings
		// injector and the AttachmentService injector.
		this.appPreferencesProvider = new Factory<AppPreferences>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public AppPreferences get() {
				return provide();
			}

			public AppPreferences provide() {
				return checkNotNull(this.component.getResourceHelper(), "Cannot return null from a non-@Nullable component method");
			}
		};
		// AppHelper is fetched through getApiUrlProvider and is the first provider handed to the
		// debug settings injector.
		this.appHelperProvider = new Factory<AppHelper>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public AppHelper get() {
				return provide();
			}

			public AppHelper provide() {
				return checkNotNull(this.component.getApiUrlProvider(), "Cannot return null from a non-@Nullable component method");
			}
		};
		// The Retrofit instance is exposed only through getRetrofit; no injector in this component
		// receives it.
		this.retrofitProvider = new Factory<retrofit2.Retrofit>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public retrofit2.Retrofit get() {
				return provide();
			}

			public retrofit2.Retrofit provide() {
				return checkNotNull(this.component.getRetrofit(), "Cannot return null from a non-@Nullable component method");
			}
		};
		this.toastLogTreeProvider = new Factory<ToastLogTree>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public ToastLogTree get() {
				return provide();
			}

			public ToastLogTree provide() {
				return checkNotNull(this.component.getLogSender(), "Cannot return null from a non-@Nullable component method");
			}
		};
		this.fileLogTreeProvider = new Factory<FileLogTree>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public FileLogTree get() {
				return provide();
			}

			public FileLogTree provide() {
				return checkNotNull(this.component.getLogNotifier(), "Cannot return null from a non-@Nullable component method");
			}
		};
		// The log file store is the only dependency the LogFragment injector is built with.
		this.logFileStoreProvider = new Factory<LogFileStore>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public LogFileStore get() {
				return provide();
			}

			public LogFileStore provide() {
				return checkNotNull(this.component.getLogLoader(), "Cannot return null from a non-@Nullable component method");
			}
		};
		// The fully qualified LogManager names the same type as the imported LogManager; its
		// instance comes from getDatabaseHelper, which is a different method from
		// getDatabaseHelper2 used further down.
		this.logManagerProvider = new Factory<quaridor.connectlybase.data.LogManager>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public quaridor.connectlybase.data.LogManager get() {
				return provide();
			}

			public quaridor.connectlybase.data.LogManager provide() {
				return checkNotNull(this.component.getDatabaseHelper(), "Cannot return null from a non-@Nullable component method");
			}
		};
		this.logDatabaseHelperProvider = new Factory<LogDatabaseHelper>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public LogDatabaseHelper get() {
				return provide();
			}

			public LogDatabaseHelper provide() {
				return checkNotNull(this.component.getDatabaseProvider(), "Cannot return null from a non-@Nullable component method");
			}
		};
		// LogStore is fetched through getProviderHelper and, like Retrofit, is only reachable
		// through its public getter.
		this.logStoreProvider = new Factory<LogStore>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public LogStore get() {
				return provide();
			}

			public LogStore provide() {
				return checkNotNull(this.component.getProviderHelper(), "Cannot return null from a non-@Nullable component method");
			}
		};
		// The injectors must be created after the providers they take, because the fields are
		// filled in order and a provider not yet assigned would be passed in as null; for example,
		// moving this line above the userSessionProvider assignment would hand the injector a null
		// provider.
		this.verificationActivityMembersInjector = VerificationActivity_MembersInjector.create(this.userSessionProvider);
		// Takes the API provider first and the user session provider second; create receives them
		// by position.
		this.profileUpdateActivityMembersInjector = ProfileUpdateActivityMembersInjector.create(this.connectlyApiProvider, this.userSessionProvider);
		// The DebugSettingsFragment nested in SubSettingsActivity is wired through
		// SubSettingsActivityMembersInjector with three providers in this order: AppHelper,
		// AppPreferences, LogManager.
		this.debugSettingsFragmentMembersInjector = SubSettingsActivityMembersInjector.create(this.appHelperProvider, this.appPreferencesProvider, this.logManagerProvider);
		this.logFragmentMembersInjector = LogFragmentMembersInjector.create(this.logFileStoreProvider);
		// Providers from here on are assigned after the four injectors above, because none of
		// those injectors depend on them.
		this.databaseHelperProvider = new Factory<DatabaseHelper>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public DatabaseHelper get() {
				return provide();
			}

			public DatabaseHelper provide() {
				return checkNotNull(this.component.getDatabaseHelper2(), "Cannot return null from a non-@Nullable component method");
			}
		};
		this.groupProviderProvider = new Factory<GroupProvider>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public GroupProvider get() {
				return provide();
			}

			public GroupProvider provide() {
				return checkNotNull(this.component.getMessageProvider(), "Cannot return null from a non-@Nullable component method");
			}
		};
		// MessageResultsSource is fetched through getNotificationProvider; as with the others, the
		// pairing is fixed by which AppComponent method this factory calls.
		this.messageResultsSourceProvider = new Factory<MessageResultsSource>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public MessageResultsSource get() {
				return provide();
			}

			public MessageResultsSource provide() {
				return checkNotNull(this.component.getNotificationProvider(), "Cannot return null from a non-@Nullable component method");
			}
		};
		this.chatProviderProvider = new Factory<ChatProvider>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public ChatProvider get() {
				return provide();
			}

			public ChatProvider provide() {
				return checkNotNull(this.component.getAccountProvider(), "Cannot return null from a non-@Nullable component method");
			}
		};
		this.userRepositoryProvider = new Factory<UserRepository>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public UserRepository get() {
				return provide();
			}

			public UserRepository provide() {
				return checkNotNull(this.component.getContactProvider(), "Cannot return null from a non-@Nullable component method");
			}
		};
		// MessageProvider is fetched through getEventProvider and is the second provider passed to
		// the AttachmentService injector.
		this.messageProviderProvider = new Factory<MessageProvider>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public MessageProvider get() {
				return provide();
			}

			public MessageProvider provide() {
				return checkNotNull(this.component.getEventProvider(), "Cannot return null from a non-@Nullable component method");
			}
		};
		this.chatEventHandlerProvider = new Factory<ChatEventHandler>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public ChatEventHandler get() {
				return provide();
			}

			public ChatEventHandler provide() {
				return checkNotNull(this.component.getEventHandler(), "Cannot return null from a non-@Nullable component method");
			}
		};
		this.updateEventHandlerProvider = new Factory<UpdateEventHandler>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public UpdateEventHandler get() {
				return provide();
			}

			public UpdateEventHandler provide() {
				return checkNotNull(this.component.getUpdateEventHandler(), "Cannot return null from a non-@Nullable component method");
			}
		};
		this.systemEventHandlerProvider = new Factory<SystemEventHandler>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public SystemEventHandler get() {
				return provide();
			}

			public SystemEventHandler provide() {
				return checkNotNull(this.component.getSyncHandler(), "Cannot return null from a non-@Nullable component method");
			}
		};
		this.voiceRecorderProvider = new Factory<VoiceRecorder>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public VoiceRecorder get() {
				return provide();
			}

			public VoiceRecorder provide() {
				return checkNotNull(this.component.getServerConfig(), "Cannot return null from a non-@Nullable component method");
			}
		};
		// If the app component has no user and returns null, each get call here throws
		// NullPointerException instead of yielding a null User, so callers of getUser need no null
		// check but must be ready for the exception.
		this.userProvider = new Factory<User>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public User get() {
				return provide();
			}

			public User provide() {
				return checkNotNull(this.component.getUser(), "Cannot return null from a non-@Nullable component method");
			}
		};
		this.restoreHistoryHelperProvider = new Factory<RestoreHistoryHelper>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public RestoreHistoryHelper get() {
				return provide();
			}

			public RestoreHistoryHelper provide() {
				return checkNotNull(this.component.getNotificationHandler(), "Cannot return null from a non-@Nullable component method");
			}
		};
		this.userStatusRepositoryProvider = new Factory<UserStatusRepository>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public UserStatusRepository get() {
				return provide();
			}

			public UserStatusRepository provide() {
				return checkNotNull(this.component.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
			}
		};
		this.chatThemeProviderProvider = new Factory<ChatThemeProvider>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public ChatThemeProvider get() {
				return provide();
			}

			public ChatThemeProvider provide() {
				return checkNotNull(this.component.getChatTheme(), "Cannot return null from a non-@Nullable component method");
			}
		};
		this.notificationRingtoneProviderProvider = new Factory<NotificationRingtoneProvider>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public NotificationRingtoneProvider get() {
				return provide();
			}

			public NotificationRingtoneProvider provide() {
				return checkNotNull(this.component.getPreferenceProvider(), "Cannot return null from a non-@Nullable component method");
			}
		};
		// The socket manager is one of the AttachmentService dependencies and is also exposed
		// through getSocketManager.
		this.socketManagerProvider = new Factory<SocketManager>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public SocketManager get() {
				return provide();
			}

			public SocketManager provide() {
				return checkNotNull(this.component.getSocketManager(), "Cannot return null from a non-@Nullable component method");
			}
		};
		this.notificationHelperProvider = new Factory<NotificationHelper>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public NotificationHelper get() {
				return provide();
			}

			public NotificationHelper provide() {
				return checkNotNull(this.component.getUiController(), "Cannot return null from a non-@Nullable component method");
			}
		};
		// HandlerBus is fetched through getSessionManager and is the third provider passed to the
		// AttachmentService injector.
		this.handlerBusProvider = new Factory<HandlerBus>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public HandlerBus get() {
				return provide();
			}

			public HandlerBus provide() {
				return checkNotNull(this.component.getSessionManager(), "Cannot return null from a non-@Nullable component method");
			}
		};
		// The attachment downloader is the last provider handed to the AttachmentService injector.
		this.attachmentDownloaderProvider = new Factory<AttachmentDownloader>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public AttachmentDownloader get() {
				return provide();
			}

			public AttachmentDownloader provide() {
				return checkNotNull(this.component.getAttachmentManager(), "Cannot return null from a non-@Nullable component method");
			}
		};
		this.personalResourceProviderProvider = new Factory<PersonalResourceProvider>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public PersonalResourceProvider get() {
				return provide();
			}

			public PersonalResourceProvider provide() {
				return checkNotNull(this.component.getGroupProvider(), "Cannot return null from a non-@Nullable component method");
			}
		};
		this.personalResourceFolderProviderProvider = new Factory<PersonalResourceFolderProvider>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public PersonalResourceFolderProvider get() {
				return provide();
			}

			public PersonalResourceFolderProvider provide() {
				return checkNotNull(this.component.getUserProvider(), "Cannot return null from a non-@Nullable component method");
			}
		};
		// Last delegating factory; after it every AppComponent provision method used here has a
		// matching provider field.
		this.handledEventProviderProvider = new Factory<HandledEventProvider>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public HandledEventProvider get() {
				return provide();
			}

			public HandledEventProvider provide() {
				return checkNotNull(this.component.getHandledEventProvider(), "Cannot return null from a non-@Nullable component method");
			}
		};
		// create takes the providers by position: API, message provider, handler bus, socket
		// manager, handler, preferences, downloader. All seven were assigned above, so none of
		// them is null here.
		this.attachmentServiceMembersInjector = AttachmentServiceInjector.create(this.connectlyApiProvider, this.messageProviderProvider, this.handlerBusProvider, this.socketManagerProvider, this.handlerProvider, this.appPreferencesProvider, this.attachmentDownloaderProvider);
	}

	/**
	 * Each getter below runs its factory, so every call reaches the app component again and throws
	 * NullPointerException if the app component returns null.
	 */
	@Override
	public Context getContext() {
		return this.contextProvider.get();
	}

	@Override
	public SharedPreferences getPreferences() {
		return this.sharedPreferencesProvider.get();
	}

	@Override
	public Handler getHandler() {
		return this.handlerProvider.get();
	}

	@Override
	public NotificationManagerCompat getNotificationManager() {
		return this.notificationManagerProvider.get();
	}

	@Override
	public SoundPlayer getAppUtils() {
		return this.soundPlayerProvider.get();
	}

	@Override
	public ConnectlyApi getApiService() {
		return this.connectlyApiProvider.get();
	}

	@Override
	public UserSession getDataStore() {
		return this.userSessionProvider.get();
	}

	@Override
	public AppPreferences getResourceHelper() {
		return this.appPreferencesProvider.get();
	}

	@Override
	public AppHelper getApiUrlProvider() {
		return this.appHelperProvider.get();
	}

	@Override
	public retrofit2.Retrofit getRetrofit() {
		return this.retrofitProvider.get();
	}

	@Override
	public ToastLogTree getLogSender() {
		return this.toastLogTreeProvider.get();
	}

	@Override
	public FileLogTree getLogNotifier() {
		return this.fileLogTreeProvider.get();
	}

	@Override
	public LogFileStore getLogLoader() {
		return this.logFileStoreProvider.get();
	}

	/**
	 * Returns the LogManager under the getDatabaseHelper name; the DatabaseHelper type is served
	 * by getDatabaseHelper2.
	 */
	@Override
	public quaridor.connectlybase.data.LogManager getDatabaseHelper() {
		return this.logManagerProvider.get();
	}

	@Override
	public LogDatabaseHelper getDatabaseProvider() {
		return this.logDatabaseHelperProvider.get();
	}

	@Override
	public LogStore getProviderHelper() {
		return this.logStoreProvider.get();
	}

	/**
	 * Delegates straight to the injector; this method does no null check of its own on the
	 * activity passed in.
	 */
	@Override
	public void injectVerification(VerificationActivity context) {
		this.verificationActivityMembersInjector.injectMembers(context);
	}

	@Override
	public void injectProfileUpdate(ProfileUpdateActivity context) {
		this.profileUpdateActivityMembersInjector.injectMembers(context);
	}

	/**
	 * Targets the DebugSettingsFragment nested in SubSettingsActivity, not the activity itself.
	 */
	@Override
	public void injectSubSettings(SubSettingsActivity.DebugSettingsFragment context) {
		this.debugSettingsFragmentMembersInjector.injectMembers(context);
	}

	@Override
	public void injectLogScreen(LogFragment context) {
		this.logFragmentMembersInjector.injectMembers(context);
	}

	/**
	 * The DatabaseHelper type is returned here, separate from the LogManager that
	 * getDatabaseHelper gives.
	 */
	@Override
	public DatabaseHelper getDatabaseHelper2() {
		return this.databaseHelperProvider.get();
	}

	@Override
	public GroupProvider getMessageProvider() {
		return this.groupProviderProvider.get();
	}

	@Override
	public MessageResultsSource getNotificationProvider() {
		return this.messageResultsSourceProvider.get();
	}

	@Override
	public ChatProvider getAccountProvider() {
		return this.chatProviderProvider.get();
	}

	@Override
	public UserRepository getContactProvider() {
		return this.userRepositoryProvider.get();
	}

	@Override
	public MessageProvider getEventProvider() {
		return this.messageProviderProvider.get();
	}

	@Override
	public ChatEventHandler getEventHandler() {
		return this.chatEventHandlerProvider.get();
	}

	@Override
	public UpdateEventHandler getUpdateEventHandler() {
		return this.updateEventHandlerProvider.get();
	}

	@Override
	public SystemEventHandler getSyncHandler() {
		return this.systemEventHandlerProvider.get();
	}

	@Override
	public VoiceRecorder getServerConfig() {
		return this.voiceRecorderProvider.get();
	}

	/**
	 * Throws NullPointerException rather than returning null when the app component has no User.
	 */
	@Override
	public User getUser() {
		return this.userProvider.get();
	}

	@Override
	public RestoreHistoryHelper getNotificationHandler() {
		return this.restoreHistoryHelperProvider.get();
	}

	@Override
	public UserStatusRepository getSettingsProvider() {
		return this.userStatusRepositoryProvider.get();
	}

	@Override
	public ChatThemeProvider getChatTheme() {
		return this.chatThemeProviderProvider.get();
	}

	@Override
	public NotificationRingtoneProvider getPreferenceProvider() {
		return this.notificationRingtoneProviderProvider.get();
	}

	/**
	 * Every call asks the app component again; whether the same SocketManager comes back depends
	 * on the app component, not on this class.
	 */
	@Override
	public SocketManager getSocketManager() {
		return this.socketManagerProvider.get();
	}

	@Override
	public NotificationHelper getUiController() {
		return this.notificationHelperProvider.get();
	}

	@Override
	public HandlerBus getSessionManager() {
		return this.handlerBusProvider.get();
	}

	/**
	 * Returns whatever getAttachmentManager on the app component yields, checked against null.
	 */
	@Override
	public AttachmentDownloader getAttachmentManager() {
		return this.attachmentDownloaderProvider.get();
	}

	@Override
	public PersonalResourceProvider getGroupProvider() {
		return this.personalResourceProviderProvider.get();
	}

	@Override
	public PersonalResourceFolderProvider getUserProvider() {
		return this.personalResourceFolderProviderProvider.get();
	}

	@Override
	public HandledEventProvider getHandledEventProvider() {
		return this.handledEventProviderProvider.get();
	}

	/**
	 * Fills an AttachmentService through the injector built last in initialize; the service
	 * receives its dependencies from the seven providers listed there.
	 */
	@Override
	public void inject(AttachmentService context) {
		this.attachmentServiceMembersInjector.injectMembers(context);
	}

	/**
	 * Collects the single required dependency, the AppComponent, before a component can be built.
	 */
	public static final class AttachmentComponentBuilder {
		/**
		 * Stays null until appDependencies is called; build checks it.
		 */
		private AppComponent appComponent;

		/**
		 * Private, so instances come only from AttachmentComponent2.builder().
		 */
		private AttachmentComponentBuilder() {
		}

		/**
		 * Each call builds a new component with fresh factories, so one builder can produce
		 * several components that share the same AppComponent, for example
		 * builder().appDependencies(app).build() called twice gives two components over app.
		 */
		public AttachmentComponent build() {
			// Fails fast at build time, rather than with a NullPointerException on the first
			// getter call, when appDependencies was never called.
			if (this.appComponent == null) {
				// The message names the missing type by its canonical class name, followed by
				// "must be set".
				throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
			} else {
				return new AttachmentComponent2(this);
			}
		}

		/**
		 * Returns the same builder so the calls can be chained; calling it again replaces the
		 * earlier AppComponent for any later build.
		 */
		public AttachmentComponentBuilder appDependencies(AppComponent appComponent) {
			// checkNotNull rejects a null argument at once with NullPointerException, so build can
			// only fail for an unset value, never for a null one.
			this.appComponent = checkNotNull(appComponent);
			return this;
		}
	}
}
