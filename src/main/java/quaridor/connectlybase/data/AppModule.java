/*
 * Holds one User given at construction and exposes it to a Dagger graph, along with objects built
 * from it and from other bindings. Thirteen methods turn an injected DatabaseHelper into ORMLite
 * DAOs keyed by String ids. Two methods build the update-event handler and the notification helper
 * from injected collaborators. provideSocket joins the user's token to a URL from AppHelper to
 * create a Socket.IO client. The only state is the final user field, so every binding here sees
 * the same User for the module's lifetime.
 */
package quaridor.connectlybase.data;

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
import quaridor.connectlybase.data.handler.UpdateEventHandler;
import quaridor.connectlybase.data.provider.ChatThemeProvider;
import quaridor.connectlybase.data.provider.DatabaseHelper;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.HandledEventProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.NotificationProvider;
import quaridor.connectlybase.data.provider.NotificationRingtoneProvider;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.data.socket.SocketManager;
import quaridor.connectlybase.ui.notification.NotificationHelper;
import quaridor.connectlybase.utils.AppHelper;
import quaridor.connectlybase.utils.AppPreferences;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

import java.net.URISyntaxException;

/**
 * Provides the current user and what depends on it: event handlers, DAOs and the socket.
 */
@Module
public class AppModule {

    /**
     * Set once in the constructor and read by both provideUser and provideSocket, so the socket
     * token always belongs to the user this module was built for.
     */
    private final User user;

    /**
     * Not checked for null; with a null user, provideSocket throws NullPointerException at
     * getToken.
     */
    public AppModule(User user) {
        this.user = user;
    }

    /**
     * Returns the constructor's User unchanged, so injecting User anywhere in the graph yields
     * this one instance even though the method has no scope.
     */
    @Provides
    User provideUser() {
        return user;
    }

    /**
     * Builds a new UpdateEventHandler on each call. The SocketManager arrives as a dagger Lazy, so
     * it is not constructed until the handler first calls get on it, and later gets on that Lazy
     * return the same instance.
     */
    @Provides
    protected UpdateEventHandler provideUpdateEventHandler(Context context, GroupProvider groupProvider,
                                                           UserRepository userProvider, MessageProvider messageProvider,
                                                           User user, UserSession userSession, HandlerBus handlerBus,
                                                           ChatThemeProvider chatThemeProvider, NotificationHelper notificationHelper,
                                                           Lazy<SocketManager> socketManager) {

        return new UpdateEventHandler(context, groupProvider, userProvider, messageProvider,
                user, userSession, handlerBus, chatThemeProvider, socketManager);
    }

    /**
     * Builds a new NotificationHelper, forwarding all eight arguments in the order received;
     * UiControllerFactory resolves each one from its Provider before calling this.
     */
    @Provides
    protected NotificationHelper provideUiController(Context context, NotificationManagerCompat fragmentManager,
                                                     GroupProvider groupProvider, UserRepository userProvider,
                                                     NotificationProvider notificationProvider, AppPreferences utils,
                                                     MessageProvider messageProvider, NotificationRingtoneProvider notificationRingtoneProvider) {

        return new NotificationHelper(context, fragmentManager, groupProvider, userProvider, notificationProvider,
                utils, messageProvider, notificationRingtoneProvider);
    }

    /**
     * Like each DAO method below, asks the DatabaseHelper for a RuntimeExceptionDao for one entity
     * class with String ids; that DAO rethrows SQL failures as unchecked exceptions, so callers
     * need no SQLException handling.
     */
    @Provides
    RuntimeExceptionDao<Chat, String> provideChatDao(DatabaseHelper databaseHelper) {

        return databaseHelper.getRuntimeExceptionDao(Chat.class);
    }

    @Provides
    RuntimeExceptionDao<Message, String> provideMessageDao(DatabaseHelper databaseHelper) {

        return databaseHelper.getRuntimeExceptionDao(Message.class);
    }

    @Provides
    RuntimeExceptionDao<BasicUser, String> provideBasicUserDao(DatabaseHelper databaseHelper) {

        return databaseHelper.getRuntimeExceptionDao(BasicUser.class);
    }

    @Provides
    RuntimeExceptionDao<BasicGroup, String> provideBasicGroupDao(DatabaseHelper databaseHelper) {

        return databaseHelper.getRuntimeExceptionDao(BasicGroup.class);
    }

    @Provides
    RuntimeExceptionDao<Notification, String> provideNotificationDao(DatabaseHelper databaseHelper) {

        return databaseHelper.getRuntimeExceptionDao(Notification.class);
    }

    /**
     * Group.Setting is a nested class; the DAO is requested for that class object, not for Group
     * itself.
     */
    @Provides
    RuntimeExceptionDao<Group.Setting, String> provideGroupSettingDao(DatabaseHelper databaseHelper) {

        return databaseHelper.getRuntimeExceptionDao(Group.Setting.class);
    }

    @Provides
    RuntimeExceptionDao<UserStatus, String> provideUserStatusDao(DatabaseHelper databaseHelper) {

        return databaseHelper.getRuntimeExceptionDao(UserStatus.class);
    }

    @Provides
    RuntimeExceptionDao<User.Setting, String> provideUserSettingDao(DatabaseHelper databaseHelper) {

        return databaseHelper.getRuntimeExceptionDao(User.Setting.class);
    }

    /**
     * The theme entity is nested in ChatThemeProvider rather than in the model package, but it is
     * registered through the same helper.
     */
    @Provides
    RuntimeExceptionDao<ChatThemeProvider.Theme, String> provideThemeDao(DatabaseHelper databaseHelper) {

        return databaseHelper.getRuntimeExceptionDao(ChatThemeProvider.Theme.class);
    }

    @Provides
    RuntimeExceptionDao<NotificationRingtone, String> provideRingtoneDao(DatabaseHelper databaseHelper) {

        return databaseHelper.getRuntimeExceptionDao(NotificationRingtone.class);
    }

    @Provides
    RuntimeExceptionDao<PersonalResource, String> providePersonalResourceDao(DatabaseHelper databaseHelper) {

        return databaseHelper.getRuntimeExceptionDao(PersonalResource.class);
    }

    @Provides
    RuntimeExceptionDao<PersonalResourceFolder, String> providePersonalResourceFolderDao(DatabaseHelper databaseHelper) {

        return databaseHelper.getRuntimeExceptionDao(PersonalResourceFolder.class);
    }

    @Provides
    RuntimeExceptionDao<HandledEventProvider.HandledEvent, String> provideHandledEventDao(DatabaseHelper databaseHelper) {

        return databaseHelper.getRuntimeExceptionDao(HandledEventProvider.HandledEvent.class);
    }

    /**
     * Creates a new Socket.IO client on every call; because the binding is unscoped, each
     * injection of Socket gets its own client.
     */
    @Provides
    io.socket.client.Socket provideSocket(AppHelper appHelper) {
        io.socket.client.IO.Options options = new io.socket.client.IO.Options();
        // forceNew makes IO build a fresh Manager instead of reusing one cached for the same host,
        // so this socket does not share a connection with earlier ones.
        options.forceNew = true;
        options.reconnection = true;
        String baseUrl = appHelper.getSocketUrl();
        // The token travels as a query parameter: a base URL written BASE and a token T give
        // BASE?token=T.
        String url = baseUrl + "?token=" + user.getToken();
        // The token stays out of the log
        timber.log.Timber.d(baseUrl);
        try {
            // IO.socket parses the URL and builds the client; connect must still be called on it
            // before any traffic flows.
            return io.socket.client.IO.socket(url, options);
        } catch (URISyntaxException e) {
            // A malformed URL is rethrown unchecked, so the failure surfaces while Dagger resolves
            // Socket rather than as a null client.
            throw new RuntimeException(e);
        }
    }
}
