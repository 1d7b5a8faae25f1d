/*
 * Persisted job that replays an UpdateEvent. schedule serialises the event to JSON under
 * extra_update_evnt and queues a request. onRunJob checks login, parses the JSON back and passes
 * the event to the session's UpdateEventHandler.onUpdateEvent.
 */
package quaridor.connectlybase.data.handler;

import quaridor.connectlybase.ConnectlyBase;
import quaridor.connectlybase.data.AppComponent;
import quaridor.connectlybase.data.api.model.UpdateEvent;
import quaridor.connectlybase.utils.JsonUtils;

import android.text.TextUtils;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;

public class UpdateEventJob extends Job{

    @Override
    protected Result onRunJob(Params params) {

        // When the user is logged out, every pending ScheduleUpdateEventJob is cancelled, not just
        // this one.
        if (!ConnectlyBase.getInstance().getComponent().getDataStore().isLoggedIn()) {
            JobManager.instance().cancelAllForTag("ScheduleUpdateEventJob");
            return Result.FAILURE;
        }


        String data = params.getExtras().getString("extra_update_evnt", null);
        // An empty or missing payload, or JSON that parses to null, ends with FAILURE and no
        // retry.
        if(TextUtils.isEmpty(data)) return Result.FAILURE;

        UpdateEvent event = JsonUtils.fromJson(data, UpdateEvent.class);
        if(event == null) return Result.FAILURE;

        AppComponent component = ConnectlyBase.getInstance().getSession();
        if(component == null) return Result.FAILURE;

        // SUCCESS follows as soon as onUpdateEvent returns, and an exception thrown from it is not
        // caught here.
        component
                .getUpdateEventHandler()
                .onUpdateEvent(event);

        return Result.SUCCESS;
    }

    public static void schedule(final UpdateEvent event) {
        PersistableBundleCompat extras = new PersistableBundleCompat();
        extras.putString("extra_update_evnt", JsonUtils.toJson(event));

        // No backoff is set and onRunJob never returns RESCHEDULE, so a failed run is not retried.
        // Each call adds its own job.
        new JobRequest.Builder("ScheduleUpdateEventJob")
                .setExecutionWindow(10, 1 * 1000L)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setRequirementsEnforced(true)
                .setUpdateCurrent(false)
                .setRequiresCharging(false)
                .setPersisted(true)
                .setExtras(extras)
                .build()
                .schedule();
    }
}
