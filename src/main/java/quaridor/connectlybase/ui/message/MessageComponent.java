/*
 * Builds and holds the injectors for the message screens, all wired from one AppComponent supplied
 * through the Builder. Builder.build refuses to run without an AppComponent. The private
 * constructor then calls initialize, which first wraps AppComponent getters in Factory objects and
 * then passes those factories to each screen's injector create method. Each inject method simply
 * forwards its target to the matching injector. Nothing is read from AppComponent while the
 * component is being built; the getters run only when an injector calls get() during injection,
 * and they run again on every injection.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.AppComponent;
import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.attachment.AttachmentDownloader;
import quaridor.connectlybase.data.handler.RestoreHistoryHelper;
import quaridor.connectlybase.data.provider.ChatProvider;
import quaridor.connectlybase.data.provider.DatabaseHelper;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.PersonalResourceProvider;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.data.provider.UserStatusRepository;
import quaridor.connectlybase.data.socket.SocketManager;
import quaridor.connectlybase.ui.notification.NotificationHelper;
import quaridor.connectlybase.utils.AppPreferences;
import quaridor.connectlybase.utils.SoundPlayer;
import quaridor.connectlybase.utils.VoiceRecorder;

import android.os.Handler;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessageComponent implements MessageComponent2 {
  /**
   * The Provider fields below hold Factory wrappers around AppComponent getters, and each one may
   * be shared by several injectors. They are written only in initialize and then read by the
   * create calls there.
   */
  private Provider<User> user;

  private Provider<MessageProvider> messageProvider;

  private Provider<SocketManager> socketClient;

  private Provider<UserRepository> userProvider;

  private Provider<HandlerBus> messageRepository;

  private Provider<AppPreferences> preferenceStore;

  private Provider<Handler> handler;

  private Provider<AttachmentDownloader> attachmentManager;

  private Provider<SoundPlayer> formatter;

  private Provider<VoiceRecorder> imageLoader;

  private Provider<GroupProvider> contactProvider;

  private Provider<ConnectlyApi> apiClient;

  private Provider<PersonalResourceProvider> messageDao;

  private Provider<ChatProvider> conversationProvider;

  private Provider<DatabaseHelper> groupProvider;

  /**
   * One injector per screen, created once in initialize and reused for every target passed to the
   * matching inject method.
   */
  private MembersInjector<ChatFragment> chatInjector;

  /**
   * This field and searchActivityInjector both inject ChatMediaFragment2, but they come from
   * different create methods and serve different inject methods.
   */
  private MembersInjector<ChatMediaFragment2> messageFragmentInjector;

  private MembersInjector<ImagePreviewActivity> imagePreviewInjector;

  private MembersInjector<ChatMediaFragment2> searchActivityInjector;

  private MembersInjector<MessageForwardActivity> messageForwardInjector;

  private MembersInjector<MessageInfoActivity> messageInfoInjector;

  private MembersInjector<MultiImagePreviewActivity> multiImagePreviewInjector;

  /**
   * themeManager and threadProvider feed only personalChatInjector, and eventHandler feeds only
   * restoreHistoryInjector.
   */
  private Provider<NotificationHelper> themeManager;

  private Provider<UserStatusRepository> threadProvider;

  private MembersInjector<PersonalChatActivity> personalChatInjector;

  private MembersInjector<PostAttachmentPreviewActivity> postAttachmentPreviewInjector;

  private Provider<RestoreHistoryHelper> eventHandler;

  private MembersInjector<RestoreHistoryActivity> restoreHistoryInjector;

  /**
   * Only Builder.build calls this, and it has already checked that appComponent is set. The assert
   * is checked only when JVM assertions are enabled.
   */
  private MessageComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create call reads the provider fields as they are at that moment. A
   * factory field assigned after the create call that uses it would be passed as null. This is why
   * themeManager, threadProvider and eventHandler are assigned just before the injectors that need
   * them.
   */
  private void initialize(final Builder builder) {

    // Each Factory copies builder.appComponent into its own final field when it is created, so
    // later changes to the Builder do not affect this component. get() calls the AppComponent
    // method each time without caching. checkNotNull turns a null result into a
    // NullPointerException that carries the given message.
    this.user = new Factory<User>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public User get() {
        return provideUser();
      }

      public User provideUser() {
        return Preconditions.checkNotNull(appComponent.getUser(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The remaining factories have the same shape. The AppComponent method each one calls decides
    // what it supplies, not the field name. For example, userProvider yields whatever
    // getContactProvider() returns, and formatter yields getAppUtils().
    this.messageProvider = new Factory<MessageProvider>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public MessageProvider get() {
        return provideMessageProvider();
      }

      public MessageProvider provideMessageProvider() {
        return Preconditions.checkNotNull(appComponent.getEventProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.socketClient = new Factory<SocketManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public SocketManager get() {
        return provideSocketManager();
      }

      public SocketManager provideSocketManager() {
        return Preconditions.checkNotNull(appComponent.getSocketManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.userProvider = new Factory<UserRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UserRepository get() {
        return provideUserRepository();
      }

      public UserRepository provideUserRepository() {
        return Preconditions.checkNotNull(appComponent.getContactProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.messageRepository = new Factory<HandlerBus>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public HandlerBus get() {
        return provideHandlerBus();
      }

      public HandlerBus provideHandlerBus() {
        return Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.preferenceStore = new Factory<AppPreferences>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AppPreferences get() {
        return provideAppPreferences();
      }

      public AppPreferences provideAppPreferences() {
        return Preconditions.checkNotNull(appComponent.getResourceHelper(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.handler = new Factory<Handler>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Handler get() {
        return provideHandler();
      }

      public Handler provideHandler() {
        return Preconditions.checkNotNull(appComponent.getHandler(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.attachmentManager = new Factory<AttachmentDownloader>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public AttachmentDownloader get() {
        return provideAttachmentDownloader();
      }

      public AttachmentDownloader provideAttachmentDownloader() {
        return Preconditions.checkNotNull(appComponent.getAttachmentManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.formatter = new Factory<SoundPlayer>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public SoundPlayer get() {
        return provideSoundPlayer();
      }

      public SoundPlayer provideSoundPlayer() {
        return Preconditions.checkNotNull(appComponent.getAppUtils(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.imageLoader = new Factory<VoiceRecorder>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public VoiceRecorder get() {
        return provideVoiceRecorder();
      }

      public VoiceRecorder provideVoiceRecorder() {
        return Preconditions.checkNotNull(appComponent.getServerConfig(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.contactProvider = new Factory<GroupProvider>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public GroupProvider get() {
        return provideGroupProvider();
      }

      public GroupProvider provideGroupProvider() {
        return Preconditions.checkNotNull(appComponent.getMessageProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.apiClient = new Factory<ConnectlyApi>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ConnectlyApi get() {
        return provideConnectlyApi();
      }

      public ConnectlyApi provideConnectlyApi() {
        return Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.messageDao = new Factory<PersonalResourceProvider>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public PersonalResourceProvider get() {
        return providePersonalResourceProvider();
      }

      public PersonalResourceProvider providePersonalResourceProvider() {
        return Preconditions.checkNotNull(appComponent.getGroupProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.conversationProvider = new Factory<ChatProvider>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ChatProvider get() {
        return provideChatProvider();
      }

      public ChatProvider provideChatProvider() {
        return Preconditions.checkNotNull(appComponent.getAccountProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.groupProvider = new Factory<DatabaseHelper>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public DatabaseHelper get() {
        return provideDatabaseHelper();
      }

      public DatabaseHelper provideDatabaseHelper() {
        return Preconditions.checkNotNull(appComponent.getDatabaseHelper2(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The order must match ChatMembersInjector.create exactly. Because each Provider type argument
    // is distinct, a wrong order is caught at compile time.
    this.chatInjector = ChatMembersInjector.create(
            user,
            messageProvider,
            socketClient,
            userProvider,
            messageRepository,
            preferenceStore,
            handler,
            attachmentManager,
            formatter,
            imageLoader,
            contactProvider,
            apiClient,
            messageDao,
            conversationProvider,
            groupProvider);

    // It receives the same seven providers in the same order as searchActivityInjector below, but
    // through a different create method.
    this.messageFragmentInjector = ChatMembersInjector2.create(
            messageProvider,
            apiClient,
            user,
            userProvider,
            messageRepository,
            contactProvider,
            messageDao);

    this.imagePreviewInjector = ImagePreviewMembersInjector.create(
            messageProvider,
            user,
            userProvider,
            apiClient,
            messageDao);

    this.searchActivityInjector = MessageFragmentInjector.create(
            messageProvider,
            apiClient,
            user,
            userProvider,
            messageRepository,
            contactProvider,
            messageDao);

    // The forward, info and multi-image injectors need only subsets of the shared factories. They
    // reuse the same Factory instances rather than new ones.
    this.messageForwardInjector = ForwardActivityInjector.create(
            user,
            messageProvider,
            socketClient,
            attachmentManager);

    this.messageInfoInjector = InfoActivityInjector.create(
            apiClient,
            user,
            userProvider,
            attachmentManager,
            contactProvider,
            messageRepository);

    // Only the current user and the user repository are supplied to the multi-image preview
    // screen.
    this.multiImagePreviewInjector = MultiPreviewActivityInjector.create(user, userProvider);

    // This is created only here, since no earlier injector needs it, but it must come before
    // personalChatInjector reads it.
    this.themeManager = new Factory<NotificationHelper>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public NotificationHelper get() {
        return provideNotificationHelper();
      }

      public NotificationHelper provideNotificationHelper() {
        return Preconditions.checkNotNull(appComponent.getUiController(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.threadProvider = new Factory<UserStatusRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UserStatusRepository get() {
        return provideUserStatusRepository();
      }

      public UserStatusRepository provideUserStatusRepository() {
        return Preconditions.checkNotNull(appComponent.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };


    // Depends on themeManager and threadProvider, both of which were assigned just above.
    this.personalChatInjector = PersonalChatActivityInjector.create(
            conversationProvider,
            userProvider,
            messageProvider,
            themeManager,
            threadProvider,
            messageRepository,
            apiClient);

    this.postAttachmentPreviewInjector = PostAttachmentPreviewActivityInjector.create(
            user,
            userProvider,
            apiClient,
            contactProvider,
            messageProvider,
            messageDao);

    // Must be assigned before restoreHistoryInjector is created on the following statement, which
    // receives it as its first argument.
    this.eventHandler = new Factory<RestoreHistoryHelper>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public RestoreHistoryHelper get() {
        return provideRestoreHistoryHelper();
      }

      public RestoreHistoryHelper provideRestoreHistoryHelper() {
        return Preconditions.checkNotNull(appComponent.getNotificationHandler(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.restoreHistoryInjector = RestoreHistoryMembersInjector.create(
            eventHandler,
            apiClient,
            messageProvider,
            user,
            attachmentManager);
  }

  /**
   * Every inject method delegates to an injector built in initialize. Each call runs the wrapped
   * AppComponent getters again through the factories.
   */
  @Override
  public void injectChatFragment(ChatFragment chatFragment2) {
    chatInjector.injectMembers(chatFragment2);
  }

  @Override
  public void injectChatMediaFragment(ChatMediaFragment2 chatMediaFragment) {
    messageFragmentInjector.injectMembers(chatMediaFragment);
  }

  @Override
  public void injectImagePreview(ImagePreviewActivity imagePreviewActivity) {
    imagePreviewInjector.injectMembers(imagePreviewActivity);
  }

  /**
   * This takes the same type as injectChatMediaFragment but routes to searchActivityInjector, so
   * which method a caller picks decides which injector fills the fragment.
   */
  @Override
  public void injectChatMediaFragment2(ChatMediaFragment2 searchActivity) {
    searchActivityInjector.injectMembers(searchActivity);
  }

  @Override
  public void injectForwardActivity(MessageForwardActivity messageForwardActivity) {
    messageForwardInjector.injectMembers(messageForwardActivity);
  }

  @Override
  public void injectInfoActivity(MessageInfoActivity messageInfoActivity) {
    messageInfoInjector.injectMembers(messageInfoActivity);
  }
  @Override
  public void injectMultiImagePreview(MultiImagePreviewActivity multiImagePreviewActivity) {
    multiImagePreviewInjector.injectMembers(multiImagePreviewActivity);
  }

  @Override
  public void injectPersonalChat(PersonalChatActivity personalChatActivity) {
    personalChatInjector.injectMembers(personalChatActivity);
  }

  @Override
  public void injectPostAttachmentPreview(PostAttachmentPreviewActivity postAttachmentPreviewActivity) {
    postAttachmentPreviewInjector.injectMembers(postAttachmentPreviewActivity);
  }

  @Override
  public void injectRestoreHistory(RestoreHistoryActivity restoreHistoryActivity) {
    restoreHistoryInjector.injectMembers(restoreHistoryActivity);
  }

  /**
   * The only way to reach the private constructor. Its single required setting is appComponent.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * An IllegalStateException here means appComponent(...) was never called. Calling build again
     * on the same Builder yields another component with new factories backed by the same
     * AppComponent.
     */
    public MessageComponent2 build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new MessageComponent(this);
    }

    /**
     * A null argument is rejected at once with a NullPointerException rather than at build time. A
     * second call replaces the earlier value, and returning this allows chaining into build().
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
