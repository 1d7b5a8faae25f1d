/*
 * Declares the Dagger component for the data layer. Its bindings come from AppModule plus whatever
 * the AppComponent instance exposes, and because it extends AppComponent it also re-exposes those
 * same provision methods. Each abstract method returns an instance of its declared return type
 * from this graph; Dagger resolves by return type only, and method names play no part.
 */
package quaridor.connectlybase.data;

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
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.MessageResultsSource;
import quaridor.connectlybase.data.provider.NotificationRingtoneProvider;
import quaridor.connectlybase.data.provider.PersonalResourceFolderProvider;
import quaridor.connectlybase.data.provider.PersonalResourceProvider;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.data.provider.UserStatusRepository;
import quaridor.connectlybase.data.socket.SocketManager;
import quaridor.connectlybase.ui.notification.NotificationHelper;
import quaridor.connectlybase.utils.VoiceRecorder;

import dagger.Component;

/**
 * AppModule has no no-argument constructor, so building this component requires passing an
 * AppModule instance, and the dependency requires an AppComponent instance as well.
 */
@Component(modules = {AppModule.class}, dependencies = quaridor.connectlybase.AppComponent.class)
public interface DataComponent extends quaridor.connectlybase.AppComponent {

    // Returns the DatabaseHelper from which every DAO in AppModule is built.
    DatabaseHelper getDatabaseHelper2();

    GroupProvider getMessageProvider();

    MessageResultsSource getNotificationProvider();

    ChatProvider getAccountProvider();

    UserRepository getContactProvider();

    MessageProvider getEventProvider();

    ChatEventHandler getEventHandler();

    // Built through AppModule.provideUpdateEventHandler, which is unscoped, so each call returns a
    // new handler.
    UpdateEventHandler getUpdateEventHandler();

    SystemEventHandler getSyncHandler();

    VoiceRecorder getServerConfig();

    // The User that was given to AppModule's constructor.
    User getUser();

    RestoreHistoryHelper getNotificationHandler();

    UserStatusRepository getSettingsProvider();

    ChatThemeProvider getChatTheme();

    NotificationRingtoneProvider getPreferenceProvider();

    // The same SocketManager binding that UpdateEventHandler receives through a Lazy.
    SocketManager getSocketManager();

    // Built through AppModule.provideUiController, which is unscoped, so each call yields a new
    // NotificationHelper.
    NotificationHelper getUiController();
    
    HandlerBus getSessionManager();

    AttachmentDownloader getAttachmentManager();

    PersonalResourceProvider getGroupProvider();
    
    PersonalResourceFolderProvider getUserProvider();

    HandledEventProvider getHandledEventProvider();

}
