/*
 * Background job that runs only when debug mode is on and storage can be written. It then calls
 * backupDatabase with yesterday's start time, clears the log store and calls deleteOldLogs with 7.
 * schedule sets an inexact daily repeating alarm from tomorrow's start, and cancel removes it.
 * Both use the same PendingIntent, so a new alarm replaces the old one instead of adding to it.
 */
package quaridor.connectlybase.ui.log;

import quaridor.connectlybase.AppComponent;
import quaridor.connectlybase.ConnectlyBase;
import quaridor.connectlybase.data.LogManager;
import quaridor.connectlybase.data.provider.LogStore;
import quaridor.connectlybase.utils.DateTimeUtils;
import quaridor.connectlybase.utils.PermissionRequester;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class SaveLogService extends IntentService {
    private AppComponent appComponent;
    public SaveLogService() {
        super("SaveLogService");
    }

    @Override public void onCreate() {
        super.onCreate();
        // Fetched once per service instance and used for every intent that instance handles.
        appComponent = ConnectlyBase.getInstance().getComponent();
    }

    @Override protected void onHandleIntent(Intent intent) {
        // If either check fails, the intent is ignored and the alarm still fires the next day.
        if (appComponent.getResourceHelper().isDebugModeEnabled())
            if (PermissionRequester.canWriteStorage(this)) {
                LogManager logHelper = appComponent.getDatabaseHelper();
                LogStore logStore = appComponent.getProviderHelper();
                Calendar startDate = DateTimeUtils.getYesterdayStart();
                // backupDatabase runs before clearLogs, so it is called while the store still
                // holds its entries.
                logHelper.backupDatabase(startDate.getTimeInMillis());
                logStore.clearLogs();

                logHelper.deleteOldLogs(7);
            }
    }

    public static void schedule(Context context) {
        PendingIntent pendingIntent = createPendingIntent(context);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancelling first drops any earlier alarm for an equal PendingIntent, so calling schedule
        // again leaves only one alarm.
        alarmManager.cancel(pendingIntent);

        Calendar dateTime = DateTimeUtils.getTomorrowStart();
        // RTC uses wall-clock time and does not wake the device; inexact repeating lets the system
        // shift delivery.
        alarmManager.setInexactRepeating(AlarmManager.RTC, dateTime.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    private static PendingIntent createPendingIntent(Context context) {
        Intent intent = new Intent(context, SaveLogService.class);
        // The same request code and target intent give every call an equal PendingIntent;
        // FLAG_UPDATE_CURRENT reuses an existing one and updates its extras.
        return PendingIntent.getService(context, 304, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static void cancel(Context context) {
        PendingIntent pendingIntent = createPendingIntent(context);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }
}
