/*
 * Connects a socket.io client socket to the app's ChatEventHandler and provides outgoing sends
 * with a REST fallback. The constructor registers one listener per event name. Most inbound onX
 * handlers answer the server's Ack, log, and call handleSocketEvent with args[2], args[0], the
 * event name and args[1]. Queued sends are tracked in pendingEvents while the socket is connected
 * and go through ConnectlyApi when it is not. On disconnect, and when the API call errors, events
 * are passed to SchedulerJob as serialized JSON. open and close only connect and disconnect; all
 * registration already happens at construction.
 */
package quaridor.connectlybase.data.socket;

import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.handler.ChatEventHandler;
import quaridor.connectlybase.data.handler.SchedulerJob;
import quaridor.connectlybase.utils.JsonUtils;
import timber.log.Timber;

import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.schedulers.Schedulers;

public class SocketManager {

  /**
   * These lifecycle events are raised by the socket.io client itself and stay package-private;
   * their static handlers below only write a log line, and onDisconnect is the one lifecycle
   * handler that changes state.
   */
  static final String CONNECT = "connect";
  static final String CONNECT_TIMEOUT = "connect_timeout";
  static final String CONNECT_ERROR = "connect_error";
  static final String DISCONNECT = "disconnect";
  static final String ERROR = "error";
  static final String RECONNECT = "reconnect";
  static final String AUTH_SUCCESS = "auth_success";

  /**
   * Server event names, public so callers can pass them to emit or sendMessage; each is registered
   * in registerListeners, and its onX handler passes the same constant to handleSocketEvent as the
   * event type.
   */
  public static final String MSG_10 = "msg_10";
  public static final String MSG_12 = "msg_12";
  public static final String MSG_COMMON = "msg_common";
  public static final String MSG_ACK = "msg_ack";
  public static final String USER_GROUP_MSG_ACK = "user_group_msg_ack";
  public static final String UPDATE_NOTIFICATION = "update_notification";
  public static final String INVITATION = "invitation";
  public static final String THEME_UPDATED = "theme-updated";
  public static final String THEME_REMOVED = "theme-removed";
  public static final String MSG_20 = "msg_20";
  public static final String MSG_20_RESULT = "msg_20_result";
  public static final String MSG_30 = "msg_30";
  public static final String MSG_30_RESULT = "msg_30_result";
  public static final String MSG_40 = "msg_40";
  public static final String MSG_40_RESULT = "msg_40_result";
  public static final String MSG_50 = "msg_50";
  public static final String MSG_50_RESULT = "msg_50_result";
  public static final String MSG_60 = "msg_60";
  public static final String MSG_60_RESULT = "msg_60_result";
  public static final String MSG_70 = "msg_70";
  public static final String MSG_70_RESULT = "msg_70_result";
  public static final String MSG_92 = "msg_92";
  public static final String MSG_90 = "msg_90";
  public static final String MSG_90_RESULT = "msg_90_result";
  public static final String MSG_91 = "msg_91";
  public static final String MSG_91_RESULT = "msg_91_result";
  public static final String TYPING = "typing";
  public static final String USER_UPDATE = "user_update";
  public static final String USER_ONLINE_STATUS_CHANGED = "user_online_status_changed";
  public static final String REQUIRE_APPLICATION_UPDATE = "require_application_update";
  public static final String SEARCH_USER = "search_user";
  public static final String MENTION_USER = "mention_user";
  public static final String MESSAGE_LIKE = "message_like";
  public static final String PERSONAL_RESOURCE_COUNT_CHANGED = "personal_resource_count_changed";
  public static final String INVITATION_REJECTED = "invitation_rejected";
  public static final String MSG_100 = "msg_100";
  public static final String MSG_100_RESULT = "msg_100_result";
  public static final String MSG_110 = "msg_110";
  public static final String MSG_110_RESULT = "msg_110_result";

  io.socket.client.Socket socket;
  /**
   * Maps a PendingSocketEvent's id to the event for sends made while connected; the synchronized
   * wrapper guards single put and remove calls, but iteration still needs the explicit lock taken
   * in onDisconnect.
   */
  Map<String, PendingSocketEvent> pendingEvents;
  ChatEventHandler handler;
  ConnectlyApi api;
  SharedPreferences prefs;

  @Inject public SocketManager(io.socket.client.Socket socket, ChatEventHandler handler,
      ConnectlyApi api, SharedPreferences prefs) {
    this.socket = socket;
    this.handler = handler;
    this.api = api;
    this.prefs = prefs;
    pendingEvents = Collections.synchronizedMap(new HashMap<>());
    // Listeners are attached in the constructor, so each new SocketManager adds its own full set
    // to the injected socket, and open never has to register anything.
    registerListeners();
  }

  private void registerListeners() {
    // Lifecycle events go to static methods through method references, and CONNECT_ERROR goes to
    // the shared ConnectErrorListener; every other event gets a listener object created for this
    // instance.
    socket.on(ERROR, SocketManager::onError);
    socket.on(DISCONNECT, DisconnectCallback.create(this));
    socket.on(CONNECT_TIMEOUT, SocketManager::onTimeout);
    socket.on(CONNECT_ERROR, ConnectErrorListener.getInstance());
    socket.on(RECONNECT, SocketManager::onReconnect);
    socket.on(CONNECT, SocketManager::onConnect);
    socket.on(AUTH_SUCCESS, SocketManager::onAuthSuccess);
    socket.on(MSG_10, Msg10Callback.create(this));
    socket.on(MSG_12, Msg12Callback.create(this));
    socket.on(MSG_COMMON, MsgCommonCallback.create(this));
    socket.on(MSG_ACK, MsgAckCallback.create(this));
    socket.on(USER_GROUP_MSG_ACK, UserGroupMsgAckCallback.create(this));
    socket.on(UPDATE_NOTIFICATION, UpdateNotificationCallback.create(this));
    socket.on(INVITATION, InvitationCallback.create(this));
    socket.on(THEME_UPDATED, ThemeUpdatedCallback.create(this));
    socket.on(THEME_REMOVED, ThemeRemovedCallback.create(this));
    socket.on(MSG_20, Msg20Callback.create(this));
    socket.on(MSG_20_RESULT, Msg20ResultCallback.create(this));
    socket.on(MSG_30, Msg30Callback.create(this));
    socket.on(MSG_30_RESULT, Msg30ResultCallback.create(this));
    socket.on(MSG_40, Msg40Callback.create(this));
    socket.on(MSG_40_RESULT, Msg40ResultCallback.create(this));
    socket.on(MSG_50, Msg50Callback.create(this));
    socket.on(MSG_50_RESULT, Msg50ResultCallback.create(this));
    socket.on(MSG_60, Msg60Callback.create(this));
    socket.on(MSG_60_RESULT, Msg60ResultCallback.create(this));
    socket.on(MSG_70, Msg70Callback.create(this));
    socket.on(MSG_70_RESULT, Msg70ResultCallback.create(this));
    socket.on(MSG_92, Msg92Callback.create(this));
    socket.on(MSG_90, Msg90Callback.create(this));
    socket.on(MSG_90_RESULT, Msg90ResultCallback.create(this));
    socket.on(MSG_91, Msg91Listener.create(this));
    socket.on(MSG_91_RESULT, Msg91ResultListener.create(this));
    socket.on(TYPING, TypingListener.create(this));
    socket.on(USER_UPDATE, UserUpdateListener.create(this));
    socket.on(USER_ONLINE_STATUS_CHANGED, UserOnlineStatusChangedListener.create(this));
    socket.on(REQUIRE_APPLICATION_UPDATE, RequireApplicationUpdateListener.create(this));
    socket.on(SEARCH_USER, SearchUserListener.create(this));
    socket.on(MENTION_USER, MentionUserListener.create(this));
    socket.on(MESSAGE_LIKE, MessageLikeListener.create(this));
    socket.on(PERSONAL_RESOURCE_COUNT_CHANGED,
        PersonalResourceCountChangedListener.create(this));
    socket.on(INVITATION_REJECTED, InvitationRejectedListener.create(this));
    socket.on(MSG_100, Msg100Listener.create(this));
    socket.on(MSG_100_RESULT, Msg100ResultListener.create(this));
    socket.on(MSG_110, Msg110Listener.create(this));
    socket.on(MSG_110_RESULT, Msg110ResultListener.create(this));
  }

  /**
   * Lifecycle handlers ignore their arguments and only log.
   */
  static void onError(Object[] args) {
    Timber.d("Socket Error");
  }

  /**
   * Passes every send still waiting in pendingEvents to scheduleEvent and then empties the map, so
   * each one is handed to SchedulerJob once instead of staying tracked for a connection that is
   * gone.
   */
  final void onDisconnect(Object[] args) {
    Timber.d("Socket Disconnect");
    // Iterating the values view of a synchronizedMap requires holding the map's own lock; without
    // it, a concurrent put from emitQueued or remove from removePending could throw
    // ConcurrentModificationException mid-loop.
    synchronized (pendingEvents) {
      if (!pendingEvents.isEmpty()) {
        for (PendingSocketEvent event : pendingEvents.values()) {
          scheduleEvent(event);
        }
        // Clearing inside the same lock means no entry can be added between the loop and the clear
        // and then be dropped without being scheduled.
        pendingEvents.clear();
      }
    }
    // Presence is cleared on every disconnect, even when no events were pending.
    handler.clearPresence();
  }

  static void onTimeout(Object[] args) {
    Timber.i("Socket Timeout");
  }

  static void onConnectError(Object[] args) {
    Timber.d("Socket Connect Error");
  }

  static void onReconnect(Object[] args) {
    Timber.d("Socket Reconnect");
  }

  static void onConnect(Object[] args) {
    Timber.d("Socket Connect");
  }

  static void onAuthSuccess(Object[] args) {
    Timber.i("Socket Auth Success");
  }

  /**
   * Every forwarding handler relies on this argument layout: args[0] is a String (the logged
   * value), args[1] a Long, args[2] a String, and optionally an Ack last. Fewer than three
   * arguments, or other types, throw before handleSocketEvent runs. Example: {"p", 5L, "abc", ack}
   * first calls ack, then handleSocketEvent("abc", "p", "msg_10", 5L).
   */
  final void onMsg10(Object[] args) {
    Timber.d("Socket event %s : %s", MSG_10, args[0]);
    // Acknowledging before the casts means the server is answered even if a cast or the handler
    // throws afterward.
    acknowledge(args);
    handler.handleSocketEvent((String) args[2], (String) args[0], MSG_10, ((Long) args[1]));
  }

  final void onMsg12(Object[] args) {
    Timber.d("Socket event %s : %s", MSG_12, args[0]);
    acknowledge(args);
    handler.handleSocketEvent((String) args[2], (String) args[0], MSG_12, ((Long) args[1]));
  }

  final void onMsgCommon(Object[] args) {
    Timber.d("Socket event %s : %s", MSG_COMMON, args[0]);
    acknowledge(args);
    handler.handleSocketEvent((String) args[2], (String) args[0], MSG_COMMON, ((Long) args[1]));
  }

  final void onMsgAck(Object[] args) {
    Timber.d("Socket event %s : %s", MSG_ACK, args[0]);
    acknowledge(args);
    handler.handleSocketEvent((String) args[2], (String) args[0], MSG_ACK, ((Long) args[1]));
  }

  final void onUserGroupMsgAck(Object[] args) {
    Timber.d("Socket event %s : %s", USER_GROUP_MSG_ACK, args[0]);
    acknowledge(args);
    handler.handleSocketEvent((String) args[2], (String) args[0], USER_GROUP_MSG_ACK, ((Long) args[1]));
  }

  final void onUpdateNotification(Object[] args) {
    Timber.d("Socket event %s : %s", UPDATE_NOTIFICATION, args[0]);
    acknowledge(args);
    handler.handleSocketEvent((String) args[2], (String) args[0], UPDATE_NOTIFICATION, ((Long) args[1]));
  }

  final void onInvitation(Object[] args) {
    Timber.d("Socket event %s : %s", INVITATION, args[0]);
    acknowledge(args);
    handler.handleSocketEvent((String) args[2], (String) args[0], INVITATION, ((Long) args[1]));
  }

  final void onThemeUpdated(Object[] args) {
    Timber.d("Socket event %s : %s", THEME_UPDATED, args[0]);
    acknowledge(args);
    handler.handleSocketEvent((String) args[2], (String) args[0], THEME_UPDATED, ((Long) args[1]));
  }

  final void onThemeRemoved(Object[] args) {
    Timber.d("Socket event %s : %s", THEME_REMOVED, args[0]);
    acknowledge(args);
    handler.handleSocketEvent((String) args[2], (String) args[0], THEME_REMOVED, ((Long) args[1]));
  }

  final void onMsg20(Object[] args) {
    Timber.d("Socket event %s : %s", MSG_20, args[0]);
    acknowledge(args);
    handler.handleSocketEvent((String) args[2], (String) args[0], MSG_20, ((Long) args[1]));
  }

  final void onMsg20Result(Object[] args) {
    Timber.d("Socket event %s : %s", MSG_20_RESULT, args[0]);
    acknowledge(args);
    handler.handleSocketEvent((String) args[2], (String) args[0], MSG_20_RESULT, ((Long) args[1]));
  }

  final void onMsg30(Object[] args) {
    Timber.d("Socket event %s : %s", MSG_30, args[0]);
    acknowledge(args);
    handler.handleSocketEvent((String) args[2], (String) args[0], MSG_30, ((Long) args[1]));
  }

  final void onMsg30Result(Object[] args) {
    Timber.d("Socket event %s : %s", MSG_30_RESULT, args[0]);
    acknowledge(args);
    handler.handleSocketEvent((String) args[2], (String) args[0], MSG_30_RESULT, ((Long) args[1]));
  }

  final void onMsg40(Object[] args) {
    Timber.d("Socket event %s : %s", MSG_40, args[0]);
    acknowledge(args);
    handler.handleSocketEvent((String) args[2], (String) args[0], MSG_40, ((Long) args[1]));
  }

  final void onMsg40Result(Object[] args) {
    Timber.d("Socket event %s : %s", MSG_40_RESULT, args[0]);
    acknowledge(args);
    handler.handleSocketEvent((String) args[2], (String) args[0], MSG_40_RESULT, ((Long) args[1]));
  }

  final void onMsg50(Object[] args) {
    Timber.d("Socket event %s : %s", MSG_50, args[0]);
    acknowledge(args);
    handler.handleSocketEvent((String) args[2], (String) args[0], MSG_50, ((Long) args[1]));
  }

  final void onMsg50Result(Object[] args) {
    Timber.d("Socket event %s : %s", MSG_50_RESULT, args[0]);
    acknowledge(args);
    handler.handleSocketEvent((String) args[2], (String) args[0], MSG_50_RESULT, ((Long) args[1]));
  }

  final void onMsg60(Object[] args) {
    Timber.d("Socket event %s : %s", MSG_60, args[0]);
    acknowledge(args);
    handler.handleSocketEvent((String) args[2], (String) args[0], MSG_60, ((Long) args[1]));
  }

  final void onMsg60Result(Object[] args) {
    Timber.d("Socket event %s : %s", MSG_60_RESULT, args[0]);
    acknowledge(args);
    handler.handleSocketEvent((String) args[2], (String) args[0], MSG_60_RESULT, ((Long) args[1]));
  }

  final void onMsg70(Object[] args) {
    Timber.d("Socket event %s : %s", MSG_70, args[0]);
    acknowledge(args);
    handler.handleSocketEvent((String) args[2], (String) args[0], MSG_70, ((Long) args[1]));
  }

  final void onMsg70Result(Object[] args) {
    Timber.d("Socket event %s : %s", MSG_70_RESULT, args[0]);
    acknowledge(args);
    handler.handleSocketEvent((String) args[2], (String) args[0], MSG_70_RESULT, ((Long) args[1]));
  }

  final void onMsg92(Object[] args) {
    Timber.d("Socket event %s : %s", MSG_92, args[0]);
    acknowledge(args);
    handler.handleSocketEvent((String) args[2], (String) args[0], MSG_92, ((Long) args[1]));
  }

  final void onMsg90(Object[] args) {
    Timber.d("Socket event %s : %s", MSG_90, args[0]);
    acknowledge(args);
    handler.handleSocketEvent((String) args[2], (String) args[0], MSG_90, ((Long) args[1]));
  }

  final void onMsg90Result(Object[] args) {
    Timber.d("Socket event %s : %s", MSG_90_RESULT, args[0]);
    acknowledge(args);
    handler.handleSocketEvent((String) args[2], (String) args[0], MSG_90_RESULT, ((Long) args[1]));
  }

  final void onMsg91(Object[] args) {
    Timber.d("Socket event %s : %s", MSG_91, args[0]);
    acknowledge(args);
    handler.handleSocketEvent((String) args[2], (String) args[0], MSG_91, ((Long) args[1]));
  }

  final void onMsg91Result(Object[] args) {
    Timber.d("Socket event %s : %s", MSG_91_RESULT, args[0]);
    acknowledge(args);
    handler.handleSocketEvent((String) args[2], (String) args[0], MSG_91_RESULT, ((Long) args[1]));
  }

  /**
   * This handler has no acknowledge call, so an Ack passed last is never invoked;
   * onUserOnlineStatusChanged, onSearchUser and onMentionUser work the same way.
   */
  final void onTyping(Object[] args) {
    Timber.d("Socket event %s : %s", TYPING, args[0]);
    handler.handleSocketEvent((String) args[2], (String) args[0], TYPING, ((Long) args[1]));
  }

  final void onUserUpdate(Object[] args) {
    Timber.d("Socket event %s : %s", USER_UPDATE, args[0]);
    acknowledge(args);
    handler.handleSocketEvent((String) args[2], (String) args[0], USER_UPDATE, ((Long) args[1]));
  }

  final void onUserOnlineStatusChanged(Object[] args) {
    Timber.d("Socket event %s : %s", USER_ONLINE_STATUS_CHANGED, args[0]);
    handler.handleSocketEvent((String) args[2], (String) args[0], USER_ONLINE_STATUS_CHANGED, ((Long) args[1]));
  }

  final void onRequireApplicationUpdate(Object[] args) {
    Timber.d("Socket event %s : %s", REQUIRE_APPLICATION_UPDATE, args[0]);
    acknowledge(args);
    handler.handleSocketEvent((String) args[2], (String) args[0], REQUIRE_APPLICATION_UPDATE, ((Long) args[1]));
  }

  final void onSearchUser(Object[] args) {
    Timber.d("Socket event %s : %s", SEARCH_USER, args[0]);
    handler.handleSocketEvent((String) args[2], (String) args[0], SEARCH_USER, ((Long) args[1]));
  }

  final void onMentionUser(Object[] args) {
    Timber.d("Socket event %s : %s", MENTION_USER, args[0]);
    handler.handleSocketEvent((String) args[2], (String) args[0], MENTION_USER, ((Long) args[1]));
  }

  /**
   * From here on, the ack is sent before the log line rather than after it; the arguments
   * forwarded are the same.
   */
  final void onMessageLike(Object[] args) {
    acknowledge(args);
    Timber.d("Socket event %s : %s", MESSAGE_LIKE, args[0]);
    handler.handleSocketEvent((String) args[2], (String) args[0], MESSAGE_LIKE, ((Long) args[1]));
  }

  final void onPersonalResourceCountChanged(Object[] args) {
    acknowledge(args);
    Timber.d("Socket event %s : %s", PERSONAL_RESOURCE_COUNT_CHANGED, args[0]);
    handler.handleSocketEvent((String) args[2], (String) args[0],
        PERSONAL_RESOURCE_COUNT_CHANGED, ((Long) args[1]));
  }

  final void onInvitationRejected(Object[] args) {
    acknowledge(args);
    Timber.d("Socket event %s : %s", INVITATION_REJECTED, args[0]);
    handler.handleSocketEvent((String) args[2], (String) args[0], INVITATION_REJECTED, ((Long) args[1]));
  }

  final void onMsg100(Object[] args) {
    acknowledge(args);
    Timber.d("Socket event %s : %s", MSG_100, args[0]);
    handler.handleSocketEvent((String) args[2], (String) args[0], MSG_100, ((Long) args[1]));
  }

  final void onMsg100Result(Object[] args) {
    acknowledge(args);
    Timber.d("Socket event %s : %s", MSG_100_RESULT, args[0]);
    handler.handleSocketEvent((String) args[2], (String) args[0], MSG_100_RESULT, ((Long) args[1]));
  }

  final void onMsg110(Object[] args) {
    acknowledge(args);
    Timber.d("Socket event %s : %s", MSG_110, args[0]);
    handler.handleSocketEvent((String) args[2], (String) args[0], MSG_110, ((Long) args[1]));
  }

  final void onMsg110Result(Object[] args) {
    acknowledge(args);
    Timber.d("Socket event %s : %s", MSG_110_RESULT, args[0]);
    handler.handleSocketEvent((String) args[2], (String) args[0], MSG_110_RESULT, ((Long) args[1]));
  }

  // The server passes an ack callback as the last argument when it expects a reply.
  private void acknowledge(Object... args) {
    // Only the final argument is inspected, and the Ack is called with no reply data; an empty
    // args array would make the index -1 and throw here.
    Object ack = args[args.length - 1];
    if (ack instanceof io.socket.client.Ack) {
      ((io.socket.client.Ack) ack).call();
    }
  }

  /**
   * Only connects the socket; listeners were attached in the constructor.
   */
  public void open() {
    Timber.d("Socket open");
    socket.connect();
  }

  public void close() {
    Timber.d("Socket close");
    socket.disconnect();
  }

  /**
   * Fire-and-forget: when the socket is disconnected, nothing is sent, queued or scheduled, and
   * the false return is the caller's only signal.
   */
  public boolean emit(String eventName, Object data) {
    if (socket.connected()) {
      Timber.d("Emit on %s : %s", eventName, data);
      socket.emit(eventName, data);
      return true;
    } else {
      return false;
    }
  }

  /**
   * Uses the same connected check as emit; the Ack goes to the socket only when the send actually
   * went out, so a false return means it will not be invoked from here.
   */
  public boolean emitWithAck(String eventName, Object data, io.socket.client.Ack ack) {
    if (socket.connected()) {
      Timber.d("Emit on %s : %s", eventName, data);
      socket.emit(eventName, data, ack);
      return true;
    } else {
      return false;
    }
  }

  /**
   * Offers two delivery paths. A connected send is tracked in pendingEvents by event.id until
   * removePending removes it or onDisconnect schedules it. A disconnected send goes straight to
   * the REST API.
   */
  public void emitQueued(String id, String eventName, Object data, Runnable... runnables) {
    final PendingSocketEvent event = new PendingSocketEvent(id, eventName, data);
    Timber.d("Emit data %s : %s", eventName, data);
    if (socket.connected()) {
      // The put happens before emit, so a callback that fires immediately still finds the entry; a
      // second event with the same id replaces the first, and only the later one is rescheduled on
      // disconnect.
      pendingEvents.put(event.id, event);
      socket.emit(eventName, data, SocketEventCallback.create(this, event, runnables));
    } else {
      // An event sent this way is never recorded in pendingEvents, so onDisconnect never
      // reschedules it; its retry rests on onApiFailure.
      sendToApi(event, runnables);
    }
  }

  /**
   * Removes the tracked entry by id and runs the runnables on the calling thread; args is not
   * read. Removing an absent id, for example after onDisconnect cleared the map, still runs the
   * runnables.
   */
  void removePending(PendingSocketEvent event, Runnable[] runnables, Object[] args) {
    pendingEvents.remove(event.id);
    runAll(runnables);
  }

  /**
   * Runs the runnables in array order, so an exception from one stops the rest; with no runnables
   * passed, the varargs array is empty and nothing runs.
   */
  private static void runAll(Runnable... runnables) {
    for (Runnable runnable : runnables) {
      runnable.run();
    }
  }

  /**
   * subscribeOn(Schedulers.io()) moves the REST request off the caller's thread; the success and
   * error callbacks built here carry the runnables and the event they need.
   */
  private void sendToApi(PendingSocketEvent event, Runnable... runnables) {
    api.sendSocketEvent(event)
        .subscribeOn(Schedulers.io())
        .subscribe(RestResponseCallback.create(runnables, event), SocketErrorCallback.create(this, event));
  }

  static void onApiSuccess(Runnable[] runnables, PendingSocketEvent event, RestResponse restResponse) {
    // A response that arrives but is not successful is only logged: the runnables are skipped and
    // nothing is scheduled, unlike the thrown-error path in onApiFailure.
    if (restResponse.isSuccess()) {
      runAll(runnables);
    } else {
      Timber.d("Socket event send API failure %s", event);
    }
  }

  void onApiFailure(PendingSocketEvent event, Throwable throwable) {
    // A thrown error hands the event to SchedulerJob for a later attempt before logging the
    // reason.
    scheduleEvent(event);
    Timber.d("Socket event send API failure, reason : %s", throwable.getLocalizedMessage());
  }

  private void scheduleEvent(PendingSocketEvent event) {
    // Null events are ignored, so callers such as onDisconnect need not check them.
    if (event != null) {
      // The event id becomes the job tag, and the whole event, serialized by JsonUtils, becomes
      // the job data.
      Timber.d("Schedule event %s", event);
      Timber.d("Schedule event tag %s", event.id);
      // Job type 11 for messages, 12 for other socket events.
      SchedulerJob.schedule(event.id, JsonUtils.toJson(event),
          event.data instanceof Message ? 11 : 12);
    }
  }

  /**
   * The message's own id becomes the event id, so pendingEvents and the scheduler tag are keyed by
   * message id; MessageRunnable is the only runnable passed to emitQueued.
   */
  public void sendMessage(String event, Message data) {
    emitQueued(data.getId(), event, data, MessageRunnable.create(this, data));
  }

  /**
   * Asks the handler to set the stored status for this message id to 1.
   */
  void markSent(Message message) {
    handler.updateMessageStatus(message.getId(), 1);
  }
}
