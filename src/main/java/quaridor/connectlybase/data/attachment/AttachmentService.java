/*
 * Runs queued attachment uploads and downloads one at a time on a background thread inside a
 * started service. A static queue and a worker flag are shared by all callers under one lock.
 * enqueue adds a task and starts the service only when no worker is flagged. Each start spawns a
 * thread that keeps taking the head of the queue until it is empty or the user is logged out, then
 * stops the service. A download streams the URL to a local path and records that path in the
 * stored message. An upload posts a multipart request and writes the returned URL into the
 * message, sending it over the socket once every attachment has a URL; progress and message
 * changes reach the event bus through the injected handler.
 */
package quaridor.connectlybase.data.attachment;

import quaridor.connectlybase.ConnectlyBase;
import quaridor.connectlybase.data.HandlerBus;
import quaridor.connectlybase.data.UserSession;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.ProgressRequestBody;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.event.AttachmentTaskProgressEvent;
import quaridor.connectlybase.data.api.model.event.DownloadResourceEvent;
import quaridor.connectlybase.data.api.model.event.UpdateMessageEvent;
import quaridor.connectlybase.data.api.model.message.AttachmentMessage;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.api.model.message.PostMessage;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.socket.SocketManager;
import quaridor.connectlybase.utils.AppPreferences;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.FileUtils;
import quaridor.connectlybase.utils.JsonUtils;
import quaridor.connectlybase.utils.TimeUtils;
import com.google.gson.reflect.TypeToken;
import timber.log.Timber;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public class AttachmentService extends Service {

    /**
     * Tasks stay in this list while they are being transferred and leave it only through
     * removeTask or cancelPending, so the head is the task in progress.
     */
    private static final List<TransferTask> pendingTasks = new ArrayList<>();

    /**
     * True while a worker loop is running or has been requested. Guarded by pendingTasks.
     */
    private static boolean workerRunning;

    @Inject
    ConnectlyApi api;
    @Inject
    MessageProvider messageStore;
    @Inject
    HandlerBus eventBus;
    @Inject
    SocketManager socket;
    @Inject
    Handler handler;
    @Inject
    AppPreferences miscUtils;
    @Inject
    AttachmentDownloader validator;
    /**
     * Read directly from the app component rather than injected, because onCreate needs it before
     * deciding whether to inject.
     */
    UserSession session;

    /**
     * Last reported percent, shared by all tasks of this instance; it is reset to 0 after each
     * success or failure so the next transfer reports from the start.
     */
    int lastProgress = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        this.session = ConnectlyBase.getInstance().getComponent().getDataStore();
        // When logged out, the service stops without injecting. A started worker then sees the
        // logged-out session in nextTask and exits before touching any injected field.
        if (session.isLoggedIn()) {
            AttachmentComponent component = AttachmentComponent2.builder()
                    .appDependencies(ConnectlyBase.getInstance().getSession())
                    .build();
            component.inject(this);
        } else
            stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Each start command spawns a new thread; enqueue only starts the service while
        // workerRunning is false, which keeps a single loop running.
        startWorker();
        // With START_NOT_STICKY the system does not recreate the service after killing it; the
        // static queue is lost with the process in any case.
        return START_NOT_STICKY;
    }

    private void startWorker() {
        new Thread("AttachmentService") {
            @Override
            public void run() {
                while (true) {
                    TransferTask task = nextTask();
                    if (task == null)
                        break;

                    if (task.isUpload) {
                        uploadFile(task);
                    } else
                        downloadFile(task);
                }
                // Reached only after nextTask has cleared workerRunning, so the next enqueue
                // starts the service again.
                stopSelf();
            }
        }.start();
    }

    /**
     * Returns the head without removing it, so a task that is never removed would be returned
     * again. workerRunning is cleared under the same lock that enqueue checks, so a task added
     * after this decision starts a fresh worker.
     */
    private TransferTask nextTask() {
        synchronized (pendingTasks) {
            if (pendingTasks.isEmpty() || !session.isLoggedIn()) {
                workerRunning = false;
                return null;
            }
            return pendingTasks.get(0);
        }
    }

    /**
     * The file at filePath is sent as a multipart upload, and the result is applied to the message
     * messageId once the upload succeeds.
     */
    public static void enqueueUpload(Context context, String messageId, String filePath, String attachmentId) {
        TransferTask task = new TransferTask();
        task.localPath = filePath;
        task.messageId = messageId;
        task.attachmentId = attachmentId;
        task.isUpload = true;
        enqueue(context, task);
    }

    /**
     * The download is written to outgoingFTFile. A non-null resourceId also makes a
     * DownloadResourceEvent fire when the download finishes.
     */
    public static void enqueueDownload(Context context, String messageId, String attachmentId, String resourceId, String downloadUrl, String mimeType, String outgoingFTFile) {
        TransferTask task = new TransferTask();
        task.sourceUrl = downloadUrl;
        task.messageId = messageId;
        task.attachmentId = attachmentId;
        task.isUpload = false;
        task.contentType = mimeType;
        task.localPath = outgoingFTFile;
        task.resourceId = resourceId;
        enqueue(context, task);
    }

    private static void enqueue(Context context, TransferTask task) {
        synchronized (pendingTasks) {
            // The service is started only when no worker is running. Later tasks are
            // picked up by the worker loop that is already running.
            boolean hasTask = workerRunning;
            pendingTasks.add(task);
            if (!hasTask) {
                context.startService(new Intent(context, AttachmentService.class));
                // The flag is set inside the lock, so concurrent enqueues start the service at
                // most once until the worker clears it.
                workerRunning = true;
            }
        }
    }

    /**
     * True also for the task currently being transferred, since it stays queued until it finishes;
     * tasks with a null id never match.
     */
    public static boolean isPending(String attachmentId) {
        synchronized (pendingTasks) {
            for (int i = 0; i < pendingTasks.size(); i++) {
                TransferTask task = pendingTasks.get(i);
                if (task.attachmentId != null && task.attachmentId.equals(attachmentId)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Returns a new list filled under the lock, so callers can iterate it without holding
     * pendingTasks.
     */
    public static List<TransferTask> getPendingTasks(String attachmentId) {
        List<TransferTask> tasks = new ArrayList<>();
        synchronized (pendingTasks) {
            for (int i = 0; i < pendingTasks.size(); i++) {
                TransferTask task = pendingTasks.get(i);
                if (task.attachmentId != null && task.attachmentId.equals(attachmentId)) {
                    tasks.add(task);
                }
            }

        }
        return tasks;
    }

    /**
     * Only the first matching task is cancelled and removed; other tasks with the same id stay
     * queued. If that task is in progress, the worker notices the flag in the download read loop
     * or the upload progress callback.
     */
    public static void cancelPending(String attachmentId) {
        synchronized (pendingTasks) {
            for (int i = 0; i < pendingTasks.size(); i++) {
                TransferTask task = pendingTasks.get(i);
                if (task.attachmentId != null && task.attachmentId.equals(attachmentId)) {
                    task.cancelled = true;
                    pendingTasks.remove(task);
                    break;
                }
            }

        }
    }

    private void downloadFile(TransferTask task) {
        // A path without a parent makes getParent return null; new File(null) then throws, and the
        // outer catch hands the task to handleFailure.
        File downFile = new File(task.localPath);
        try {
            File dest = new File(downFile.getParent());
            dest.mkdirs();

            URL url = new URL(AppUtils.replaceImageWidthLast(task.sourceUrl));

            URLConnection connection = url.openConnection();
            connection.connect();
            // getting file length
            int lenghtOfFile = connection.getContentLength();
            Timber.d("File length %d", lenghtOfFile);

            // input stream to read file
            InputStream input = connection.getInputStream();

            // Output stream to write file
            OutputStream output;
            // The output stream is opened outside the finally below, so the input must be closed
            // here before the exception is rethrown.
            try {
                output = new FileOutputStream(downFile);
            } catch (Exception e) {
                input.close();
                throw e;
            }
            byte data[] = new byte[4096];

            long total = 0;

            int oldPercent = -1;
            long lastTime = TimeUtils.now();

            int percent = 0;
            try {
                int count;
                while ((count = input.read(data)) != -1) {
                    // Cancellation is checked once per 4096-byte chunk; the exception passes
                    // through the finally, which closes both streams, and ends in handleFailure.
                    if (task.cancelled)
                        throw new IllegalStateException("task is cancelled");
                    total += count;
                    // publishing the progress....
                    percent = (int) ((total * 100) / lenghtOfFile);
                    // A report needs a changed percent and more than 100 ms since the last one;
                    // reportProgress then also drops rises under 2 points.
                    if (oldPercent != percent && TimeUtils.now() - lastTime > 100) {
                        lastTime = TimeUtils.now();
                        reportProgress(task.messageId, task.attachmentId, percent);
                        oldPercent = percent;
                    }

                    // writing data to file
                    output.write(data, 0, count);
                }
            } finally {
                // The nested finally blocks close the output and then the input even when flush or
                // close throws.
                try {
                    output.flush();
                } finally {
                    try {
                        output.close();
                    } finally {
                        input.close();
                    }
                }

            }

            lastProgress = 0;
            // The message is updated while the task is still queued, and the task is removed only
            // afterwards; an exception in processTask leads to handleFailure.
            processTask(task);
            removeTask(task);
        } catch (Exception e) {
            e.printStackTrace();
            handleFailure(task);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void uploadFile(final TransferTask task) {
        File attachment = new File(task.localPath);
        Map attachMap = new HashMap<>();

        try {
            // The flag is shared with ProgressRequestBody; reportUploadProgress raises it once the
            // task is cancelled.
            AtomicBoolean stopFlag = new AtomicBoolean(false);
            ProgressRequestBody fileRa = new ProgressRequestBody(attachment, stopFlag, percent -> reportUploadProgress(task, stopFlag, percent));

            // the part key also carries the multipart file name
            attachMap.put("file\"; filename=\"" + attachment.getName(), fileRa);

            // The worker thread blocks here until the first response arrives, so only one transfer
            // runs at a time.
            RestResponse<String> response = (RestResponse) api.uploadAttachment(attachMap).toBlocking().first();
            if (response.isSuccessful()) {
                lastProgress = 0;
                // A task cancelled while its request was finishing is dropped through
                // handleFailure even though the server accepted the file.
                if (!task.cancelled) {
                    String fileUrl = response.getBody();
                    // One uploaded URL serves every queued task with the same attachment id, and
                    // each of those tasks is removed after its message is updated.
                    applyUploadResults(getPendingTasks(task.attachmentId), fileUrl);
                } else
                    handleFailure(task);
            } else {
                Timber.d(response.getErrorMessage());
                handleFailure(task);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            handleFailure(task);
        }
    }

    /**
     * Called with upload percentages from ProgressRequestBody; cancellation only raises the stop
     * flag, and the percent is still passed to reportProgress.
     */
    void reportUploadProgress(TransferTask task, AtomicBoolean stopFlag, int percent) {
        if (task.cancelled)
            stopFlag.set(true);
        reportProgress(task.messageId, task.attachmentId, percent);
    }

    private void applyUploadResults(List<TransferTask> tasks, String fileUrl) {
        for (TransferTask task : tasks) {
            applyUploadResult(task, fileUrl);
            removeTask(task);
        }
    }

    /**
     * Type 11 with attachment type 8 is a file list, other type 11 messages carry a single file,
     * and type 92 is a post. Other types, and messages no longer in the store, are left unchanged.
     */
    private void applyUploadResult(TransferTask task, String fileUrl) {
        Message message = messageStore.getMessage(task.messageId);
        if (message == null)
            return;

        if (message.getMessageType() == 11) {
            TypeToken<AttachmentMessage<com.google.gson.JsonElement>> typeToken = new TypeToken<AttachmentMessage<com.google.gson.JsonElement>>() {
            };

            AttachmentMessage<com.google.gson.JsonElement> attachmentMessage = message.getMessageAs(typeToken);
            if (attachmentMessage.getAttachmentType() == 8) {
                updateFileListAttachment(task.attachmentId, fileUrl, message);
            } else {
                updateFileAttachment(task.attachmentId, fileUrl, message);
            }
        } else if (message.getMessageType() == 92) {

            updatePostAttachment(task.attachmentId, fileUrl, message);
        }
    }

    /**
     * The stored message is serialized before the offline path is cleared. The local copy keeps
     * its path, while the socket copy goes out without it.
     */
    private void updateFileAttachment(String attachmentId, String fileUrl, Message message) {
        TypeToken<AttachmentMessage<AttachmentMessage.File>> typeToken = new TypeToken<AttachmentMessage<AttachmentMessage.File>>() {
        };
        AttachmentMessage<AttachmentMessage.File> attachmentMessage = JsonUtils.fromJson(message.getMessage(), typeToken);
        if (attachmentMessage.getAttachment().getId().equals(attachmentId)) {
            attachmentMessage.getAttachment().setUrl(fileUrl);
            message.setMessage(JsonUtils.toJson(attachmentMessage));
            messageStore.updateMessage(message);
            handler.post(() -> notifyMessageChanged(message));
            Message messageCopy = message.copy();
            attachmentMessage.getAttachment().setOfflinePath(null);
            messageCopy.setMessage(JsonUtils.toJson(attachmentMessage));
            socket.sendMessage("msg_common", messageCopy);
        }
    }

    void notifyMessageChanged(Message message) {
        eventBus.dispatchEvent(new UpdateMessageEvent(message));
    }

    /**
     * complete stays true only if every entry has a URL after this update. For example, with 3
     * files and 2 uploaded nothing is sent; the upload of the third sends the message.
     */
    private void updateFileListAttachment(String attachmentId, String fileUrl, Message message) {
        TypeToken<AttachmentMessage<List<AttachmentMessage.File>>> typeToken = new TypeToken<AttachmentMessage<List<AttachmentMessage.File>>>() {
        };

        AttachmentMessage<List<AttachmentMessage.File>> attachmentMessage = message.getMessageAs(typeToken);
        boolean complete = true;
        for (AttachmentMessage.File attachment : attachmentMessage.getAttachment()) {
            if (attachmentId.equals(attachment.getId())) {
                attachment.setUrl(fileUrl);
                message.setMessage(JsonUtils.toJson(attachmentMessage));
                messageStore.updateMessage(message);
                handler.post(() -> notifyMessageSynced(message));
            }
            complete &= attachment.hasUrl();
        }
        if (complete) {
            Message messageCopy = message.copy();
            for (AttachmentMessage.File attachment : attachmentMessage.getAttachment()) {
                attachment.setOfflinePath(null);
            }
            messageCopy.setMessage(JsonUtils.toJson(attachmentMessage));
            socket.sendMessage("msg_common", messageCopy);
        }
    }

    void notifyMessageSynced(Message message) {
        eventBus.dispatchEvent(new UpdateMessageEvent(message));
    }

    /**
     * Same flow as the file list, but for post attachments, sent over the socket as "msg_92".
     */
    private void updatePostAttachment(String attachmentId, String fileUrl, Message message) {
        PostMessage postMessage = message.getMessageAs(PostMessage.class);

        boolean complete = true;
        for (PostMessage.Attachment attachment : postMessage.getAttachments()) {
            if (attachmentId.equals(attachment.getId())) {
                attachment.setUrl(fileUrl);
                message.setMessage(JsonUtils.toJson(postMessage));
                messageStore.updateMessage(message);
                handler.post(() -> notifyMessageFailed(message));
            }
            complete &= attachment.hasUrl();
        }

        if (complete) {
            Message messageCopy = message.copy();
            for (PostMessage.Attachment attachment : postMessage.getAttachments()) {
                attachment.setOfflinePath(null);
            }
            messageCopy.setMessage(JsonUtils.toJson(postMessage));
            socket.sendMessage("msg_92", messageCopy);
        }
    }

    void notifyMessageFailed(Message message) {
        eventBus.dispatchEvent(new UpdateMessageEvent(message));
    }

    /**
     * The resource event is posted before the message lookup, so it fires even when the message is
     * no longer stored.
     */
    private void processTask(TransferTask task) {

        if (task.resourceId != null) {
            handler.post(() -> postDownloadEvent(task));
        }

        Message message = messageStore.getMessage(task.messageId);
        if (message != null) {

            if (message.getMessageType() == 11) {
                TypeToken<AttachmentMessage<com.google.gson.JsonElement>> typeToken = new TypeToken<AttachmentMessage<com.google.gson.JsonElement>>() {
                };

                AttachmentMessage<com.google.gson.JsonElement> attachmentMessage = message.getMessageAs(typeToken);
                if (attachmentMessage.getAttachmentType() == 8) {
                    markFileListDownloaded(task, message);
                } else {
                    markFileDownloaded(task, message);
                }
            } else if (message.getMessageType() == 92) {
                markPostAttachmentDownloaded(task, message);
            }
        }
    }

    private void postDownloadEvent(TransferTask task) {
        eventBus.dispatchEvent(new DownloadResourceEvent(task.resourceId, task.localPath));
    }

    /**
     * Sets the offline path on the single attachment without comparing ids, then stores the
     * message, notifies listeners and passes the path to FileUtils.scanFiles.
     */
    private void markFileDownloaded(TransferTask task, Message message) {
        TypeToken<AttachmentMessage<AttachmentMessage.File>> typeToken = new TypeToken<AttachmentMessage<AttachmentMessage.File>>() {
        };
        AttachmentMessage<AttachmentMessage.File> attachmentMessage = JsonUtils.fromJson(message.getMessage(), typeToken);
        attachmentMessage.getAttachment().setOfflinePath(task.localPath);
        message.setMessage(JsonUtils.toJson(attachmentMessage));
        messageStore.updateMessage(message);
        handler.post(() -> notifyMessageCompleted(message));
        FileUtils.scanFiles(getApplicationContext(), new String[]{task.localPath});
    }

    void notifyMessageCompleted(Message message) {
        eventBus.dispatchEvent(new UpdateMessageEvent(message));
    }

    private void markFileListDownloaded(TransferTask task, Message message) {
        TypeToken<AttachmentMessage<List<AttachmentMessage.File>>> typeToken = new TypeToken<AttachmentMessage<List<AttachmentMessage.File>>>() {
        };

        AttachmentMessage<List<AttachmentMessage.File>> attachmentMessage = message.getMessageAs(typeToken);
        for (AttachmentMessage.File attachment : attachmentMessage.getAttachment()) {
            // Only the first entry whose id matches is updated, because of the break. A null task
            // id throws here, and downloadFile's catch then treats the task as failed.
            if (task.attachmentId.equals(attachment.getId())) {
                attachment.setOfflinePath(task.localPath);
                message.setMessage(JsonUtils.toJson(attachmentMessage));
                messageStore.updateMessage(message);
                handler.post(() -> notifyMessageReset(message));
                FileUtils.scanFiles(getApplicationContext(), new String[]{task.localPath});
                break;
            }

        }
    }

    void notifyMessageReset(Message message) {
        eventBus.dispatchEvent(new UpdateMessageEvent(message));
    }

    private void markPostAttachmentDownloaded(TransferTask task, Message message) {
        PostMessage postMessage = message.getMessageAs(PostMessage.class);

        for (PostMessage.Attachment attachment : postMessage.getAttachments()) {
            if (task.attachmentId.equals(attachment.getId())) {
                attachment.setOfflinePath(task.localPath);
                message.setMessage(JsonUtils.toJson(postMessage));
                messageStore.updateMessage(message);
                handler.post(() -> notifyMessageReady(message));
                FileUtils.scanFiles(getApplicationContext(), new String[]{task.localPath});
                break;
            }
        }
    }

    void notifyMessageReady(Message message) {
        eventBus.dispatchEvent(new UpdateMessageEvent(message));
    }

    /**
     * Posting progress 0 lets listeners reset their display for this attachment after any failure
     * or cancellation.
     */
    private void handleFailure(TransferTask task) {
        removeTask(task);
        lastProgress = 0;
        handler.post(() -> postProgressEvent(task.messageId, task.attachmentId, 0));
    }

    void removeTask(TransferTask task) {
        synchronized (pendingTasks) {
            pendingTasks.remove(task);
        }
    }

    private void reportProgress(String messageId, String attachmentId, int percent) {
        // Only rises of at least 2 points are posted: with lastProgress 10, a percent of 11 is
        // dropped and 12 is sent. A falling percent is never reported.
        if (percent - lastProgress >= 2) {
            // posted through the handler since this runs on the worker thread
            handler.post(() -> postProgressEvent(messageId, attachmentId, percent));
            lastProgress = percent;
        }
    }

    void postProgressEvent(String messageId, String attachmentId, int percent) {
        eventBus.dispatchEvent(new AttachmentTaskProgressEvent(messageId, attachmentId, percent));
    }

    /**
     * Instances are created only by enqueueUpload and enqueueDownload. A download uses sourceUrl
     * and resourceId, while an upload needs only localPath, messageId and attachmentId.
     */
    static class TransferTask {
        String attachmentId;
        String localPath;
        String messageId;
        boolean isUpload;
        String sourceUrl;
        String contentType;
        String resourceId;
        /**
         * Volatile because cancelPending writes it on the caller's thread while the worker thread
         * reads it during the transfer.
         */
        volatile boolean cancelled;

        private TransferTask() {
        }

        @Override
        public String toString() {
            return JsonUtils.toJson(this);
        }
    }
}
