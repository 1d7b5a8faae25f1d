/*
 * Deletes old messages from groups that have message expiry turned on, driven by a repeating
 * alarm. updateDestructStatus loads all groups and, through scheduleDestructAlarm, arms or cancels
 * the one-minute alarm. When the alarm fires, onHandleIntent splits the group list into single
 * groups and runs destructExpiredMessages on each, on a new thread. That step needs the
 * appComponent captured in onCreate, and it posts an event and clears notifications only when
 * something was deleted.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.ConnectlyBase;
import quaridor.connectlybase.data.AppComponent;
import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.Chat;
import quaridor.connectlybase.data.api.model.event.AutoDestructMessageEvent;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.utils.TimeUtils;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import timber.log.Timber;
import rx.schedulers.Schedulers;

/**
 * Deletes expired messages of groups that have message expiry enabled; runs on a repeating alarm.
 */
public class AutoDestructMessagesService extends IntentService {
    /**
     * Lets flatMapIterable turn each emitted list into one emission per group.
     */
    static Iterable<BasicGroup> toIterable(List<BasicGroup> list) {
        return list;
    }

    static void logDestructError(Throwable error) {
        Timber.e(error, "Destruct message error");
    }

    static void logStatusUpdateError(Throwable error) {
        Timber.e(error, "Status Update Destruct message error");
    }

    /**
     * Always cancels first and re-arms only if at least one group has expiry, so an empty list, or
     * one with no expiring group, just stops the alarm.
     */
    static void scheduleDestructAlarm(Context context, List<BasicGroup> list) {
        boolean hasExpiringGroup = false;
        for (BasicGroup group : list) {
            if (group.hasMessageExpiry()) {
                hasExpiringGroup = true;
                break;
            }
        }
        Intent intent = new Intent(context, AutoDestructMessagesService.class);
        // The fixed request code 303 and the same Intent make this PendingIntent match the one
        // used for earlier alarms, so cancel reaches them.
        PendingIntent service = PendingIntent.getService(context, 303, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(service);
        // Alarm type 1 is AlarmManager.RTC, a wall-clock alarm that does not wake the device.
        if (hasExpiringGroup) {
            // Recheck every minute while any group has message expiry
            alarmManager.setInexactRepeating(1, TimeUtils.now() + 60000L, 60000L, service);
        }
    }

    public AutoDestructMessagesService() {
        super("AutoDestructMsgService");
    }

    private AppComponent appComponent;
    private GroupProvider groupProvider;

    @Override
    public void onCreate() {
        super.onCreate();
        // May be null when there is no session, in which case onHandleIntent does nothing.
        appComponent = ConnectlyBase.getInstance().getSession();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (appComponent != null) {
            groupProvider = appComponent.getMessageProvider();
            groupProvider.getAllGroups().flatMapIterable(AutoDestructMessagesService::toIterable).observeOn(Schedulers.newThread())
                    .subscribe(this::destructExpiredMessages, AutoDestructMessagesService::logDestructError);
        }
    }

    void destructExpiredMessages(BasicGroup baseGroup) {
        if (baseGroup.hasMessageExpiry()) {
            // This is the cutoff, not the current time: with now 100,000 and a period of 60,000,
            // messages before 40,000 are deleted.
            long now = TimeUtils.now() - baseGroup.getMessageExpiryPeriod();
            if (appComponent.getEventProvider().deleteMessagesForReceiverBefore(baseGroup.getId(), now) > 0) {
                // Roots are looked up with type 3 and other groups with 2, blocking on the first
                // emission because this already runs on a worker thread.
                Chat chat = (Chat) appComponent.getAccountProvider().getChat(baseGroup.getId(), baseGroup.isRoot() ? 3 : 2).toBlocking().first();
                appComponent.getSessionManager().post(new AutoDestructMessageEvent(chat));
                appComponent.getUiController().removeNotifications(chat.getChatOnId(), now);
            }
        }
    }

    /**
     * Unlike onHandleIntent, this reads the session directly, so a session must exist when it is
     * called.
     */
    public static void updateDestructStatus(Context context) {
        ConnectlyBase.getInstance().getSession().getMessageProvider().getAllGroups().observeOn(Schedulers.newThread())
                .subscribe(groups -> scheduleDestructAlarm(context, groups), AutoDestructMessagesService::logStatusUpdateError);
    }
}
