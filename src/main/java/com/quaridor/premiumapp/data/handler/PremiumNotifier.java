/*
 * NotificationHelper subclass that adds a "request accepted" notification and special handling for
 * one hard-coded group id. canNotifyNow posts a notification that opens MainActivity with its
 * parent stack. The two overrides send notifications for that group to FeedActivity, or to a
 * single PremiumGroupLoadActivity intent. Every other group id falls through to the base
 * behaviour.
 */
package com.quaridor.premiumapp.data.handler;

import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.NotificationProvider;
import quaridor.connectlybase.data.provider.NotificationRingtoneProvider;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.ui.notification.NotificationHelper;
import quaridor.connectlybase.utils.AppPreferences;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.TaskStackBuilder;

import com.quaridor.premiumapp.home.FeedActivity;
import com.quaridor.premiumapp.home.MainActivity;
import com.quaridor.premiumapp.home.PremiumGroupLoadActivity;

import in.bizbrain.connectly.taxorigin.R;

import java.util.Random;

public class PremiumNotifier extends NotificationHelper {


    public PremiumNotifier(Context context, NotificationManagerCompat notificationManager, GroupProvider groupDbProvider, UserRepository userRepository, NotificationProvider notificationProvider, AppPreferences appPreferences, MessageProvider messageDbProvider, NotificationRingtoneProvider notificationRingtoneProvider) {
        super(context, notificationManager, groupDbProvider, userRepository, notificationProvider, appPreferences, messageDbProvider, notificationRingtoneProvider);
    }

    /**
     * Posts the notification right away and ignores any group or message data.
     * PremiumUpdateEventHandler calls it when the current user is added to the special group.
     */
    public void canNotifyNow() {
        Intent targetIntent = new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);


        stackBuilder.addNextIntentWithParentStack(targetIntent);
        // The fixed request code 0 with FLAG_UPDATE_CURRENT means every call reuses one
        // PendingIntent and refreshes its extras instead of creating a new one.
        PendingIntent contentIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        // We build the notification displayed in the status bar
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.app_notification_small)
                        .setContentTitle(context.getString(quaridor.referboss.R.string.app_name))
                        .setContentText(context.getString(R.string.msg_request_accepted))
                        .setContentIntent(contentIntent)
                        .setTicker(context.getString(R.string.msg_request_accepted))
                        .setDefaults(0xFFFFFFFF).setAutoCancel(true);

        // A new random id on each call means earlier notifications from this method are usually
        // not replaced. setDefaults above passes all bits set, which turns on every default such
        // as sound, vibration and lights.
        notificationManager.notify(new Random().nextInt(), notificationBuilder.build());
    }

    @Override
    protected Class<?> getGroupActivityClass(String groupId) {
        // equals is called on groupId, so the argument must be non-null. Only an exact match with
        // this literal changes the activity class.
        if (groupId.equals("d33cd179b71fd29fe4afbd3705786f19")) {
            return FeedActivity.class;
        } else {
            return super.getGroupActivityClass(groupId);
        }
    }

    @Override
    protected Intent[] buildGroupOverviewIntents(String groupId, String acceptedMessage) {
        // For the special group, the base intent chain is replaced by one intent. It carries the
        // accepted message under the extra key "invite_reject_message" and uses
        // FLAG_ACTIVITY_NEW_TASK so it can start from outside an activity.
        if (groupId.equals("d33cd179b71fd29fe4afbd3705786f19")) {
            return new Intent[]{new Intent(context, PremiumGroupLoadActivity.class)
                    .putExtra("invite_reject_message", acceptedMessage)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            };
        }
        return super.buildGroupOverviewIntents(groupId, acceptedMessage);
    }
}
