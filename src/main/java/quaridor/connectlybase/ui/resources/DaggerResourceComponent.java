/*
 * Wires the resource screens to objects supplied by an AppComponent. The Builder must receive that
 * AppComponent through dataComponent before build. initialize then wraps each needed AppComponent
 * getter in a Factory and passes those factories to one MembersInjector per screen type. Each
 * inject overload forwards its target to the matching injector, which fills the target's @Inject
 * fields. Nothing is cached here: every get() on a factory calls the AppComponent getter again.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.data.AppComponent;
import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.attachment.AttachmentDownloader;
import quaridor.connectlybase.data.handler.ChatEventHandler;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.PersonalResourceProvider;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.ui.notification.NotificationHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerResourceComponent implements ResourceComponent {
  /**
   * One injector per inject overload. Each is assigned once in initialize and never replaced, so
   * none is null after construction.
   */
  private MembersInjector<AddResourceActivity> addResourceActivityInjector;
  private MembersInjector<ResourceCategoryDialog> resourceCategoryInjector;
  private MembersInjector<ManageResourceCategoriesFragment> manageResourceCategoriesInjector;
  private MembersInjector<ResourceListFragment> resourceListInjector;
  private MembersInjector<ResourceDetailActivity> resourceDetailInjector;
  private MembersInjector<ResourcesFragment> resourcesFragmentInjector;
  private MembersInjector<ResourcesActivity> resourcesActivityInjector;
  /**
   * Each provider field below holds an anonymous Factory over the AppComponent. Several are shared
   * between injectors: apiProvider feeds every injector except resourcesActivityInjector.
   */
  private Provider<ConnectlyApi> apiProvider;
  private Provider<GroupProvider> groupProvider;
  private Provider<User> userProvider;
  private Provider<HandlerBus> handlerBusProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<AttachmentDownloader> attachmentDownloaderProvider;
  private Provider<MessageProvider> messageProvider;
  private Provider<PersonalResourceProvider> personalResourceProvider;
  private Provider<ChatEventHandler> chatEventHandlerProvider;
  private Provider<NotificationHelper> notificationHelperProvider;

  private DaggerResourceComponent(Builder builder) {  
    // Only checked when assertions are enabled. build already refuses to get here without an
    // appComponent.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Each provider is assigned before the first injector that takes it, because create receives the
   * field's current value. Building an injector earlier would hand it null.
   */
  private void initialize(final Builder builder) {  

this.apiProvider = new Factory<ConnectlyApi>() {
  // The AppComponent is read from the Builder when the factory is made, so a later dataComponent
  // call on the same Builder does not reach this component.
  private final AppComponent component = builder.appComponent;

  @Override
  public ConnectlyApi get() {    
    // checkNotNull throws a NullPointerException with this message if getApiService returns null,
    // so a missing dependency fails at injection time rather than later inside the screen.
    return Preconditions.checkNotNull(component.getApiService(), "Cannot return null from a non-@Nullable component method");
  }
};
this.groupProvider = new Factory<GroupProvider>() {
  private final AppComponent component = builder.appComponent;

  @Override
  public GroupProvider get() {    
    // The GroupProvider is taken from the AppComponent's getMessageProvider method; each factory
    // below likewise wraps exactly one getter.
    return Preconditions.checkNotNull(component.getMessageProvider(), "Cannot return null from a non-@Nullable component method");
  }
};
this.userProvider = new Factory<User>() {
  private final AppComponent component = builder.appComponent;

  @Override
  public User get() {    
    return Preconditions.checkNotNull(component.getUser(), "Cannot return null from a non-@Nullable component method");
  }
};
// AddResourceActivity receives the api, group and user providers, in the order the create method
// declares them.
this.addResourceActivityInjector = AddResourceMembersInjector.create(apiProvider, groupProvider, userProvider);
this.handlerBusProvider = new Factory<HandlerBus>() {
  private final AppComponent component = builder.appComponent;

  @Override
  public HandlerBus get() {    
    return Preconditions.checkNotNull(component.getSessionManager(), "Cannot return null from a non-@Nullable component method");
  }
};
// ResourceCategoryDialog gets only the api and the event bus; ResourceCategoryMembersInjector
// shows how they reach its fields.
this.resourceCategoryInjector = ResourceCategoryMembersInjector.create(apiProvider, handlerBusProvider);
// The manage-categories fragment is served by ResourcesFragmentMembersInjector, with the same two
// providers as the dialog.
this.manageResourceCategoriesInjector = ResourcesFragmentMembersInjector.create(apiProvider, handlerBusProvider);
this.userRepositoryProvider = new Factory<UserRepository>() {
  private final AppComponent component = builder.appComponent;

  @Override
  public UserRepository get() {    
    return Preconditions.checkNotNull(component.getContactProvider(), "Cannot return null from a non-@Nullable component method");
  }
};
this.resourceListInjector = ResourceListFragmentMembersInjector.create(apiProvider, userProvider, userRepositoryProvider, handlerBusProvider);
this.attachmentDownloaderProvider = new Factory<AttachmentDownloader>() {
  private final AppComponent component = builder.appComponent;

  @Override
  public AttachmentDownloader get() {    
    return Preconditions.checkNotNull(component.getAttachmentManager(), "Cannot return null from a non-@Nullable component method");
  }
};
this.messageProvider = new Factory<MessageProvider>() {
  private final AppComponent component = builder.appComponent;

  @Override
  public MessageProvider get() {    
    return Preconditions.checkNotNull(component.getEventProvider(), "Cannot return null from a non-@Nullable component method");
  }
};
this.personalResourceProvider = new Factory<PersonalResourceProvider>() {
  private final AppComponent component = builder.appComponent;

  @Override
  public PersonalResourceProvider get() {    
    return Preconditions.checkNotNull(component.getGroupProvider(), "Cannot return null from a non-@Nullable component method");
  }
};
this.chatEventHandlerProvider = new Factory<ChatEventHandler>() {
  private final AppComponent component = builder.appComponent;

  @Override
  public ChatEventHandler get() {    
    return Preconditions.checkNotNull(component.getEventHandler(), "Cannot return null from a non-@Nullable component method");
  }
};
// The detail screen takes the most dependencies: eight providers, passed positionally in the order
// create declares them.
this.resourceDetailInjector = ResourceDetailMembersInjector.create(apiProvider, userProvider, attachmentDownloaderProvider, handlerBusProvider, groupProvider, messageProvider, personalResourceProvider, chatEventHandlerProvider);
this.notificationHelperProvider = new Factory<NotificationHelper>() {
  private final AppComponent component = builder.appComponent;

  @Override
  public NotificationHelper get() {    
    return Preconditions.checkNotNull(component.getUiController(), "Cannot return null from a non-@Nullable component method");
  }
};
this.resourcesFragmentInjector = ResourcesPresenterMembersInjector.create(apiProvider, userProvider, userRepositoryProvider, handlerBusProvider, notificationHelperProvider, groupProvider);
this.resourcesActivityInjector = ResourcesActivityMembersInjector.create(groupProvider, userProvider);
  }

  /**
   * Each inject overload only delegates, so the target's fields are set as soon as the call
   * returns.
   */
  @Override
  public void inject(AddResourceActivity activity) {  
    addResourceActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(ResourceCategoryDialog dialog) {  
    resourceCategoryInjector.injectMembers(dialog);
  }

  @Override
  public void inject(ManageResourceCategoriesFragment fragment) {  
    manageResourceCategoriesInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ResourceListFragment fragment) {  
    resourceListInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ResourceDetailActivity activity) {  
    resourceDetailInjector.injectMembers(activity);
  }

  @Override
  public void inject(ResourcesFragment fragment) {  
    resourcesFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ResourcesActivity activity) {  
    resourcesActivityInjector.injectMembers(activity);
  }

  /**
   * The private constructor means builders only come from DaggerResourceComponent.builder().
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {  
    }

    public ResourceComponent build() {  
      // Reached only if dataComponent was never called, because dataComponent itself rejects null.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerResourceComponent(this);
    }

    /**
     * Throws a NullPointerException on null, and returns this so it can be chained before build.
     */
    public Builder dataComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
