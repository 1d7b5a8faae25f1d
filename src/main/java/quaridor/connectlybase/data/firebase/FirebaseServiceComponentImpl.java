/*
 * Builds a component that re-exposes the objects of a parent AppComponent and adds injection of
 * MyFirebaseMessagingService. The Builder takes the parent, and build() refuses to run without
 * one. The constructor then calls initialize() once, which wraps each parent method in a Factory
 * and builds the member injectors from those factories. Each getter forwards to its factory, which
 * calls the parent method of the same name on every request and throws NullPointerException if the
 * parent returns null. The inject methods use local member injectors, but the objects they set
 * still come from the parent through the same factories.
 */
package quaridor.connectlybase.data.firebase;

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
import quaridor.connectlybase.ui.settings.SubSettingsActivityMembersInjector;
import quaridor.connectlybase.ui.settings.SubSettingsActivity;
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

public final class FirebaseServiceComponentImpl implements FirebaseServiceComponent {
	/**
	 * Each Provider field is assigned exactly once in initialize(), which the constructor runs
	 * before the object can be reached, and is only read afterwards. Every getter below reads one
	 * of these fields.
	 */
	private Provider<Context> contextProvider;
	private Provider<SharedPreferences> preferencesProvider;
	private Provider<Handler> handlerProvider;
	private Provider<NotificationManagerCompat> fragmentManagerProvider;
	private Provider<SoundPlayer> resourceProvider;
	private Provider<ConnectlyApi> apiClientProvider;
	private Provider<UserSession> dataStoreProvider;
	private Provider<AppPreferences> preferenceHelperProvider;
	private Provider<AppHelper> deviceInfoProvider;
	private Provider<Retrofit> retrofitProvider;
	private Provider<ToastLogTree> logPresenterProvider;
	private Provider<FileLogTree> logViewModelProvider;
	private Provider<LogFileStore> logRepositoryProvider;
	private Provider<LogManager> localStoreProvider;
	private Provider<LogDatabaseHelper> notificationProvider;
	private Provider<LogStore> sessionProvider;
	/**
	 * These injectors are built from this class's provider fields, not taken from the parent, so
	 * initialize() must assign the providers they take before creating them.
	 */
	private MembersInjector<VerificationActivity> verificationInjector;
	private MembersInjector<ProfileUpdateActivity> profileUpdateInjector;
	private MembersInjector<SubSettingsActivity.DebugSettingsFragment> subSettingsInjector;
	private MembersInjector<LogFragment> logActivityInjector;
	private Provider<DatabaseHelper> profileProvider;
	private Provider<GroupProvider> chatProvider;
	private Provider<MessageResultsSource> eventStoreProviderAlt;
	private Provider<ChatProvider> chatThemeStoreProvider;
	private Provider<UserRepository> userSettingsProvider;
	private Provider<MessageProvider> channelProvider;
	private Provider<ChatEventHandler> eventHandlerProvider;
	private Provider<UpdateEventHandler> updateEventHandlerProvider;
	private Provider<SystemEventHandler> syncHandlerProvider;
	private Provider<VoiceRecorder> timeProvider;
	/**
	 * Serves getUser(). A null from the parent's getUser() is never passed on; get() throws
	 * instead.
	 */
	private Provider<User> userProvider;
	private Provider<RestoreHistoryHelper> lostEventsHandlerProvider;
	private Provider<UserStatusRepository> sessionStateProvider;
	private Provider<ChatThemeProvider> chatThemeProvider;
	private Provider<NotificationRingtoneProvider> messageProvider;
	private Provider<SocketManager> socketProvider;
	private Provider<NotificationHelper> networkStatusProvider;
	private Provider<HandlerBus> eventStoreProvider;
	private Provider<AttachmentDownloader> attachmentManagerProvider;
	private Provider<PersonalResourceProvider> contactProvider;
	private Provider<PersonalResourceFolderProvider> roomProvider;
	private Provider<HandledEventProvider> handledEventProvider;
	/**
	 * Sets the service's eventHandler from eventHandlerProvider, and it is the last field
	 * initialize() assigns.
	 */
	private MembersInjector<MyFirebaseMessagingService> firebaseServiceInjector;

	/**
	 * The constructor is private, so instances come only from Builder.build(). build() has already
	 * checked that appComponent is set, so initialize() can read builder.appComponent without a
	 * null test.
	 */
	private FirebaseServiceComponentImpl(Builder builder) {
		assert builder != null;
		initialize(builder);
	}

	/**
	 * Usage is builder().setAppComponent(parent).build(). Calling build() without setAppComponent
	 * throws IllegalStateException.
	 */
	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Runs once, from the constructor. The factories only capture the parent here, and their get()
	 * methods reach it later, on each request. So a parent method that returns null is found on
	 * the first get() for that type, not while the component is built.
	 */
	private void initialize(final Builder builder) {

		// Each factory copies builder.appComponent into its own final field when it is
		// instantiated, so it keeps that parent even if the builder changes later. get() calls the
		// parent on every request and nothing is cached here. Preconditions.checkNotNull turns a
		// null result into a NullPointerException with the given message.
		this.contextProvider = new Factory<Context>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public Context get() {
				return Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method");
			}
		};

		// There is no cache, so two calls to getPreferences() make two calls to the parent's
		// getPreferences(). Whether they return the same SharedPreferences is up to the parent.
		this.preferencesProvider = new Factory<SharedPreferences>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public SharedPreferences get() {
				return Preconditions.checkNotNull(component.getPreferences(), "Cannot return null from a non-@Nullable component method");
			}
		};

		// The Handler is returned as the parent built it, so the Looper it posts to is fixed by
		// the parent and not by this component.
		this.handlerProvider = new Factory<Handler>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public Handler get() {
				return Preconditions.checkNotNull(component.getHandler(), "Cannot return null from a non-@Nullable component method");
			}
		};

		// Serves getNotificationManager(). Like the others, it asks the parent's method of the
		// same name for the NotificationManagerCompat.
		this.fragmentManagerProvider = new Factory<NotificationManagerCompat>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public NotificationManagerCompat get() {
				return Preconditions.checkNotNull(component.getNotificationManager(), "Cannot return null from a non-@Nullable component method");
			}
		};

		this.resourceProvider = new Factory<SoundPlayer>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public SoundPlayer get() {
				return Preconditions.checkNotNull(component.getAppUtils(), "Cannot return null from a non-@Nullable component method");
			}
		};

		// Also feeds profileUpdateInjector, so ProfileUpdateActivity gets its ConnectlyApi through
		// the same parent call that getApiService() uses.
		this.apiClientProvider = new Factory<ConnectlyApi>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public ConnectlyApi get() {
				return Preconditions.checkNotNull(component.getApiService(), "Cannot return null from a non-@Nullable component method");
			}
		};

		// Shared by getDataStore(), verificationInjector and profileUpdateInjector. It must be
		// assigned before both injectors are created, or they would receive null.
		this.dataStoreProvider = new Factory<UserSession>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public UserSession get() {
				return Preconditions.checkNotNull(component.getDataStore(), "Cannot return null from a non-@Nullable component method");
			}
		};

		// Read by getResourceHelper() and also passed to subSettingsInjector.
		this.preferenceHelperProvider = new Factory<AppPreferences>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public AppPreferences get() {
				return Preconditions.checkNotNull(component.getResourceHelper(), "Cannot return null from a non-@Nullable component method");
			}
		};

		// Read by getApiUrlProvider() and also passed to subSettingsInjector, together with
		// preferenceHelperProvider and localStoreProvider.
		this.deviceInfoProvider = new Factory<AppHelper>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public AppHelper get() {
				return Preconditions.checkNotNull(component.getApiUrlProvider(), "Cannot return null from a non-@Nullable component method");
			}
		};

		this.retrofitProvider = new Factory<Retrofit>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public Retrofit get() {
				return Preconditions.checkNotNull(component.getRetrofit(), "Cannot return null from a non-@Nullable component method");
			}
		};

		this.logPresenterProvider = new Factory<ToastLogTree>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public ToastLogTree get() {
				return Preconditions.checkNotNull(component.getLogSender(), "Cannot return null from a non-@Nullable component method");
			}
		};

		this.logViewModelProvider = new Factory<FileLogTree>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public FileLogTree get() {
				return Preconditions.checkNotNull(component.getLogNotifier(), "Cannot return null from a non-@Nullable component method");
			}
		};

		// Feeds both getLogLoader() and logActivityInjector, so the LogFragment and the getter
		// reach the same parent method.
		this.logRepositoryProvider = new Factory<LogFileStore>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public LogFileStore get() {
				return Preconditions.checkNotNull(component.getLogLoader(), "Cannot return null from a non-@Nullable component method");
			}
		};

		// Also handed to subSettingsInjector, so DebugSettingsFragment receives the parent's
		// getDatabaseHelper() result, a LogManager.
		this.localStoreProvider = new Factory<LogManager>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public LogManager get() {
				return Preconditions.checkNotNull(component.getDatabaseHelper(), "Cannot return null from a non-@Nullable component method");
			}
		};

		this.notificationProvider = new Factory<LogDatabaseHelper>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public LogDatabaseHelper get() {
				return Preconditions.checkNotNull(component.getDatabaseProvider(), "Cannot return null from a non-@Nullable component method");
			}
		};

		// Last provider that any injector needs. The four injector assignments follow directly so
		// that every provider they take is already set.
		this.sessionProvider = new Factory<LogStore>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public LogStore get() {
				return Preconditions.checkNotNull(component.getProviderHelper(), "Cannot return null from a non-@Nullable component method");
			}
		};

		// create() receives the field's value at this moment. If this line moved above the
		// dataStoreProvider assignment, the injector would be handed null.
		this.verificationInjector = VerificationActivity_MembersInjector.create(dataStoreProvider);

		// Takes apiClientProvider and dataStoreProvider, both of which are assigned above.
		this.profileUpdateInjector = ProfileUpdateActivityMembersInjector.create(apiClientProvider, dataStoreProvider);

		// Needs deviceInfoProvider, preferenceHelperProvider and localStoreProvider, so it must
		// stay below all three assignments.
		this.subSettingsInjector = SubSettingsActivityMembersInjector.create(deviceInfoProvider, preferenceHelperProvider, localStoreProvider);

		// Only logRepositoryProvider is required here.
		this.logActivityInjector = LogFragmentMembersInjector.create(logRepositoryProvider);

		// None of the injectors above takes this factory, so it can be assigned after them. Only
		// the Firebase injector at the end depends on an order among the factories that follow.
		this.profileProvider = new Factory<DatabaseHelper>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public DatabaseHelper get() {
				return Preconditions.checkNotNull(component.getDatabaseHelper2(), "Cannot return null from a non-@Nullable component method");
			}
		};

		// Serves getMessageProvider(), returning the parent's GroupProvider after the null check.
		this.chatProvider = new Factory<GroupProvider>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public GroupProvider get() {
				return Preconditions.checkNotNull(component.getMessageProvider(), "Cannot return null from a non-@Nullable component method");
			}
		};

		this.eventStoreProviderAlt = new Factory<MessageResultsSource>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public MessageResultsSource get() {
				return Preconditions.checkNotNull(component.getNotificationProvider(), "Cannot return null from a non-@Nullable component method");
			}
		};

		this.chatThemeStoreProvider = new Factory<ChatProvider>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public ChatProvider get() {
				return Preconditions.checkNotNull(component.getAccountProvider(), "Cannot return null from a non-@Nullable component method");
			}
		};

		this.userSettingsProvider = new Factory<UserRepository>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public UserRepository get() {
				return Preconditions.checkNotNull(component.getContactProvider(), "Cannot return null from a non-@Nullable component method");
			}
		};

		this.channelProvider = new Factory<MessageProvider>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public MessageProvider get() {
				return Preconditions.checkNotNull(component.getEventProvider(), "Cannot return null from a non-@Nullable component method");
			}
		};

		// Serves both getEventHandler() and firebaseServiceInjector. The handler the Firebase
		// service receives is whatever the parent's getEventHandler() returns when injection runs.
		this.eventHandlerProvider = new Factory<ChatEventHandler>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public ChatEventHandler get() {
				return Preconditions.checkNotNull(component.getEventHandler(), "Cannot return null from a non-@Nullable component method");
			}
		};

		this.updateEventHandlerProvider = new Factory<UpdateEventHandler>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public UpdateEventHandler get() {
				return Preconditions.checkNotNull(component.getUpdateEventHandler(), "Cannot return null from a non-@Nullable component method");
			}
		};

		this.syncHandlerProvider = new Factory<SystemEventHandler>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public SystemEventHandler get() {
				return Preconditions.checkNotNull(component.getSyncHandler(), "Cannot return null from a non-@Nullable component method");
			}
		};

		this.timeProvider = new Factory<VoiceRecorder>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public VoiceRecorder get() {
				return Preconditions.checkNotNull(component.getServerConfig(), "Cannot return null from a non-@Nullable component method");
			}
		};

		// A null User from the parent is not passed through; get() throws NullPointerException
		// with the message.
		this.userProvider = new Factory<User>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public User get() {
				return Preconditions.checkNotNull(component.getUser(), "Cannot return null from a non-@Nullable component method");
			}
		};

		// Serves getNotificationHandler(), which returns a RestoreHistoryHelper from the parent
		// method of the same name.
		this.lostEventsHandlerProvider = new Factory<RestoreHistoryHelper>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public RestoreHistoryHelper get() {
				return Preconditions.checkNotNull(component.getNotificationHandler(), "Cannot return null from a non-@Nullable component method");
			}
		};

		this.sessionStateProvider = new Factory<UserStatusRepository>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public UserStatusRepository get() {
				return Preconditions.checkNotNull(component.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
			}
		};

		this.chatThemeProvider = new Factory<ChatThemeProvider>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public ChatThemeProvider get() {
				return Preconditions.checkNotNull(component.getChatTheme(), "Cannot return null from a non-@Nullable component method");
			}
		};

		this.messageProvider = new Factory<NotificationRingtoneProvider>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public NotificationRingtoneProvider get() {
				return Preconditions.checkNotNull(component.getPreferenceProvider(), "Cannot return null from a non-@Nullable component method");
			}
		};

		this.socketProvider = new Factory<SocketManager>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public SocketManager get() {
				return Preconditions.checkNotNull(component.getSocketManager(), "Cannot return null from a non-@Nullable component method");
			}
		};

		this.networkStatusProvider = new Factory<NotificationHelper>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public NotificationHelper get() {
				return Preconditions.checkNotNull(component.getUiController(), "Cannot return null from a non-@Nullable component method");
			}
		};

		// Serves getSessionManager(). The parent method of the same name supplies the HandlerBus.
		this.eventStoreProvider = new Factory<HandlerBus>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public HandlerBus get() {
				return Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method");
			}
		};

		this.attachmentManagerProvider = new Factory<AttachmentDownloader>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public AttachmentDownloader get() {
				return Preconditions.checkNotNull(component.getAttachmentManager(), "Cannot return null from a non-@Nullable component method");
			}
		};

		this.contactProvider = new Factory<PersonalResourceProvider>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public PersonalResourceProvider get() {
				return Preconditions.checkNotNull(component.getGroupProvider(), "Cannot return null from a non-@Nullable component method");
			}
		};

		this.roomProvider = new Factory<PersonalResourceFolderProvider>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public PersonalResourceFolderProvider get() {
				return Preconditions.checkNotNull(component.getUserProvider(), "Cannot return null from a non-@Nullable component method");
			}
		};

		// This is the last factory. The Firebase injector below needs only eventHandlerProvider,
		// which is already assigned by this point.
		this.handledEventProvider = new Factory<HandledEventProvider>() {
			private final AppComponent component = builder.appComponent;

			@Override
			public HandledEventProvider get() {
				return Preconditions.checkNotNull(component.getHandledEventProvider(), "Cannot return null from a non-@Nullable component method");
			}
		};

		// Placed after the eventHandlerProvider assignment. If that field were still null here,
		// FirebaseServiceMembersInjector would store null and its injectMembers would throw
		// NullPointerException on get().
		this.firebaseServiceInjector = FirebaseServiceMembersInjector.create(eventHandlerProvider);
	}

	/**
	 * Every getter works the same way: it calls its factory, which calls the parent's method of
	 * the same name. For example, getContext() here yields parent.getContext() whenever that is
	 * non-null, and throws otherwise.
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
		return resourceProvider.get();
	}

	@Override
	public ConnectlyApi getApiService() {
		return apiClientProvider.get();
	}

	/**
	 * Reads through the same dataStoreProvider that the verification and profile-update injectors
	 * use, so all three reach the parent's getDataStore().
	 */
	@Override
	public UserSession getDataStore() {
		return dataStoreProvider.get();
	}

	@Override
	public AppPreferences getResourceHelper() {
		return preferenceHelperProvider.get();
	}

	@Override
	public AppHelper getApiUrlProvider() {
		return deviceInfoProvider.get();
	}

	@Override
	public Retrofit getRetrofit() {
		return retrofitProvider.get();
	}

	@Override
	public ToastLogTree getLogSender() {
		return logPresenterProvider.get();
	}

	@Override
	public FileLogTree getLogNotifier() {
		return logViewModelProvider.get();
	}

	@Override
	public LogFileStore getLogLoader() {
		return logRepositoryProvider.get();
	}

	/**
	 * getDatabaseHelper() and getDatabaseHelper2() are separate parent methods with different
	 * result types: LogManager here and DatabaseHelper further down.
	 */
	@Override
	public LogManager getDatabaseHelper() {
		return localStoreProvider.get();
	}

	@Override
	public LogDatabaseHelper getDatabaseProvider() {
		return notificationProvider.get();
	}

	@Override
	public LogStore getProviderHelper() {
		return sessionProvider.get();
	}

	/**
	 * Unlike the getters, this does not call the parent's injectVerification. It uses this
	 * component's own injector, whose provider still reads from the parent.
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
	 * The target is the nested DebugSettingsFragment, not SubSettingsActivity itself. Its values
	 * come from the three providers given to subSettingsInjector.
	 */
	@Override
	public void injectSubSettings(SubSettingsActivity.DebugSettingsFragment fragment) {
		subSettingsInjector.injectMembers(fragment);
	}

	@Override
	public void injectLogScreen(LogFragment fragment) {
		logActivityInjector.injectMembers(fragment);
	}

	@Override
	public DatabaseHelper getDatabaseHelper2() {
		return profileProvider.get();
	}

	@Override
	public GroupProvider getMessageProvider() {
		return chatProvider.get();
	}

	@Override
	public MessageResultsSource getNotificationProvider() {
		return eventStoreProviderAlt.get();
	}

	@Override
	public ChatProvider getAccountProvider() {
		return chatThemeStoreProvider.get();
	}

	@Override
	public UserRepository getContactProvider() {
		return userSettingsProvider.get();
	}

	@Override
	public MessageProvider getEventProvider() {
		return channelProvider.get();
	}

	/**
	 * Makes its own call to the parent, separate from the one firebaseServiceInjector makes when
	 * it injects the service.
	 */
	@Override
	public ChatEventHandler getEventHandler() {
		return eventHandlerProvider.get();
	}

	@Override
	public UpdateEventHandler getUpdateEventHandler() {
		return updateEventHandlerProvider.get();
	}

	@Override
	public SystemEventHandler getSyncHandler() {
		return syncHandlerProvider.get();
	}

	@Override
	public VoiceRecorder getServerConfig() {
		return timeProvider.get();
	}

	@Override
	public User getUser() {
		// Throws NullPointerException instead of returning null when the parent's getUser()
		// returns null.
		return userProvider.get();
	}

	@Override
	public RestoreHistoryHelper getNotificationHandler() {
		return lostEventsHandlerProvider.get();
	}

	@Override
	public UserStatusRepository getSettingsProvider() {
		return sessionStateProvider.get();
	}

	@Override
	public ChatThemeProvider getChatTheme() {
		return chatThemeProvider.get();
	}

	@Override
	public NotificationRingtoneProvider getPreferenceProvider() {
		return messageProvider.get();
	}

	@Override
	public SocketManager getSocketManager() {
		return socketProvider.get();
	}

	@Override
	public NotificationHelper getUiController() {
		return networkStatusProvider.get();
	}

	@Override
	public HandlerBus getSessionManager() {
		return eventStoreProvider.get();
	}

	@Override
	public AttachmentDownloader getAttachmentManager() {
		return attachmentManagerProvider.get();
	}

	@Override
	public PersonalResourceProvider getGroupProvider() {
		return contactProvider.get();
	}

	@Override
	public PersonalResourceFolderProvider getUserProvider() {
		return roomProvider.get();
	}

	@Override
	public HandledEventProvider getHandledEventProvider() {
		return handledEventProvider.get();
	}

	/**
	 * This is the only method FirebaseServiceComponent adds to AppComponent. It sets
	 * service.eventHandler to the parent's getEventHandler() result. It throws
	 * NullPointerException if the service is null or the parent returns null.
	 */
	@Override
	public void injectFirebaseService(MyFirebaseMessagingService service) {
		firebaseServiceInjector.injectMembers(service);
	}

	/**
	 * Holds the one required dependency. Each factory copies appComponent when the component is
	 * built, so calling setAppComponent on the same builder afterwards does not change an already
	 * built component.
	 */
	public static final class Builder {
		private AppComponent appComponent;

		private Builder() {
		}

		public FirebaseServiceComponent build() {
			// A missing parent is caught here with IllegalStateException, not later as a null
			// component inside each factory.
			if (appComponent == null) {
				throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
			}
			return new FirebaseServiceComponentImpl(this);
		}

		public Builder setAppComponent(AppComponent component) {
			// checkNotNull throws NullPointerException for null, so appComponent is either unset
			// or non-null. Returning this lets the call chain straight into build().
			this.appComponent = Preconditions.checkNotNull(component);
			return this;
		}
	}
}
