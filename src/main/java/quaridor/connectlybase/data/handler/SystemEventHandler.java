/*
 * Runs one server system event. handleEvent first unpacks the command data, then switches on the
 * command to switch logging on or off, upload logs, run a SQL statement or replace the custom API
 * and socket hosts. The four dependencies arrive by field injection through
 * SystemEventHandlerFactory, so handleEvent needs an injected instance. The database command posts
 * its DBQueryResult back under the event id from here, and the log upload receives that id too.
 */
package quaridor.connectlybase.data.handler;

import quaridor.connectlybase.data.LogManager;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.model.DBQuery;
import quaridor.connectlybase.data.api.model.DBQueryResult;
import quaridor.connectlybase.data.api.model.HostSettings;
import quaridor.connectlybase.data.api.model.SendEventResultRequest;
import quaridor.connectlybase.data.api.model.SystemEvent;
import quaridor.connectlybase.data.api.model.message.SendLogEvent;
import quaridor.connectlybase.data.provider.DatabaseHelper;
import quaridor.connectlybase.utils.AppHelper;
import quaridor.connectlybase.utils.JsonUtils;

import java.util.Locale;

import javax.inject.Inject;

import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Runs the commands the server sends as system events: switching the log on or off, uploading the
 * logs, running a database statement and changing the API and socket hosts. Compressed command
 * data is base64 of gzip.
 */
public class SystemEventHandler {

    @Inject
    ConnectlyApi restApi;
    @Inject
    DatabaseHelper dbQueryRunner;
    @Inject
    LogManager logManager;
    @Inject
    AppHelper hostSettingsManager;

    public void handleEvent(String eventId, SystemEvent event) {
        // The data is unpacked before the switch, even for commands that ignore it such as the log
        // toggles. An unknown command matches no case and nothing happens.
        String data = getCommandData(event);
        switch (event.getCommand()) {
            case SystemEvent.EVENT_LOG_ENABLE:
                logManager.setLoggingEnabled(true);
                break;
            case SystemEvent.EVENT_LOG_DISABLE:
                logManager.setLoggingEnabled(false);
                break;
            case SystemEvent.EVENT_SEND_LOG:
                logManager.uploadLogFiles(JsonUtils.fromJson(data, SendLogEvent.class), eventId);
                break;
            case SystemEvent.EVENT_DB_QUERY:
                runQuery(eventId, JsonUtils.fromJson(data, DBQuery.class));
                break;
            case SystemEvent.EVENT_HOST_SETTINGS:
                HostSettings hostSettings = JsonUtils.fromJson(data, HostSettings.class);
                // If parsing yields null, the current hosts stay as they are.
                if (hostSettings != null) {
                    hostSettingsManager.setCustomHosts(hostSettings.getApi(), hostSettings.getSocket());
                }
                break;
        }
    }

    /**
     * A SELECT (or PRAGMA) returns its rows; any other statement only whether it ran.
     */
    private void runQuery(String eventId, DBQuery query) {
        // For a missing query or SQL text, nothing is sent back, so the server gets no result for
        // that event id.
        if (query == null || query.getSql() == null) {
            return;
        }
        String sql = query.getSql().trim().toLowerCase(Locale.US);
        DBQueryResult result = sql.startsWith("select") || sql.startsWith("pragma")
                ? dbQueryRunner.querySql(query) : dbQueryRunner.executeSql(query);
        // observeOn(newThread) moves only the callbacks. A success is ignored, and a failure is
        // logged as a warning and not retried.
        restApi.sendPushNotificationResult(new SendEventResultRequest<>(eventId, result))
                .observeOn(Schedulers.newThread())
                .subscribe(response -> {
                }, throwable -> Timber.w((Throwable) throwable, "send query result failed"));
    }

    private static String getCommandData(SystemEvent event) {
        String data = event.getCommandData();
        // Data that is null, or not marked COMMAND_DATA_TYPE_COMPRESSED, is returned unchanged;
        // only compressed data is decoded from base64 gzip.
        if (data == null || event.getCommandDataType() != SystemEvent.COMMAND_DATA_TYPE_COMPRESSED) {
            return data;
        }
        return JsonUtils.decodeGzipBase64(data);
    }
}
