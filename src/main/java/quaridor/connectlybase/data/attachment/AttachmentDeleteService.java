/*
 * Clears the stored download state of file attachments in messages older than a cutoff set by the
 * media auto-delete setting. Each handled intent reads the setting from the session component and
 * turns it into a cutoff time with getCutoffMillis. It then asks the event provider for messages
 * with observeMessagesByStar(2, cutoff). For each valid attachment it resets the offline path and
 * progress, then writes the message back through the same provider. No files are removed here;
 * only the message JSON changes.
 */
package quaridor.connectlybase.data.attachment;

import quaridor.connectlybase.ConnectlyBase;
import quaridor.connectlybase.data.AppComponent;
import quaridor.connectlybase.data.api.model.message.AttachmentMessage;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.utils.JsonUtils;
import com.google.gson.reflect.TypeToken;
import timber.log.Timber;

import android.app.IntentService;
import android.content.Intent;

import java.util.Calendar;

import rx.schedulers.Schedulers;

public class AttachmentDeleteService extends IntentService {

    private AppComponent dataComponent;

    public AttachmentDeleteService() {
        super("DeleteService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The session component is read once per service instance; when it is null, onHandleIntent
        // does nothing.
        this.dataComponent = ConnectlyBase.getInstance().getSession();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (dataComponent != null) {
            int mediaAutoDeleteTime = dataComponent.getResourceHelper().getMediaAutoDeleteTime();

            // A setting of -1 turns the feature off, so no query is made.
            if (mediaAutoDeleteTime == -1)
                return;

            long cutoffTime = getCutoffMillis(mediaAutoDeleteTime);
            // Each emitted list is flattened into single messages, and clearFileAttachment runs on
            // a new thread rather than on the intent worker thread; errors are only logged.
            dataComponent.getEventProvider().observeMessagesByStar(2, cutoffTime)
                    .flatMapIterable(messages -> messages)
                    .observeOn(Schedulers.newThread())
                    .subscribe(message -> clearFileAttachment(message),
                            throwable -> logError(throwable));
        }
    }

    private static void logError(Throwable throwable) {
        Timber.e(throwable, "Attachment delete error");
    }

    private void clearFileAttachment(Message message) {
        TypeToken<AttachmentMessage<com.google.gson.JsonElement>> type = new TypeToken<AttachmentMessage<com.google.gson.JsonElement>>() {
        };

        AttachmentMessage<com.google.gson.JsonElement> attachmentMessage = message.getMessageAs(type);
        // The attachment is kept as a raw JsonElement until AttachmentDownloader accepts it, and
        // only then parsed as a single File.
        if (AttachmentDownloader.isValidAttachment(attachmentMessage)) {
            AttachmentMessage.File attachment = JsonUtils.fromJsonElement(attachmentMessage.getAttachment(), AttachmentMessage.File.class);
            attachment.setOfflinePath(null);
            attachment.setProgress(0);
            // The message is rebuilt with its original attachment type around the reset File
            // before being stored.
            message.setMessageFromObject(new AttachmentMessage<>(attachmentMessage.getAttachmentType(), attachment));
            dataComponent.getEventProvider().updateMessage(message);
        }
    }

    /**
     * Maps the setting to a point before now: 0 one day, 1 one week, 2 one month, 3 one year, 4
     * one minute; any other value gives epoch 0. For example, setting 1 moves the calendar back
     * seven days.
     */
    private long getCutoffMillis(int mediaAutoDeleteTime) {
        Calendar now = Calendar.getInstance();
        switch (mediaAutoDeleteTime) {
            case 0:
                now.add(Calendar.DAY_OF_MONTH, -1);
                break;

            case 1:
                now.add(Calendar.WEEK_OF_YEAR, -1);
                break;

            case 2:
                now.add(Calendar.MONTH, -1);
                break;

            case 3:
                now.add(Calendar.YEAR, -1);
                break;

            case 4:
                now.add(Calendar.MINUTE, -1);
                break;

            default:
                now.setTimeInMillis(0);
                break;
        }
        return now.getTimeInMillis();
    }
}
