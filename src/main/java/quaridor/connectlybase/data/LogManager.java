/*
 * Controls debug logging through Timber trees and the SaveLogService schedule. It also collects
 * log files for a remote event, uploads them as one zip and reports the uploaded file id, or null,
 * back to the API. backupDatabase copies the log database into the log directory before each
 * upload, so the copy is among the files that can be sent. deleteOldLogs prunes zip files in that
 * directory so that only the newest ones stay. Collaborators arrive by field injection, so the
 * public methods assume injection has already happened.
 */
package quaridor.connectlybase.data;

import quaridor.connectlybase.AppConfig;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.SendEventResultRequest;
import quaridor.connectlybase.data.api.model.message.SendLogEvent;
import quaridor.connectlybase.data.provider.LogDatabaseHelper;
import quaridor.connectlybase.ui.log.FileLogTree;
import quaridor.connectlybase.ui.log.SaveLogService;
import quaridor.connectlybase.ui.log.ToastLogTree;
import quaridor.connectlybase.utils.AppPreferences;
import quaridor.connectlybase.utils.DateTimeUtils;
import quaridor.connectlybase.utils.FileUtils;
import quaridor.connectlybase.utils.TimeUtils;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;

/**
 * A single instance per graph; the trees planted by this class are global to Timber.
 */
@Singleton
public class LogManager {
    @Inject
    AppPreferences utils;
    @Inject
    Context context;
    @Inject
    FileLogTree logService;
    @Inject
    ToastLogTree logActivity;
    @Inject
    LogDatabaseHelper fileProvider;
    @Inject
    ConnectlyApi apiService;

    @Inject
    LogManager() {
    }

    /**
     * Order matters when enabling: enableLogging() sets the debug flag first, so the check inside
     * startDebugLogging() passes and the toast tree is also planted.
     */
    public void setLoggingEnabled(boolean enabled) {
        if (enabled) {
            enableLogging();
            startDebugLogging();
        } else {
            disableLogging();
            stopDebugLogging();
        }
    }

    /**
     * Saves the flag, starts file logging and schedules the periodic saving service.
     */
    public void enableLogging() {
        utils.setDebugModeEnabled(true);
        timber.log.Timber.plant(logService);
        SaveLogService.schedule(context);
    }

    /**
     * Clears the flag before removing the file tree and cancelling the save schedule.
     */
    public void disableLogging() {
        utils.setDebugModeEnabled(false);
        try {
            timber.log.Timber.uproot(logService);
        } catch (IllegalArgumentException e2) {
            // the tree was not planted
        }
        SaveLogService.cancel(context);
    }

    public void startDebugLogging() {
        // Plants the toast tree only while the saved debug flag is on, so calling this alone with
        // logging off does nothing.
        if (utils.isDebugModeEnabled()) {
            timber.log.Timber.plant(logActivity);
        }
    }

    public void stopDebugLogging() {
        try {
            timber.log.Timber.uproot(logActivity);
        } catch (IllegalArgumentException e2) {
            // the tree was not planted
        }
    }

    /**
     * Sends logs for a remote event: with an event, only files whose names contain one of its
     * formatted day starts; with null, every file in the log directory.
     */
    public void uploadLogFiles(SendLogEvent event, String eventId) {
        backupDatabase(TimeUtils.now());
        File logDir = fileProvider.getLogDir();
        String newLogDir = FileUtils.getFileName(logDir);
        // listFiles() returns null if the directory cannot be read; then nothing is zipped and no
        // result is reported.
        File[] files = logDir.listFiles();
        if (files != null) {
            List<File> filesToSave = new ArrayList<>();
            if (event != null) {
                List<String> dates = new ArrayList<>();
                for (Long l : event.getDayStarts()) {
                    dates.add(formatTimestamp(l));
                }
                for (File file : files) {
                    // The break stops at the first matching date, so a file whose name contains
                    // two requested dates is added only once.
                    for (String fileDate : dates) {
                        if (file.getName().contains(fileDate)) {
                            filesToSave.add(file);
                            break;
                        }
                    }
                }
            } else {
                filesToSave.addAll(Arrays.asList(files));
            }
            // When no file matches, the event still gets an answer, with a null file id.
            if (filesToSave.isEmpty()) {
                sendLogRequest(null, eventId);
            } else {
                // The zip is named after the log directory's base name; for a directory named logs
                // it becomes logs.zip under AppConfig.storagePath.
                File zip = new File(
                        AppConfig.storagePath + File.separator
                                + org.apache.commons.io.FilenameUtils.getBaseName(newLogDir) + ".zip");
                FileUtils.zip(filesToSave.toArray(new File[filesToSave.size()]),
                        zip.getAbsolutePath());
                uploadFile(zip, eventId);
            }
        }
    }

    /**
     * Uploads one file as a multipart part, deletes it when the call ends, then hands the response
     * to ResponseCallback with this manager and the event id.
     */
    private void uploadFile(File file, String remoteEventId) {
        Map<String, RequestBody> map = new HashMap<>();
        // the part name carries the file name of the multipart upload
        map.put("file\"; filename=\"" + file.getName(), RequestBody
                .create(MediaType.parse(FileUtils.getMimeType(file.getPath())), file));
        apiService.uploadAttachment(map)
                .observeOn(Schedulers.newThread())
                .doOnTerminate(DeleteFileAction.create(file))
                .subscribe(ResponseCallback.create(this, remoteEventId), ErrorLogger.getInstance())
        ;
    }

    static void deleteFile(File oldFile) {
        // The boolean result of delete() is ignored, so a failed delete is silent.
        oldFile.delete();
    }

    /**
     * Takes the uploaded file's id from the response data (cast to String) and reports it for the
     * event.
     */
    void sendLogFromResponse(String eventId, RestResponse door) {
        sendLogRequest((String) door.getData(), eventId);
    }

    static void logUploadError(Throwable throwable) {
        timber.log.Timber.w(throwable, "Upload log file failed");
    }

    private void sendLogRequest(String file42Id, String eventId) {
        /*report the uploaded file id (null when nothing was uploaded) for the event*/
        SendEventResultRequest.SendLogRequest sendLogRequest = new SendEventResultRequest.SendLogRequest(file42Id);
        SendEventResultRequest sendEventResultRequest = new SendEventResultRequest(eventId, sendLogRequest);
        // Result handling is passed to SuccessHandler and ErrorReporter, and the callbacks run on
        // a new thread.
        apiService.sendPushNotificationResult(sendEventResultRequest)
                .observeOn(Schedulers.newThread())
                .subscribe(SuccessHandler.getInstance(), ErrorReporter.getInstance());
    }

    /**
     * Only a failed response is logged, at debug level, with the server's message.
     */
    static void checkLogResponse(RestResponse doorResponse) {
        if (!doorResponse.isSuccess()) {
            timber.log.Timber
                    .d("send log file failed : " + doorResponse.getMessage());
        }
    }

    static void logSendError(Throwable throwable) {
        timber.log.Timber.w(throwable, "send log file failed");
    }

    /**
     * Copies the current log database file into the log directory as <formatted date>.db, then
     * prepares the copy with FileUtils.prepareLogFile.
     */
    public void backupDatabase(long uploadTime) {
        /*backup database file under a name made from the given time*/
        File fromDir = fileProvider.getLogDir();
        File uploadingShrinkedTempFile = fileProvider.getLogFile();
        File newFile = new File(fromDir.getAbsolutePath(), formatTimestamp(uploadTime) + ".db");
        /*copy database to new file*/
        FileUtils.copy(uploadingShrinkedTempFile, newFile);
        FileUtils.prepareLogFile(newFile);
    }

    /**
     * The same formatter names both the backups and the dates matched in uploadLogFiles, so a
     * backup made today matches a request for today's day start.
     */
    public String formatTimestamp(long time) {
        return DateTimeUtils.formatDashedDate(time);
    }

    /**
     * Keeps only the keepFileCount newest zip files in the log directory; keepFileCount must not
     * be negative, because a negative start index makes get() throw.
     */
    public void deleteOldLogs(int keepFileCount) {
        File logDir = fileProvider.getLogDir();
        List<File> files = FileUtils.listFiles(logDir, ".zip");
        Collections.sort(files, new Comparator() {
            @Override
            public int compare(Object v1, Object v2) {
                return compareByModified((File) v1, (File) v2);
            }

            public int compareByModified(File f1, File f2) {
                // Sorts newest first: for A modified at 100 and B at 200, compare(A, B) sees diff
                // 100 and returns 1, so A goes after B.
                long diff = f2.lastModified() - f1.lastModified();
                if (diff > 0) {
                    return 1;
                } else if (diff < 0) {
                    return -1;
                }
                return 0;
            }
        });
        // With five zips and keepFileCount 3, indexes 3 and 4, the two oldest, are deleted; when
        // the count is at least the size, nothing is deleted.
        for (int i = keepFileCount; i < files.size(); i++) {
            File file = files.get(i);
            file.delete();
        }
    }


}
