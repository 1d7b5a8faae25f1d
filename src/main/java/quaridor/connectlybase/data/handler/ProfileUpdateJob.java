/*
 * Background job for a profile-update notification. schedule stores a user id in the job extras
 * and queues a request. onRunJob later reads that id, loads the user from the current session's
 * UserRepository and shows the notification through NotificationHelper.
 */
package quaridor.connectlybase.data.handler;

import quaridor.connectlybase.ConnectlyBase;
import quaridor.connectlybase.data.AppComponent;
import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.ui.notification.NotificationHelper;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;

import timber.log.Timber;

public class ProfileUpdateJob extends Job{

    private NotificationHelper profileNotifier;
    private UserRepository userProvider;

    @Override
    protected Result onRunJob(Params params) {
        // Dependencies come from the live session at run time. When the session is null, the
        // fields are left as they were, so the check below returns FAILURE.
        AppComponent component = ConnectlyBase.getInstance().getSession();
        if (component != null) {
            profileNotifier = component.getUiController();
            userProvider = component.getContactProvider();
        }

        if(userProvider == null || profileNotifier == null) return Result.FAILURE;

        String userId = params.getExtras().getString("user_id", null);
        try {
            // Blocks until the user observable finishes. An error, or zero or several items,
            // throws, and the exception is logged and turned into FAILURE, which is not retried.
            BasicUser basicUser = userProvider.getUser(userId).toBlocking().single();
            profileNotifier.showProfileUpdateNotification(basicUser);
            return Result.SUCCESS;
        }catch (Exception e){
            Timber.e(e, "Profile update notify failed for userId %s", userId);
            return Result.FAILURE;
        }
    }

    public static void schedule(String userId) {
        PersistableBundleCompat extras = new PersistableBundleCompat();
        extras.putString("user_id", userId);

        // The window opens 10 ms and closes 1000 ms after scheduling. setUpdateCurrent(true)
        // replaces a pending job with this tag, so only the latest user id is kept.
        new JobRequest.Builder("job_favorite_profile_update_notif")
                .setExecutionWindow(10, 1 * 1000L)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setRequirementsEnforced(true)
                .setUpdateCurrent(true)
                .setRequiresCharging(false)
                .setExtras(extras)
                .build()
                .schedule();
    }
}
