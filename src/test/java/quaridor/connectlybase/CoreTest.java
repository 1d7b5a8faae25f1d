package quaridor.connectlybase;

import android.app.Service;
import android.app.job.JobParameters;
import android.content.Intent;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.v21.PlatformJobService;

import java.lang.reflect.Field;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import quaridor.connectlybase.data.AppComponent;
import quaridor.testing.AppTest;
import quaridor.testing.ServerUser;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the core's tests (services, socket, handlers, jobs, providers): the app as it starts
 * (AppTest), plus the parts of the system Robolectric leaves to the test: the job scheduler running
 * the app's android-job requests, and a push delivered to the app's push service.
 */
@Config(application = CoreTest.CoreApp.class)
public abstract class CoreTest extends AppTest {

    protected static final String ASHA = "9000000001";
    protected static final String RAVI = "9000000002";

    /**
     * The app's Application as AppTest starts it; android-job's JobManager is a process-wide
     * singleton holding the first Application, so a new process (a new test) starts without it.
     */
    public static class CoreApp extends AppTest.HostedApp {
        @Override
        public void onCreate() {
            try {
                Field instance = JobManager.class.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }
    }

    /** The logged-in user's session component. */
    protected static AppComponent session() {
        return ConnectlyBase.getInstance().getSession();
    }

    /** The pending android-job requests of this tag. */
    protected static Set<JobRequest> jobs(String tag) {
        return JobManager.instance().getAllJobRequestsForTag(tag);
    }

    /**
     * The job scheduler's part: starts each pending request of the tag in the library's job
     * service, as JobScheduler does when the request's conditions are met, and waits for the jobs
     * to finish.
     */
    protected void runJobs(String tag) {
        for (JobRequest request : jobs(tag)) {
            PlatformJobService service = Robolectric.buildService(PlatformJobService.class).create().get();
            service.onStartJob(new JobParameters(null, null, request.getJobId(), null, null, null, 0,
                    false, false, false, null, null, null));
            waitFor("job " + request.getJobId() + " (" + tag + ") to finish", () -> {
                Job job = JobManager.instance().getJob(request.getJobId());
                return job != null && job.isFinished();
            });
        }
    }

    /**
     * The system's part that Robolectric leaves out: starts the app's services that the app has
     * asked to start since the last call (startService), as Android does.
     */
    protected static void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A push as the push service hands it to the app: the data of a server event. */
    protected static void push(String event, String data, String eventId) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        intent.putExtra("event", event);
        intent.putExtra("data", data);
        intent.putExtra("serverTime", String.valueOf(System.currentTimeMillis()));
        intent.putExtra("eventId", eventId);
        startPushService(intent);
    }

    /** The push service's report that pushes were dropped on the way. */
    protected static void pushesDropped() {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        intent.putExtra("message_type", "deleted_messages");
        startPushService(intent);
    }

    private static void startPushService(Intent intent) {
        intent.setClass(app(), quaridor.connectlybase.data.firebase.MyFirebaseMessagingService.class);
        Robolectric.buildService(quaridor.connectlybase.data.firebase.MyFirebaseMessagingService.class, intent)
                .create().startCommand(0, 1);
    }

    /** A text message (type 10) of a personal chat (type 1), as a phone sends it on the socket. */
    /** Whether the user has received this event with a payload containing the text. */
    protected static boolean received(ServerUser user, String event, String text) {
        synchronized (user.received) {
            for (String[] r : user.received) {
                if (r[0].equals(event) && r[1] != null && r[1].contains(text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the server's log holds a line containing this. */
    protected static boolean logged(String part) {
        return server.log().stream().anyMatch(line -> line.contains(part));
    }

    protected static long logCount(String part) {
        return server.log().stream().filter(line -> line.contains(part)).count();
    }
}
