/*
 * Implements ActivityComponent by connecting a members injector for each screen type to bindings
 * taken from an AppComponent. The Builder takes the AppComponent, build checks that it is set, and
 * the constructor runs initialize once. initialize wraps each needed AppComponent getter in a
 * Factory and hands those factories to the injector for each screen type. Each inject overload
 * then only delegates to its stored injector. The Factory wrappers call their getter again on
 * every get, so object lifetimes come from AppComponent, while the injectors are built once per
 * component instance.
 */
package quaridor.connectlybase.ui.custommessage;

import quaridor.connectlybase.data.AppComponent;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.attachment.AttachmentDownloader;
import quaridor.connectlybase.data.handler.ChatEventHandler;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.MessageResultsSource;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.data.socket.SocketManager;
import quaridor.connectlybase.ui.custommessage.response.AggregationDialogFragment;
import quaridor.connectlybase.ui.custommessage.response.AnnouncementDialogActivity;
import quaridor.connectlybase.ui.custommessage.response.AnnouncementInjector;
import quaridor.connectlybase.ui.custommessage.response.ActivityMembersInjector;
import quaridor.connectlybase.ui.custommessage.response.FormResponseInjector;
import quaridor.connectlybase.ui.custommessage.response.MultiChecklistTaskResponseActivity;
import quaridor.connectlybase.ui.custommessage.response.OpinionPollDialogFragment;
import quaridor.connectlybase.ui.custommessage.response.OpinionPollInjector;
import quaridor.connectlybase.ui.custommessage.response.SingleChecklistTaskResponseActivity;
import quaridor.connectlybase.ui.custommessage.response.SingleChecklistTaskResponseActivity_MembersInjector;
import quaridor.connectlybase.ui.custommessage.results.AggregationResultsFragment;
import quaridor.connectlybase.ui.custommessage.results.AnnouncementResultsFragment;
import quaridor.connectlybase.ui.custommessage.results.BarChartResultsFragment;
import quaridor.connectlybase.ui.custommessage.results.FragmentMembersInjector;
import quaridor.connectlybase.ui.custommessage.results.IntroductionListFragment;
import quaridor.connectlybase.ui.custommessage.results.MessageResultActivity;
import quaridor.connectlybase.ui.custommessage.results.MessageResultActivityMembersInjector;
import quaridor.connectlybase.ui.custommessage.results.MessageResultsFragment;
import quaridor.connectlybase.ui.custommessage.results.MessageResultsMembersInjector;
import quaridor.connectlybase.ui.custommessage.results.PieChartResultsFragment;
import quaridor.connectlybase.ui.custommessage.results.PieChartResultsMembersInjector;
import quaridor.connectlybase.ui.custommessage.results.ResultsBaseMembersInjector;
import quaridor.connectlybase.ui.custommessage.results.ScreenMembersInjector;
import quaridor.connectlybase.ui.custommessage.results.TripleProviderMembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
    /**
     * Wraps AppComponent.getContactProvider; it feeds the message result, aggregation response,
     * announcement dialog, opinion poll and introduction list injectors.
     */
    private Provider<UserRepository> userRepositoryProvider;

    /**
     * Wraps AppComponent.getUser; it goes to the custom form injector and to several response and
     * results injectors.
     */
    private Provider<User> userProvider;

    private MembersInjector<MessageResultActivity> messageResultInjector;

    /**
     * Wraps AppComponent.getNotificationProvider; the five results-fragment injectors and the
     * introduction list injector all take it.
     */
    private Provider<MessageResultsSource> resultsSourceProvider;


    private MembersInjector<MessageResultsFragment> messageResultsFragmentInjector;

    private MembersInjector<PieChartResultsFragment> pieChartInjector;

    private MembersInjector<AggregationResultsFragment> aggregationResultsInjector;

    private MembersInjector<AnnouncementResultsFragment> announcementResultsInjector;

    private MembersInjector<BarChartResultsFragment> barChartInjector;

    /**
     * Wraps AppComponent.getApiService; every attach activity injector takes it except the custom
     * form injector.
     */
    private Provider<ConnectlyApi> apiServiceProvider;
    /**
     * There is one injector per attach activity type, and each inject overload below reads exactly
     * one of these fields.
     */
    private MembersInjector<AttachPostActivity> postInjector;
    private MembersInjector<AttachAggregationActivity> aggregationInjector;
    private MembersInjector<AttachCustomFormActivity> customFormInjector;
    private MembersInjector<AttachTaskActivity> taskInjector;
    private MembersInjector<AttachEventActivity> eventInjector;
    private MembersInjector<AttachLikeDislikeActivity> likeDislikeInjector;
    private MembersInjector<AttachSingleMultiChoiceActivity> singleMultiInjector;
    private MembersInjector<AttachAnnouncementActivity> announcementInjector;

    /**
     * Wraps AppComponent.getAttachmentManager; only the post injector uses it, paired with the API
     * provider.
     */
    private Provider<AttachmentDownloader> attachmentProvider;

    /**
     * Both dialog fragment injectors are built from the user and user repository providers, passed
     * in that order.
     */
    private MembersInjector<AggregationDialogFragment> responseInjector;
    private MembersInjector<OpinionPollDialogFragment> opinionPollInjector;

    private MembersInjector<AnnouncementDialogActivity> dialogInjector;

    /**
     * Wraps AppComponent.getMessageProvider; only the announcement dialog injector reads it.
     */
    private Provider<GroupProvider> groupProvider;

    /**
     * Wraps AppComponent.getEventHandler; it is also read only by the announcement dialog
     * injector.
     */
    private Provider<ChatEventHandler> handlerProvider;

    private MembersInjector<MultiChecklistTaskResponseActivity> checklistInjector;

    private MembersInjector<SingleChecklistTaskResponseActivity> singleChecklistInjector;

    /**
     * Wraps AppComponent.getSocketManager; both checklist response injectors take it together with
     * the user and message providers.
     */
    private Provider<SocketManager> socketProvider;

    /**
     * Wraps AppComponent.getEventProvider, typed as MessageProvider; both checklist injectors use
     * it alongside the socket provider.
     */
    private Provider<MessageProvider> messageProvider;

    private MembersInjector<IntroductionListFragment> introductionListInjector;

    /**
     * The constructor is private, so instances come only from Builder.build, which has already
     * checked appComponent; this assert guards only against a null builder.
     */
    private DaggerActivityComponent(Builder builder) {
        assert builder != null;
        // initialize assigns all the injector fields before the constructor returns, so no inject
        // call can reach a null injector.
        initialize(builder);
    }

    /**
     * To get a component, call dataComponent with the app's AppComponent, then call build.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: each provider field is assigned before the first create that takes it,
     * because create receives the field's current value and would otherwise be handed null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Bindings of the parent component are exposed as providers.
        this.userRepositoryProvider = new Factory<UserRepository>() {
            // The AppComponent is copied into each Factory when it is built, so calling
            // dataComponent on the builder afterwards does not reach this component.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public UserRepository get() {
                // The getter runs on every get and its result is not cached; if AppComponent
                // returns null, a NullPointerException with this message is thrown instead of
                // injecting null.
                return Preconditions.checkNotNull(appComponent.getContactProvider(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.userProvider = new Factory<User>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public User get() {
                return Preconditions.checkNotNull(appComponent.getUser(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // This injector takes the user repository provider first and the user provider second, the
        // reverse of the response injectors below.
        this.messageResultInjector = MessageResultActivityMembersInjector.create(userRepositoryProvider, userProvider);
        this.resultsSourceProvider = new Factory<MessageResultsSource>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public MessageResultsSource get() {
                return Preconditions.checkNotNull(appComponent.getNotificationProvider(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // The five results fragments share one source provider, but each gets its own injector
        // type.
        this.pieChartInjector = PieChartResultsMembersInjector.create(resultsSourceProvider);
        this.announcementResultsInjector = FragmentMembersInjector.create(resultsSourceProvider);
        this.barChartInjector = ResultsBaseMembersInjector.create(resultsSourceProvider);
        this.aggregationResultsInjector = ScreenMembersInjector.create(resultsSourceProvider);
        this.messageResultsFragmentInjector = MessageResultsMembersInjector.create(resultsSourceProvider);
        this.apiServiceProvider = new Factory<ConnectlyApi>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public ConnectlyApi get() {
                return Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
            }
        };

        // The API provider is shared by these four injectors and, further down, by the
        // single/multi choice and task injectors.
        this.aggregationInjector = AttachAggregationMembersInjector.create(apiServiceProvider);
        this.announcementInjector = AttachAnnouncementMembersInjector.create(apiServiceProvider);
        this.eventInjector = AttachEventActivityInjector.create(apiServiceProvider);
        this.likeDislikeInjector = AttachLikeDislikeActivityInjector.create(apiServiceProvider);
        this.attachmentProvider = new Factory<AttachmentDownloader>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public AttachmentDownloader get() {
                return Preconditions.checkNotNull(appComponent.getAttachmentManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // The post injector receives two providers, the attachment downloader first and then the
        // API.
        this.postInjector = AttachPostActivityInjector.create(attachmentProvider, apiServiceProvider);
        this.singleMultiInjector = AttachSingleMultiChoiceActivityInjector.create(apiServiceProvider);
        this.taskInjector = AttachTaskActivityInjector.create(apiServiceProvider);

        // The aggregation dialog fragment is injected by FormResponseInjector and stored as
        // responseInjector.
        this.responseInjector = FormResponseInjector.create(userProvider, userRepositoryProvider);
        this.groupProvider = new Factory<GroupProvider>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public GroupProvider get() {
                return Preconditions.checkNotNull(appComponent.getMessageProvider(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.handlerProvider = new Factory<ChatEventHandler>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public ChatEventHandler get() {
                return Preconditions.checkNotNull(appComponent.getEventHandler(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // This injector takes four providers, the most of any injector here.
        this.dialogInjector = AnnouncementInjector.create(userRepositoryProvider, groupProvider, handlerProvider, userProvider);
        this.socketProvider = new Factory<SocketManager>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public SocketManager get() {
                return Preconditions.checkNotNull(appComponent.getSocketManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.messageProvider = new Factory<MessageProvider>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public MessageProvider get() {
                return Preconditions.checkNotNull(appComponent.getEventProvider(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // The two checklist response activities get the same three providers in the same order,
        // but separate injector types.
        this.checklistInjector = ActivityMembersInjector.create(userProvider, socketProvider, messageProvider);
        this.singleChecklistInjector = SingleChecklistTaskResponseActivity_MembersInjector.create(userProvider, socketProvider, messageProvider);
        this.opinionPollInjector = OpinionPollInjector.create(userProvider, userRepositoryProvider);

        // The custom form activity gets the user provider instead of the API provider that the
        // other attach activities get.
        this.customFormInjector = AttachCustomFormMembersInjector.create(userProvider);

        // The introduction list fragment combines the results source with the user and user
        // repository providers.
        this.introductionListInjector = TripleProviderMembersInjector.create(resultsSourceProvider, userProvider, userRepositoryProvider);

    }

    /**
     * Each overload forwards to the injector built for its type in initialize, and Java chooses
     * the overload by the argument's static type.
     */
    @Override
    public void inject(MessageResultActivity backActivity) {
        messageResultInjector.injectMembers(backActivity);
    }

    @Override
    public void inject(PieChartResultsFragment piechart) {
        pieChartInjector.injectMembers(piechart);
    }

    @Override
    public void inject(AnnouncementResultsFragment piechart) {
        announcementResultsInjector.injectMembers(piechart);
    }

    @Override
    public void inject(BarChartResultsFragment piechart) {
        barChartInjector.injectMembers(piechart);
    }

    @Override
    public void inject(AggregationResultsFragment backActivity) {
        aggregationResultsInjector.injectMembers(backActivity);
    }

    @Override
    public void inject(MessageResultsFragment backActivity) {
        messageResultsFragmentInjector.injectMembers(backActivity);
    }

    @Override
    public void inject(AttachAggregationActivity onActivity) {
        aggregationInjector.injectMembers(onActivity);
    }

    @Override
    public void inject(AttachAnnouncementActivity onActivity) {
        announcementInjector.injectMembers(onActivity);
    }

    @Override
    public void inject(AttachEventActivity onActivity) {
        eventInjector.injectMembers(onActivity);
    }

    @Override
    public void inject(AttachLikeDislikeActivity onActivity) {
        likeDislikeInjector.injectMembers(onActivity);
    }

    @Override
    public void inject(AttachPostActivity onActivity) {
        postInjector.injectMembers(onActivity);
    }

    @Override
    public void inject(AttachSingleMultiChoiceActivity onActivity) {
        singleMultiInjector.injectMembers(onActivity);
    }

    @Override
    public void inject(AttachTaskActivity onActivity) {
        taskInjector.injectMembers(onActivity);
    }

    /**
     * The aggregation dialog fragment goes through responseInjector, the field holding
     * FormResponseInjector's result.
     */
    @Override
    public void inject(AggregationDialogFragment aggregationDialogFragment) {
        responseInjector.injectMembers(aggregationDialogFragment);
    }

    @Override
    public void inject(AnnouncementDialogActivity baseActivity) {
        // The announcement dialog activity receives the four-provider injector set up in
        // initialize.
        dialogInjector.injectMembers(baseActivity);
    }

    @Override
    public void inject(MultiChecklistTaskResponseActivity responseActivity) {
        // The multi and single checklist overloads use separate injectors built from the same
        // providers.
        checklistInjector.injectMembers(responseActivity);
    }

    @Override
    public void inject(SingleChecklistTaskResponseActivity responseActivity) {
        singleChecklistInjector.injectMembers(responseActivity);
    }

    @Override
    public void inject(OpinionPollDialogFragment aggregationDialogFragment) {
        opinionPollInjector.injectMembers(aggregationDialogFragment);
    }

    @Override
    public void inject(AttachCustomFormActivity onActivity) {
        customFormInjector.injectMembers(onActivity);
    }

    @Override
    public void inject(IntroductionListFragment piechart) {
        introductionListInjector.injectMembers(piechart);
    }

    /**
     * The builder collects the single dependency. Calling dataComponent again replaces it, and
     * each build makes a new component with new providers and injectors.
     */
    public static final class Builder {
        /**
         * Stays null until dataComponent(...) is called, and build rejects that default.
         */
        private AppComponent appComponent;

        private Builder() {
        }

        public ActivityComponent build() {
            // With no AppComponent set, build throws IllegalStateException naming the AppComponent
            // class, instead of creating providers that would fail on first use.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerActivityComponent(this);
        }

        public Builder dataComponent(AppComponent appComponent) {
            // A null argument throws NullPointerException at once, so the field is either still
            // unset or holds a non-null component.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            // It returns the builder so the call can chain straight into build.
            return this;
        }
    }
}
