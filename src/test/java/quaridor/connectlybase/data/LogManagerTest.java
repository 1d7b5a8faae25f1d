/*
 * Drives the app's remote logging from a signed-in user. A pushed system_event turns logging on,
 * so lines written through Timber land in the Log table. SaveLogService, run with the Intent saved
 * in the daily alarm, writes yesterday's dated .db file into the log dir and leaves the table
 * empty. A send_log request, fetched by the catch-up after pushesDropped, makes the app upload a
 * zip; the test opens that zip from the URL in the app's report. A second push turns logging off,
 * and the test checks that the table stops growing and the daily alarm is gone. The helpers read
 * Robolectric's shadow AlarmManager and the Log table.
 */
package quaridor.connectlybase.data;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import quaridor.connectlybase.ConnectlyBase;
import quaridor.connectlybase.CoreTest;
import quaridor.connectlybase.ui.log.SaveLogService;
import quaridor.connectlybase.utils.DateTimeUtils;

import timber.log.Timber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The server switches the app's log file on, the daily alarm backs it up, and the server
 * asks for the logs of some days, which the app uploads and reports.
 */
public class LogManagerTest extends CoreTest {

    @Test
    public void theServerTurnsTheLogOnAndGetsTheDaysItAsksFor() throws Exception {
        // Signing in comes first because the log commands and the send_log request are addressed
        // to Asha's user id.
        signIn(ASHA);
        String asha = userId(ASHA);
        ConnectlyBase base = ConnectlyBase.getInstance();

        // The server's command comes by push.
        JsonObject enable = new JsonObject();
        enable.addProperty("command", "enable_log");
        enable.addProperty("commandDataType", 0);
        push("system_event", enable.toString(), "log-on");
        waitFor("the log switched on", () -> base.getComponent().getResourceHelper().isDebugModeEnabled());
        // The condition logs inside itself, so every poll writes a fresh line. The wait ends as
        // soon as any line written after the switch reaches the table, however long the switch
        // takes to act.
        waitFor("the line in the log table", () -> {
            Timber.i("a line for the log file");
            return logLines() > 0;
        });

        // The daily alarm: yesterday's log is saved as a file and the table starts again.
        PendingIntent daily = dailyAlarm();
        // Tomorrow's start is taken before the backup and the upload run, so the alarm's trigger
        // time can be compared with it at the end.
        Calendar tomorrow = DateTimeUtils.getTomorrowStart();
        // The alarm is never fired. Its saved Intent goes straight to a SaveLogService built by
        // Robolectric, and handleIntent runs the service on this thread, so the file exists as
        // soon as the call returns.
        Intent backup = shadowOf(daily).getSavedIntent();
        Robolectric.buildIntentService(SaveLogService.class, backup).create().handleIntent();
        String yesterday = DateTimeUtils.formatDashedDate(DateTimeUtils.getYesterdayStart().getTimeInMillis());
        File logDir = base.getComponent().getDatabaseProvider().getLogDir();
        // The backup file is named after yesterday's dashed date plus .db, the same name that is
        // looked for inside the uploaded zip below.
        assertTrue(new File(logDir, yesterday + ".db").exists());
        assertEquals(0, logLines());

        // The server asks for yesterday's and today's logs.
        JsonObject days = new JsonObject();
        // The range runs from yesterday's start to now, so it covers the backed-up day and today's
        // live table; that is why the zip must hold exactly two entries.
        days.addProperty("startTime", DateTimeUtils.getYesterdayStart().getTimeInMillis());
        days.addProperty("endTime", System.currentTimeMillis());
        // This one with the catch-up after the push service's report of dropped pushes.
        server.sendSystemEvent(asha, "send_log", days.toString());
        pushesDropped();
        // The first entry of eventResults is the app's report for this request; it says hasFile
        // and carries the URL the zip is downloaded from.
        waitFor("the report of the upload", () -> !server.eventResults().isEmpty());
        JsonObject report = server.eventResults().get(0).getAsJsonObject("data");
        assertTrue(report.get("hasFile").getAsBoolean());
        List<String> names = zipEntries(report.get("fileUrl").getAsString());
        assertTrue(names.toString(), names.contains(yesterday + ".db"));
        assertTrue(names.toString(), names.contains(DateTimeUtils.formatDashedDate(System.currentTimeMillis()) + ".db"));
        assertEquals(2, names.size());
        // After the backup and the upload, the alarm still triggers at the start of tomorrow that
        // was computed before the backup ran.
        assertEquals(tomorrow.getTimeInMillis(), alarmOf(daily).triggerAtTime);

        // The server switches the log off: no more lines, no more daily backup.
        JsonObject disable = new JsonObject();
        disable.addProperty("command", "disable_log");
        disable.addProperty("commandDataType", 0);
        push("system_event", disable.toString(), "log-off");
        // Both conditions are awaited together, because clearing the debug flag and cancelling the
        // daily alarm may each land after the push returns.
        waitFor("the log switched off", () -> !base.getComponent().getResourceHelper().isDebugModeEnabled()
                && alarms().stream().noneMatch(alarm -> daily.equals(alarm.operation)));
        // The count is taken after the switch-off, so the next Timber line would raise it if it
        // were still stored.
        long lines = logLines();
        Timber.i("a line after the log is off");
        assertEquals(lines, logLines());
    }

    /**
     * Counts the Log table's rows through the runtime-exception DAO, so no SQLException has to be
     * declared here.
     */
    private static long logLines() {
        return ConnectlyBase.getInstance().getComponent().getDatabaseProvider()
                .getRuntimeExceptionDao(quaridor.connectlybase.data.api.model.Log.class).countOf();
    }

    /** The repeating alarm the app set for SaveLogService. */
    private static PendingIntent dailyAlarm() {
        // Picks out the alarm by the component class of the Intent saved in its PendingIntent,
        // skips alarms with no operation, and asserts that it repeats every day.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms()) {
            if (alarm.operation != null && SaveLogService.class.getName().equals(
                    shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
                return alarm.operation;
            }
        }
        throw new AssertionError("no alarm for SaveLogService");
    }

    /**
     * Looks the alarm up again by PendingIntent equality, so the current trigger time is read
     * rather than the one seen when dailyAlarm ran.
     */
    private static ShadowAlarmManager.ScheduledAlarm alarmOf(PendingIntent operation) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms()) {
            if (operation.equals(alarm.operation)) {
                return alarm;
            }
        }
        throw new AssertionError("no alarm");
    }

    private static List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    /**
     * Streams the zip straight from the report's URL and collects each entry's name in archive
     * order; the entries' contents are never read.
     */
    private static List<String> zipEntries(String url) throws Exception {
        List<String> names = new ArrayList<>();
        try (InputStream in = new URL(url).openStream(); ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                names.add(entry.getName());
            }
        }
        assertNotNull(names);
        return names;
    }
}
