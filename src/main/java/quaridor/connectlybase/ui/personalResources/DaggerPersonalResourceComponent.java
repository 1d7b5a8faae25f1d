/*
 * Connects the personal-resource screens to objects that an AppComponent supplies. A caller gets a
 * builder, passes the AppComponent through dataComponent and calls build. The constructor then
 * runs initialize once, which wraps each AppComponent getter in a provider that rejects null and
 * hands those providers to three members injectors. The three inject methods only delegate to
 * those injectors, so each injection asks the AppComponent again for every dependency; this
 * component keeps no injected values itself. The fields are written only during initialize and are
 * read afterwards.
 */
package quaridor.connectlybase.ui.personalResources;

import quaridor.connectlybase.data.AppComponent;
import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.attachment.AttachmentDownloader;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.PersonalResourceFolderProvider;
import quaridor.connectlybase.data.provider.PersonalResourceProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPersonalResourceComponent implements PersonalResourceComponent {
  /**
   * Each provider field is set once in initialize and never reassigned. The same provider objects
   * are shared by every injector that takes them; for example, apiProvider reaches all three
   * injectors.
   */
  private Provider<ConnectlyApi> apiProvider;

  private Provider<User> userProvider;

  private Provider<MessageProvider> messageProvider;

  private Provider<PersonalResourceProvider> personalResourceProvider;

  private Provider<PersonalResourceFolderProvider> folderProvider;

  private MembersInjector<AddPersonalResourceActivity> addPersonalResourceInjector;

  private Provider<AttachmentDownloader> attachmentDownloaderProvider;

  private Provider<HandlerBus> handlerBusProvider;

  private MembersInjector<PersonalResourcesFragment> personalResourcesFragmentInjector;

  private MembersInjector<SelectFolderActivity> selectFolderInjector;

  private DaggerPersonalResourceComponent(DaggerPersonalResourceComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static DaggerPersonalResourceComponentBuilder builder() {
    return new DaggerPersonalResourceComponentBuilder();
  }

  /**
   * The providers must be assigned before the injectors are built, because newInjector reads the
   * current field values. Building an injector earlier would hand it null providers.
   */
  private void initialize(final DaggerPersonalResourceComponentBuilder builder) {

    this.apiProvider = new Factory<ConnectlyApi>() {
      // The AppComponent reference is copied when this provider object is created, so later
      // changes to the builder do not reach it.
      private final AppComponent component = builder.appComponent;

      @Override
      public ConnectlyApi get() {
      // Nothing is cached: every get calls the component method again. A null result throws
      // NullPointerException with the message below instead of being injected.
      ConnectlyApi provided = component.getApiService();
      return Preconditions.checkNotNull(
          provided, "Cannot return null from a non-@Nullable component method");
      }
    };

    this.userProvider = new Factory<User>() {
      private final AppComponent component = builder.appComponent;

      @Override
      public User get() {
      User provided = component.getUser();
      return Preconditions.checkNotNull(
          provided, "Cannot return null from a non-@Nullable component method");
      }
    };

    this.messageProvider = new Factory<MessageProvider>() {
      private final AppComponent component = builder.appComponent;

      @Override
      public MessageProvider get() {
      MessageProvider provided = component.getEventProvider();
      return Preconditions.checkNotNull(
          provided, "Cannot return null from a non-@Nullable component method");
      }
    };

    this.personalResourceProvider = new Factory<PersonalResourceProvider>() {
      private final AppComponent component = builder.appComponent;

      @Override
      public PersonalResourceProvider get() {
      PersonalResourceProvider provided = component.getGroupProvider();
      return Preconditions.checkNotNull(
          provided, "Cannot return null from a non-@Nullable component method");
      }
    };

    this.folderProvider = new Factory<PersonalResourceFolderProvider>() {
      private final AppComponent component = builder.appComponent;

      @Override
      public PersonalResourceFolderProvider get() {
      PersonalResourceFolderProvider provided = component.getUserProvider();
      return Preconditions.checkNotNull(
          provided, "Cannot return null from a non-@Nullable component method");
      }
    };

    // The providers must be passed in the order api, user, message, personal resource, folder,
    // because the injector's constructor assigns them by position.
    this.addPersonalResourceInjector = AddPersonalResourceMembersInjector.newInjector(apiProvider, userProvider, messageProvider, personalResourceProvider, folderProvider);

    this.attachmentDownloaderProvider = new Factory<AttachmentDownloader>() {
      private final AppComponent component = builder.appComponent;

      @Override
      public AttachmentDownloader get() {
      AttachmentDownloader provided = component.getAttachmentManager();
      return Preconditions.checkNotNull(
          provided, "Cannot return null from a non-@Nullable component method");
      }
    };

    this.handlerBusProvider = new Factory<HandlerBus>() {
      private final AppComponent component = builder.appComponent;

      @Override
      public HandlerBus get() {
      HandlerBus provided = component.getSessionManager();
      return Preconditions.checkNotNull(
          provided, "Cannot return null from a non-@Nullable component method");
      }
    };

    // This injector takes its providers in a different order from the activity injector: personal
    // resource, api, message, folder, attachment downloader, handler bus.
    this.personalResourcesFragmentInjector = PersonalResourceMembersInjector.newInjector(personalResourceProvider, apiProvider, messageProvider, folderProvider, attachmentDownloaderProvider, handlerBusProvider);

    // The folder picker needs only the folder provider and the api provider.
    this.selectFolderInjector = SelectFolderMembersInjector.newInjector(folderProvider, apiProvider);
  }

  @Override
  public void injectAddPersonalResource(AddPersonalResourceActivity activity) {
    addPersonalResourceInjector.injectMembers(activity);
  }

  @Override
  public void injectPersonalResource(PersonalResourcesFragment fragment) {
    personalResourcesFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void injectSelectFolder(SelectFolderActivity activity) {
    selectFolderInjector.injectMembers(activity);
  }

  /**
   * Holds the single AppComponent dependency. Each build call creates a new component from the
   * AppComponent set at that moment, so one builder can produce several components.
   */
  public static final class DaggerPersonalResourceComponentBuilder {
    private AppComponent appComponent;

    private DaggerPersonalResourceComponentBuilder() {
    }

    /**
     * Fails with IllegalStateException if dataComponent was never called.
     */
    public PersonalResourceComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPersonalResourceComponent(this);
    }

    public DaggerPersonalResourceComponentBuilder dataComponent(AppComponent appComponent) {
      // checkNotNull throws NullPointerException at once for a null argument, so build never
      // receives a null that was passed in here. Returning this lets the call be chained before
      // build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
