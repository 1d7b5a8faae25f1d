/*
 * Receives Firebase Cloud Messaging pushes and passes their event payloads to a ChatEventHandler.
 * The handler is injected only if the user is logged in when the service is created. Without it,
 * eventHandler stays null and both callbacks do nothing. When FCM reports dropped messages, the
 * handler is told to fetch the last sync events.
 */
package quaridor.connectlybase.data.firebase;

import quaridor.connectlybase.ConnectlyBase;
import quaridor.connectlybase.data.handler.ChatEventHandler;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import timber.log.Timber;

import javax.inject.Inject;

public class MyFirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    @Inject
    ChatEventHandler eventHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        // Login state is read once, here. A login that happens after onCreate leaves eventHandler
        // null until the service is created again. Each creation builds a fresh
        // FirebaseServiceComponent over the app's session component.
        if (ConnectlyBase.getInstance().getComponent().getDataStore().isLoggedIn())
            FirebaseServiceComponentImpl.builder().setAppComponent(ConnectlyBase.getInstance().getSession()).build().injectFirebaseService(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        if (message.getData() != null && eventHandler != null) {
            Timber.d("FCM message : %s", message.getData().toString());
            String data = message.getData().get("data");
            String event = message.getData().get("event");
            // A message whose serverTime entry is missing or does not parse as a long is skipped.
            long serverTime;
            try {
                serverTime = Long.parseLong(message.getData().get("serverTime"));
            } catch (NumberFormatException e) {
                Timber.w(e, "FCM message without valid serverTime");
                return;
            }
            // eventId may be absent and is passed on as null; only data and event must be present
            // for the message to be handled.
            String eventId = message.getData().get("eventId");
            if (data != null && event != null) {
                eventHandler.handleSocketEvent(eventId, data, event, serverTime);
            }
        }
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        Timber.d("FCM limit reached");
        // With no injected handler, for example when no user was logged in at onCreate, the missed
        // events are only logged and not fetched.
        if (eventHandler != null) {
            Timber.d("Handle lost events as FCM limit reached");
            eventHandler.fetchLastSyncEvents();
        }
    }
}
