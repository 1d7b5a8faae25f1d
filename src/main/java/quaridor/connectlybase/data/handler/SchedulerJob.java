/*
 * Persisted background job that sends one raw socket event to the server. schedule stores the
 * event id, JSON payload and type in the extras. After checking login and session, onRunJob posts
 * the payload as application/json through ConnectlyApi.sendRawSocketEvent. A successful response
 * returns SUCCESS, and for type 11 also marks the message status as 1 through ChatEventHandler. A
 * server-side error returns FAILURE, while I/O problems return RESCHEDULE so android-job retries
 * with backoff.
 */
package quaridor.connectlybase.data.handler;

import quaridor.connectlybase.ConnectlyBase;
import quaridor.connectlybase.data.AppComponent;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.utils.AppUtils;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;

import timber.log.Timber;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.IOException;
import java.net.SocketException;

public class SchedulerJob extends Job  {

    @Override
    protected Result onRunJob(Params params) {

        // A logged-out user cancels every pending job tagged job_schedule, not only this one, so
        // all queued events are dropped.
        if (!ConnectlyBase.getInstance().getComponent().getDataStore().isLoggedIn()) {
            JobManager.instance().cancelAllForTag("job_schedule");
            return Result.FAILURE;
        }

        AppComponent appComponent = ConnectlyBase.getInstance().getSession();
        if(appComponent == null) return Result.FAILURE;

        ConnectlyApi api = appComponent.getApiService();
        RestResponse result;
        ChatEventHandler handler     = appComponent.getEventHandler();
        String data                  = params.getExtras().getString("extra_event_data", null);
        // The type defaults to 12 when it is absent, and only 11 triggers the status update.
        int type                     = params.getExtras().getInt("extra_type", 12);
        String eventId               = params.getExtras().getString("extra_event_id", null);
        Timber.d("Scheduler service run data %s", data);
        try{
            // A missing payload leaves data null, so getBytes throws NullPointerException. That
            // exception has no cause, so it falls to the generic catch and returns FAILURE.
            result = api.sendRawSocketEvent(
                    RequestBody.create(MediaType.parse("application/json"),
                            data.getBytes("UTF-8"))).toBlocking().single();
            Timber.d("Scheduler service response : " + result.isSuccess());
            if(result.isSuccess()){
                if(type == 11)
                    handler.updateMessageStatus(eventId, 1);
            }else {
                if(AppUtils.isAppInForeground(getContext()))
                    AppUtils.showServerErrorToast(getContext());
                Timber.d("Scheduler service response error : " + result.getError());
                return Result.FAILURE;
            }
        }catch (IOException e){
            return Result.RESCHEDULE;
        }catch (Exception e){
            // Blocking calls can wrap an I/O failure in another exception, so an exception whose
            // cause is a SocketException or IOException is still retried.
            if((e.getCause() instanceof SocketException) ||
                    (e.getCause() instanceof IOException)) {
                return Result.RESCHEDULE;
            }
            else {
                e.printStackTrace();
                if(AppUtils.isAppInForeground(getContext()))
                    AppUtils.showServerErrorToast(getContext());
                Timber.d("Scheduler service response error : " + e.toString());
                return Result.FAILURE;
            }
        }
        return Result.SUCCESS;
    }

    public static void schedule(String eventId, String eventData, int type) {
        PersistableBundleCompat extras = new PersistableBundleCompat();
        extras.putString("extra_event_id", eventId);
        extras.putString("extra_event_data", eventData);
        extras.putInt("extra_type", type);

        // Each call queues a separate job because setUpdateCurrent is false. The window is 1 to
        // 500 ms, and retries back off exponentially from 1000 ms, for example 1 s, 2 s, 4 s.
        new JobRequest.Builder("job_schedule")
                .setExecutionWindow(1, 500L)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setRequirementsEnforced(true)
                .setUpdateCurrent(false)
                .setPersisted(true)
                .setBackoffCriteria(1000L, JobRequest.BackoffPolicy.EXPONENTIAL)
                .setExtras(extras)
                .build()
                .schedule();
    }
}
