/*
 * Builds the share screens' dependency graph from an AppComponent and injects fields into the
 * share activity, the chooser target service and three share fragments. initialize creates one
 * Factory per AppComponent accessor, then hands those factories to the per-type members injectors,
 * so several injectors read the same factory. No factory caches anything: every get() calls the
 * AppComponent accessor again and rejects a null result. Instances come only from builder(), which
 * refuses to build until appComponent is set.
 */
package quaridor.connectlybase.ui.share;

import quaridor.connectlybase.data.AppComponent;
import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.attachment.AttachmentDownloader;
import quaridor.connectlybase.data.provider.ChatProvider;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.data.socket.SocketManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerShareComponent implements ShareComponent
{
	private MembersInjector<ShareActivity> shareActivityInjector;
	private Provider<User> userProvider;
	private Provider<AttachmentDownloader> attachmentProvider;
	/**
	 * Serves the MessageProvider returned by getEventProvider; the activity, feeds fragment and
	 * chooser service injectors share it.
	 */
	private Provider<MessageProvider> chatProvider;
	private Provider<SocketManager> socketProvider;
	/**
	 * Serves the HandlerBus returned by getSessionManager; only the activity injector uses it.
	 */
	private Provider<HandlerBus> apiProvider;
	private MembersInjector<ShareContactsFragment> contactsInjector;
	/**
	 * Serves the UserRepository returned by getContactProvider; the contacts, feeds and chooser
	 * service injectors share it.
	 */
	private Provider<UserRepository> sessionProvider;
	/**
	 * Serves the ChatProvider returned by getAccountProvider; all four fragment and service
	 * injectors share it.
	 */
	private Provider<ChatProvider> chatStoreProvider;
	private MembersInjector<ShareFeedsFragment> chooserInjector;
	/**
	 * Serves the GroupProvider returned by getMessageProvider; the feeds, groups and chooser
	 * service injectors share it.
	 */
	private Provider<GroupProvider> contactStoreProvider;
	private MembersInjector<ShareGroupsFragment> chatsInjector;
	private MembersInjector<ShareChooserTargetService> chooserServiceInjector;

	private DaggerShareComponent(Builder builder)
	{
		// This check runs only when the JVM has assertions enabled; build() always passes its own
		// non-null builder.
		assert builder != null;

		this.initialize(builder);
	}

	public static Builder builder()
	{
		return new DaggerShareComponent.Builder();
	}

	/**
	 * Each factory field must be assigned before the injector that receives it is created, because
	 * create stores the reference it is given. Moving an injector above its factories would hand
	 * it a null provider.
	 */
	private void initialize(final Builder builder)
	{
		this.userProvider = new Factory()
		{
			// Copied once when the factory is created, so later changes to the builder never reach
			// this factory.
			private final AppComponent appComponent = builder.appComponent;

			public User instance()
			{
				// checkNotNull throws a NullPointerException with this message when the
				// AppComponent returns null, so injection fails instead of storing null.
				return Preconditions.checkNotNull(this.appComponent.getUser(), 
						"Cannot return null from a non-@Nullable component method");
			}

			@Override
			public Object get()
			{
				return this.instance();
			}
		};
		
		this.attachmentProvider = new Factory()
		{
			private final AppComponent appComponent = builder.appComponent;

			public AttachmentDownloader instance()
			{
				return Preconditions.checkNotNull(this.appComponent.
						getAttachmentManager(), "Cannot return null from a non-@Nullable component method");
			}

			@Override
			public Object get()
			{
				return this.instance();
			}
		};
		
		this.chatProvider = new Factory()
		{
			private final AppComponent appComponent = builder.appComponent;

			public MessageProvider instance()
			{
				return Preconditions.checkNotNull(this.appComponent.
						getEventProvider(), "Cannot return null from a non-@Nullable component method");
			}

			@Override
			public Object get()
			{
				return this.instance();
			}
		};
		
		this.socketProvider = new Factory()
		{
			private final AppComponent appComponent = builder.appComponent;

			public SocketManager instance()
			{
				return Preconditions.checkNotNull(this.appComponent.
						getSocketManager(), "Cannot return null from a non-@Nullable component method");
			}

			@Override
			public Object get()
			{
				return this.instance();
			}
		};
		
		this.apiProvider = new Factory()
		{
			private final AppComponent appComponent = builder.appComponent;

			public HandlerBus instance()
			{
				return Preconditions.checkNotNull(this.appComponent.
						getSessionManager(), "Cannot return null from a non-@Nullable component method");
			}

			@Override
			public Object get()
			{
				return this.instance();
			}
		};
		
		// The five factories are passed in the order the injector assigns them: user, attachment
		// manager, message store, socket client and event bus.
		this.shareActivityInjector = ShareActivity_MembersInjector.create(this.userProvider, 
				this.attachmentProvider, this.chatProvider, this.socketProvider, this.apiProvider);
		
		this.sessionProvider = new Factory()
		{
			private final AppComponent appComponent = builder.appComponent;

			public UserRepository instance()
			{
				return Preconditions.checkNotNull(this.appComponent.getContactProvider(), 
						"Cannot return null from a non-@Nullable component method");
			}

			@Override
			public Object get()
			{
				return this.instance();
			}
		};
		
		this.chatStoreProvider = new Factory()
		{
			private final AppComponent appComponent = builder.appComponent;

			public ChatProvider instance()
			{
				return Preconditions.checkNotNull(this.appComponent.getAccountProvider(), 
						"Cannot return null from a non-@Nullable component method");
			}

			@Override
			public Object get()
			{
				return this.instance();
			}
		};
		
		// Receives the two factories whose types match ShareContactsFragment's injected userStore
		// and chatStore fields.
		this.contactsInjector = ShareFragmentMembersInjector.create(this.sessionProvider, this.chatStoreProvider);
		
		this.contactStoreProvider = new Factory()
		{
			private final AppComponent appComponent = builder.appComponent;

			public GroupProvider instance()
			{
				return Preconditions.checkNotNull(this.appComponent.
						getMessageProvider(), "Cannot return null from a non-@Nullable component method");
			}

			@Override
			public Object get()
			{
				return this.instance();
			}
		};
		
		this.chooserInjector = ShareFeedsFragmentMembersInjector.create(this.chatStoreProvider,
				this.contactStoreProvider, this.chatProvider, this.sessionProvider, this.userProvider);
		
		this.chatsInjector = ShareGroupsFragmentMembersInjector.create(this.contactStoreProvider,
				this.chatStoreProvider, this.userProvider);
		
		this.chooserServiceInjector = ShareChooserTargetService_MembersInjector.create(this.chatStoreProvider,
				this.contactStoreProvider, this.sessionProvider, this.chatProvider);
	}

	/**
	 * Delegates to the activity injector, which throws NullPointerException for a null activity
	 * and otherwise overwrites all five injected fields.
	 */
	@Override
	public void inject(ShareActivity activity)
	{
		this.shareActivityInjector.injectMembers(activity);
	}

	@Override
	public void inject(ShareChooserTargetService service)
	{
		// Delegates to the service injector, which throws for a null service and otherwise sets
		// its four store fields.
		this.chooserServiceInjector.injectMembers(service);
	}

	@Override
	public void inject(ShareFeedsFragment fragment)
	{
		this.chooserInjector.injectMembers(fragment);
	}

	@Override
	public void inject(ShareContactsFragment fragment)
	{
		this.contactsInjector.injectMembers(fragment);
	}

	@Override
	public void inject(ShareGroupsFragment fragment)
	{
		this.chatsInjector.injectMembers(fragment);
	}

	public static final class Builder
	{
		private AppComponent appComponent;
		

		private Builder()
		{
		}

		/**
		 * Fails fast with IllegalStateException, naming AppComponent, when appComponent(...) was
		 * never called; every factory reads that component.
		 */
		public ShareComponent build()
		{
			if (this.appComponent == null)
			{
				throw new IllegalStateException(AppComponent.class.getCanonicalName()
						+ " must be set");
			}
			else
			{
				return new DaggerShareComponent(this);
			}
		}

		public Builder appComponent(AppComponent appComponent)
		{
			// Rejects null immediately, so a missing component surfaces here rather than later in
			// build.
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}
	}
}
