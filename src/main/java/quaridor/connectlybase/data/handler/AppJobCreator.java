package quaridor.connectlybase.data.handler;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

/**
 * Builds the job that a scheduled request's tag names; null for an unknown tag.
 */
public class AppJobCreator implements JobCreator {

    @Override
    public Job create(String tag) {
        switch (tag) {
            case "job_schedule":
                return new SchedulerJob();
            case "ScheduleUpdateEventJob":
                return new UpdateEventJob();
            case "job_favorite_profile_update_notif":
                return new ProfileUpdateJob();
            default:
                return null;
        }
    }
}
