/*
 * Implements GroupComponent by filling the dependency fields of group activities and fragments
 * from one AppComponent. Callers get a builder from builder(), pass the AppComponent to
 * dataComponent(), then call build(), which refuses to run without one. The constructor runs
 * initialize once. It wraps each AppComponent getter used here in a Factory and hands those
 * factories to one MembersInjector per target type, and each inject overload delegates to its
 * injector. Getters run only when an injector asks a Factory for a value, not during build, so
 * whether instances are reused is up to AppComponent.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.AppComponent;
import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.UserSession;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.ChatProvider;
import quaridor.connectlybase.data.provider.ChatThemeProvider;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.NotificationRingtoneProvider;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.ui.group.addgroup.AddGroupNameActivity;
import quaridor.connectlybase.ui.group.addgroup.AddGroupNameMembersInjector;
import quaridor.connectlybase.ui.group.addgroup.ChatThemePreviewActivity;
import quaridor.connectlybase.ui.group.addgroup.ChatThemePreviewActivityMembersInjector;
import quaridor.connectlybase.ui.group.addgroup.SelectChatThemeActivity;
import quaridor.connectlybase.ui.group.addgroup.SelectChatThemeActivityMembersInjector;
import quaridor.connectlybase.ui.group.setting.CustomNotificationSettingsActivity;
import quaridor.connectlybase.ui.group.setting.CustomNotificationSettingsActivityMembersInjector;
import quaridor.connectlybase.ui.group.setting.GroupBlockedUsersActivity;
import quaridor.connectlybase.ui.group.setting.GroupBlockedUsersActivityMembersInjector;
import quaridor.connectlybase.ui.group.setting.GroupPrivacySettingsActivity;
import quaridor.connectlybase.ui.group.setting.GroupPrivacySettingsInjector;
import quaridor.connectlybase.ui.group.setting.GroupSettingsActivity;
import quaridor.connectlybase.ui.group.setting.GroupSettingsActivityMembersInjector;
import quaridor.connectlybase.ui.notification.NotificationHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupComponent2 implements GroupComponent {
    /**
     * Supplies the GroupProvider returned by AppComponent.getMessageProvider().
     */
    private Provider<GroupProvider> dataProvider;

    /**
     * Supplies the HandlerBus returned by getSessionManager(); it is the only dependency of the
     * GroupInviteTabsFragment injector.
     */
    private Provider<HandlerBus> dataSourceProvider;

    /**
     * Supplies the NotificationManagerCompat from getNotificationManager(); only the
     * InvitesFragment and GroupPendingInviteFragment injectors read it.
     */
    private Provider<android.support.v4.app.NotificationManagerCompat> fragmentManagerProvider;

    /**
     * Supplies the UserSession from getDataStore(); only the GroupDetailActivity injector reads
     * it.
     */
    private Provider<UserSession> accountProvider;

    /**
     * Supplies the UserRepository from getContactProvider(); only the GroupMemberInviteActivity
     * injector reads it.
     */
    private Provider<UserRepository> sessionProvider;

    /**
     * Supplies the MessageProvider from getEventProvider(); the GroupDetailActivity and
     * GroupOverviewActivity injectors read it.
     */
    private Provider<MessageProvider> cacheProvider;

    /**
     * Injector for GroupInviteTabsFragment, built from GroupBaseActivityMembersInjector with only
     * the HandlerBus provider.
     */
    private MembersInjector<GroupInviteTabsFragment> innerInjector;

    /**
     * Supplies the ConnectlyApi from getApiService().
     */
    private Provider<ConnectlyApi> apiProvider;

    /**
     * Supplies the User from getUser().
     */
    private Provider<User> userProvider;

    /**
     * Supplies the ChatProvider from getAccountProvider(); only the GroupDetailActivity injector
     * reads it.
     */
    private Provider<ChatProvider> preferencesProvider;

    /**
     * Supplies the NotificationHelper from getUiController(); only the GroupDetailActivity
     * injector reads it.
     */
    private Provider<NotificationHelper> resourceProvider;

    /**
     * Supplies the ChatThemeProvider from getChatTheme(); the GroupDetailActivity,
     * GroupImagePreviewActivity and UpdateGroupActivity injectors read it.
     */
    private Provider<ChatThemeProvider> chatThemeProvider;

    /**
     * Supplies the NotificationRingtoneProvider from getPreferenceProvider(); only the
     * CustomNotificationSettingsActivity injector reads it.
     */
    private Provider<NotificationRingtoneProvider> settingsProvider;

    /**
     * From here on, each injector field is assigned once in initialize and read only by the inject
     * overload for its target type.
     */
    private MembersInjector<GroupDetailActivity> groupDetailInjector;

    private MembersInjector<InvitesFragment> invitesInjector;

    private MembersInjector<GroupPendingInviteFragment> joinRequestsInjector;

    private MembersInjector<GroupsFragment> subgroupFragmentInjector;

    private MembersInjector<GroupMemberInviteActivity> memberInviteInjector;

    private MembersInjector<GroupPrivacySettingsActivity> privacySettingsInjector;

    private MembersInjector<GroupSearchFragment> hostInjector;

    private MembersInjector<GroupSettingsActivity> settingsInjector;

    private MembersInjector<GroupSubscriberActivity> subscriberInjector;

    private MembersInjector<GroupOverviewActivity> overviewInjector;

    private MembersInjector<GroupTopicsFragment> presenterInjector;

    private MembersInjector<AddGroupNameActivity> addGroupNameInjector;

    private MembersInjector<SelectChatThemeActivity> selectChatThemeInjector;

    private MembersInjector<ChatThemePreviewActivity> chatThemePreviewInjector;

    private MembersInjector<UpdateGroupActivity> updateGroupInjector;

    private MembersInjector<CustomNotificationSettingsActivity> customNotificationInjector;

    private MembersInjector<GroupBlockedUsersActivity> blockedUsersInjector;

    private MembersInjector<GroupImagePreviewActivity> imagePreviewInjector;

    /**
     * Private so that instances come only from GroupComponentBuilder.build(), which has already
     * checked that an AppComponent is set; the assert is checked only when assertions are enabled.
     */
    private GroupComponent2(GroupComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Each call returns a new, empty builder, and dataComponent() must be called on it before
     * build().
     */
    public static GroupComponentBuilder builder() {
        return new GroupComponentBuilder();
    }

    /**
     * Order matters here: create() receives each provider field's current value, so every provider
     * is assigned before the first injector that takes it. Moving an injector above its provider's
     * assignment would pass null.
     */
    private void initialize(final GroupComponentBuilder builder) {
        // Each Factory copies builder.appComponent into its own final field when it is created, so
        // it keeps that AppComponent even if the builder is later given another. It calls the
        // getter again on every get().
        this.userProvider = new Factory<User>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public User get() {
                return provide();
            }

            public User provide() {
                // checkNotNull throws NullPointerException with this message if getUser() returns
                // null; the failure surfaces when a target is injected, not at build time.
                return Preconditions.checkNotNull(appComponent.getUser(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.dataProvider = new Factory<GroupProvider>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public GroupProvider get() {
                return provide();
            }

            public GroupProvider provide() {
                return Preconditions.checkNotNull(appComponent.getMessageProvider(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // AddGroupNameActivity needs the User and GroupProvider factories, so this line follows
        // both assignments.
        this.addGroupNameInjector = AddGroupNameMembersInjector.create(userProvider, dataProvider);
        this.apiProvider = new Factory<ConnectlyApi>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public ConnectlyApi get() {
                return provide();
            }

            public ConnectlyApi provide() {
                return Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // ChatThemePreviewActivity and SelectChatThemeActivity take the same ConnectlyApi and
        // GroupProvider pair.
        this.chatThemePreviewInjector = ChatThemePreviewActivityMembersInjector.create(apiProvider, dataProvider);
        this.selectChatThemeInjector = SelectChatThemeActivityMembersInjector.create(apiProvider, dataProvider);
        this.dataSourceProvider = new Factory<HandlerBus>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public HandlerBus get() {
                return provide();
            }

            public HandlerBus provide() {
                return Preconditions.checkNotNull(appComponent.getSessionManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.innerInjector = GroupBaseActivityMembersInjector.create(dataSourceProvider);
        this.settingsProvider = new Factory<NotificationRingtoneProvider>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public NotificationRingtoneProvider get() {
                return provide();
            }

            public NotificationRingtoneProvider provide() {
                return Preconditions.checkNotNull(appComponent.getPreferenceProvider(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.customNotificationInjector = CustomNotificationSettingsActivityMembersInjector.create(settingsProvider);
        // GroupSearchFragment is injected through GroupMembersInjector, a different class from the
        // GroupMembersInjector2 used for GroupTopicsFragment.
        this.hostInjector = GroupMembersInjector.create(apiProvider, dataSourceProvider);
        // GroupBlockedUsersActivity takes only the ConnectlyApi provider.
        this.blockedUsersInjector = GroupBlockedUsersActivityMembersInjector.create(apiProvider);
        this.preferencesProvider = new Factory<ChatProvider>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public ChatProvider get() {
                return provide();
            }

            public ChatProvider provide() {
                return Preconditions.checkNotNull(appComponent.getAccountProvider(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.cacheProvider = new Factory<MessageProvider>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public MessageProvider get() {
                return provide();
            }

            public MessageProvider provide() {
                return Preconditions.checkNotNull(appComponent.getEventProvider(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.resourceProvider = new Factory<NotificationHelper>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public NotificationHelper get() {
                return provide();
            }

            public NotificationHelper provide() {
                return Preconditions.checkNotNull(appComponent.getUiController(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.chatThemeProvider = new Factory<ChatThemeProvider>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public ChatThemeProvider get() {
                return provide();
            }

            public ChatThemeProvider provide() {
                return Preconditions.checkNotNull(appComponent.getChatTheme(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.accountProvider = new Factory<UserSession>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public UserSession get() {
                return provide();
            }

            public UserSession provide() {
                return Preconditions.checkNotNull(appComponent.getDataStore(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // GroupDetailActivity takes nine providers, so it is created only after accountProvider,
        // the last of them, is assigned.
        this.groupDetailInjector = GroupDetailActivityMembersInjector.create(preferencesProvider, dataProvider, cacheProvider, apiProvider, dataSourceProvider, userProvider, resourceProvider, chatThemeProvider, accountProvider);
        this.imagePreviewInjector = GroupImagePreviewActivityMembersInjector.create(apiProvider, dataProvider, chatThemeProvider);
        this.fragmentManagerProvider = new Factory<android.support.v4.app.NotificationManagerCompat>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public android.support.v4.app.NotificationManagerCompat get() {
                return provide();
            }

            public android.support.v4.app.NotificationManagerCompat provide() {
                return Preconditions.checkNotNull(appComponent.getNotificationManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Both invite fragments need the NotificationManagerCompat factory assigned just above;
        // GroupPendingInviteFragment also takes the GroupProvider.
        this.invitesInjector = GroupInvitesFragment_MembersInjector.create(apiProvider, dataSourceProvider, fragmentManagerProvider);
        this.joinRequestsInjector = GroupPendingInviteFragmentInjector.create(apiProvider, dataSourceProvider, fragmentManagerProvider, dataProvider);
        this.sessionProvider = new Factory<UserRepository>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public UserRepository get() {
                return provide();
            }

            public UserRepository provide() {
                return Preconditions.checkNotNull(appComponent.getContactProvider(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Needs sessionProvider, assigned just above, along with the API, User and GroupProvider
        // factories.
        this.memberInviteInjector = GroupMemberInviteActivityMembersInjector.create(apiProvider, sessionProvider, userProvider, dataProvider);
        this.overviewInjector = GroupOverviewActivityMembersInjector.create(apiProvider, userProvider, cacheProvider, dataProvider, dataSourceProvider);
        // The privacy and settings injectors take the same three providers in the same order.
        this.privacySettingsInjector = GroupPrivacySettingsInjector.create(dataProvider, userProvider, apiProvider);
        this.settingsInjector = GroupSettingsActivityMembersInjector.create(dataProvider, userProvider, apiProvider);
        this.subscriberInjector = GroupSubscriberActivityMembersInjector.create(apiProvider, userProvider, dataProvider, dataSourceProvider);
        this.subgroupFragmentInjector = GroupsFragmentMembersInjector.create(dataProvider, dataSourceProvider, userProvider);
        // Sets the groupProvider, currentUser and eventBus fields of GroupTopicsFragment, as
        // GroupMembersInjector2 shows.
        this.presenterInjector = GroupMembersInjector2.create(dataProvider, userProvider, dataSourceProvider);
        this.updateGroupInjector = UpdateGroupActivityMembersInjector.create(apiProvider, userProvider, dataProvider, chatThemeProvider);
    }

    /**
     * Java picks the overload from the argument's static type, so an object passed as a supertype
     * gets only that supertype's injection.
     */
    @Override
    public void inject(AddGroupNameActivity target) {
        addGroupNameInjector.injectMembers(target);
    }

    @Override
    public void inject(ChatThemePreviewActivity target) {
        chatThemePreviewInjector.injectMembers(target);
    }

    @Override
    public void inject(SelectChatThemeActivity target) {
        selectChatThemeInjector.injectMembers(target);
    }

    @Override
    public void inject(GroupInviteTabsFragment target) {
        innerInjector.injectMembers(target);
    }

    @Override
    public void inject(CustomNotificationSettingsActivity target) {
        customNotificationInjector.injectMembers(target);
    }

    @Override
    public void inject(GroupSearchFragment target) {
        hostInjector.injectMembers(target);
    }

    @Override
    public void inject(GroupBlockedUsersActivity target) {
        blockedUsersInjector.injectMembers(target);
    }

    @Override
    public void inject(GroupDetailActivity target) {
        groupDetailInjector.injectMembers(target);
    }

    @Override
    public void inject(GroupImagePreviewActivity target) {
        imagePreviewInjector.injectMembers(target);
    }

    @Override
    public void inject(InvitesFragment target) {
        invitesInjector.injectMembers(target);
    }

    @Override
    public void inject(GroupPendingInviteFragment target) {
        joinRequestsInjector.injectMembers(target);
    }

    @Override
    public void inject(GroupMemberInviteActivity target) {
        memberInviteInjector.injectMembers(target);
    }

    @Override
    public void inject(GroupOverviewActivity target) {
        overviewInjector.injectMembers(target);
    }

    @Override
    public void inject(GroupPrivacySettingsActivity target) {
        privacySettingsInjector.injectMembers(target);
    }

    @Override
    public void inject(GroupSettingsActivity target) {
        settingsInjector.injectMembers(target);
    }

    @Override
    public void inject(GroupSubscriberActivity target) {
        subscriberInjector.injectMembers(target);
    }

    @Override
    public void inject(GroupsFragment target) {
        subgroupFragmentInjector.injectMembers(target);
    }

    @Override
    public void inject(GroupTopicsFragment target) {
        presenterInjector.injectMembers(target);
    }

    @Override
    public void inject(SubgroupActivity target) {
        // SubgroupActivity has no injector field; the shared no-op injector leaves the target's
        // fields as they are.
        MembersInjectors.<SubgroupActivity>noOp().injectMembers(target);
    }

    @Override
    public void inject(UpdateGroupActivity target) {
        updateGroupInjector.injectMembers(target);
    }

    /**
     * Holds the one dependency a GroupComponent2 needs. build() may be called repeatedly, and each
     * call creates a separate component over the same AppComponent.
     */
    public static final class GroupComponentBuilder {
        private AppComponent appComponent;

        private GroupComponentBuilder() {
        }

        public GroupComponent build() {
            // A missing AppComponent is reported here, at build time, rather than later when a
            // Factory would dereference it.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new GroupComponent2(this);
        }

        public GroupComponentBuilder dataComponent(AppComponent appComponent) {
            // Rejects null at once with NullPointerException. A second call replaces the first
            // value, and returning this allows chaining into build().
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
