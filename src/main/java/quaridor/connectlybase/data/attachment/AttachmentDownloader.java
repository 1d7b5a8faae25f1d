/*
 * Decides whether and where attachment files from incoming messages are fetched, and hands each
 * chosen file to AttachmentService as a download or upload request. Messages of type 11 are read
 * as attachment messages whose payload is one file, or a list of files for attachment type 8.
 * Messages of type 92 are read as posts that carry a list of attachments. Each automatic download
 * path checks the attachment type first, then the current network type, then the per-media setting
 * from AppPreferences. The download directory is read from settings at construction, and it is
 * read again and created whenever its preference key changes, so later target paths follow the
 * current setting.
 */
package quaridor.connectlybase.data.attachment;

import quaridor.connectlybase.data.api.model.message.AttachmentMessage;
import quaridor.connectlybase.data.api.model.message.AttachmentMessage.File;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.api.model.message.PostMessage;
import quaridor.connectlybase.utils.AppPreferences;
import quaridor.connectlybase.utils.JsonUtils;
import quaridor.connectlybase.utils.NetworkUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import org.apache.commons.io.FilenameUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * Registered as a shared-preference listener in its own constructor, so each instance built also
 * starts receiving preference change callbacks.
 */
public class AttachmentDownloader implements SharedPreferences.OnSharedPreferenceChangeListener {

    private final Context context;

    /**
     * Base directory for every path built by getFilePath. It is not final because
     * onSharedPreferenceChanged replaces it.
     */
    private String downloadDirectory;
    private final AppPreferences settings;

    @Inject
    AttachmentDownloader(Context context, AppPreferences settings,
                         SharedPreferences preferences) {
        this.context = context;
        this.settings = settings;
        this.downloadDirectory = this.settings.getAttachmentDownloadDir();

        // The directory just read from settings is created before the listener is registered, so a
        // new instance already has its target directory on disk.
        this.createDirectory();
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Returns without doing anything for non-type-11 messages (parsing yields null), for unknown
     * attachment types, or when the network type is 0. Otherwise it hands off to
     * downloadAttachment, which parses the message a second time.
     */
    public void downloadIfAllowed(Message message) {
        final AttachmentMessage<JsonElement> am =
                this.parseAttachmentMessage(message);

        if (AttachmentDownloader.isValidAttachment(am) == false)
            return;

        // Network type 0 stops every automatic download, whatever the media setting is.
        final int networkType = NetworkUtils.getNetworkType(context);
        if (networkType == 0)
            return;

        // policy 0 always downloads, policy 1 only on network type 1
        final int allowed = this.getDownloadPolicy(am.getAttachmentType());
        // For example, a video with policy 1 is skipped on network type 2 and fetched on network
        // type 1. Policy 2, which is also the result for unknown types, is never accepted here.
        if (allowed == 0 ||
                (allowed == 1 && networkType == 1))
            this.downloadAttachment(message);
    }

    /**
     * Applies the same policy check to each attachment of a post. Unlike getDownloadPolicy, only
     * types 1 to 4 map to a setting here, so any other type gets 2 and is skipped. Each accepted
     * attachment is enqueued with no sender id.
     */
    public void downloadPostAttachments(Message message) {
        // The message is read as a PostMessage only after this type check, so other message shapes
        // never reach the cast.
        if (message == null || message.getMessageType() != 92)
                return;

        PostMessage m = message.getMessageAs(PostMessage.class);
        if (m.getAttachments() == null ||
                m.getAttachments().isEmpty())
            return;

        // The network type is read once before the loop, so every attachment of the post is judged
        // against the same value.
        final int networkType = NetworkUtils.getNetworkType(context);
        if (networkType == 0)
            return;

        int allowed;
        for (PostMessage.Attachment attachment : m.getAttachments()) {
            switch (attachment.getType()) {
                case 1:
                    allowed = settings.getImageDownload();
                    break;
                case 2:
                    allowed = settings.getVideoDownload();
                    break;
                case 3:
                    allowed = settings.getFileDownload();
                    break;
                case 4:
                    allowed = settings.getAudioDownload();
                    break;
                default:
                    allowed = 2;
                    break;
            }

            if (allowed == 0 ||
                    (allowed == 1 && networkType == 1))
                enqueueAttachment(attachment, message.getId());
        }
    }

    /**
     * Maps an attachment type to its download setting. Type 7 reuses the audio setting and type 8
     * reuses the image setting. Unknown types return 2, which neither condition in
     * downloadIfAllowed accepts.
     */
    private int getDownloadPolicy(int type) {
        int allowed;
        switch (type) {
            case 1:
                allowed = settings.getImageDownload();
                break;
            case 2:
                allowed = settings.getVideoDownload();
                break;
            case 3:
                allowed = settings.getFileDownload();
                break;
            case 4:
                allowed = settings.getAudioDownload();
                break;
            case 7:
                allowed = settings.getAudioDownload();
                break;
            case 8:
                allowed = settings.getImageDownload();
                break;
            default:
                allowed = 2;
                break;
        }
        return allowed;
    }


    /**
     * Enqueues without any policy or network check, so callers that come straight here bypass the
     * user's settings. Type 8 payloads are read again as a list, and files that already have an
     * offline path are skipped. Every other valid type becomes a single File that is always
     * enqueued.
     */
    public void downloadAttachment(Message message) {
        final AttachmentMessage<JsonElement> am =
                this.parseAttachmentMessage(message);

        if (AttachmentDownloader.isValidAttachment(am) == false)
            return;

        if (am.getAttachmentType() == 8) {
            AttachmentMessage<List<File>> pam =
                    message.getMessageAs(new TypeToken<AttachmentMessage<List<File>>>() {
                    });
            for (File file : pam.getAttachment()) {
                if (file.hasOfflinePath() == false) {
                    String path = this.getFilePath(file.getName(), file.getId());

                    AttachmentService.enqueueDownload(context,
                            message.getId(), file.getId(), null, file.getUrl(),
                            file.getName(), path);
                }
            }
        } else {
            // The payload is kept as a raw JsonElement until the type is known, because type 8
            // holds an array and the other types hold one object.
            File file = (File) JsonUtils.fromJsonElement(
                    am.getAttachment(), File.class);
            String path = this.getFilePath(file.getName(), file.getId());

            AttachmentService.enqueueDownload(context,
                    message.getId(), file.getId(), null, file.getUrl(),
                    file.getName(), path);
        }
    }

    public void enqueueFile(AttachmentMessage.File file, String messageId) {
        enqueueFile(file, messageId, null);
    }

    /**
     * A null file or an empty message id is dropped silently. Otherwise the file goes to the
     * service together with its computed local path.
     */
    public void enqueueFile(AttachmentMessage.File file, String messageId, String senderId) {
        if (file == null || TextUtils.isEmpty(messageId))
            return;

        String path = this.getFilePath(file.getName(), file.getId());
        AttachmentService.enqueueDownload(context,
                messageId, file.getId(), senderId, file.getUrl(),
                file.getName(), path);
    }

    public void enqueueAttachment(PostMessage.Attachment file, String messageId) {
        enqueueAttachment(file, messageId, null);
    }

    /**
     * Same flow as enqueueFile, but for a post attachment. The overload with two arguments passes
     * a null sender id.
     */
    public void enqueueAttachment(PostMessage.Attachment file, String messageId, String senderId) {
        if (file == null || TextUtils.isEmpty(messageId))
            return;

        String path = this.getFilePath(file.getName(), file.getId());
        AttachmentService.enqueueDownload(context,
                messageId, file.getId(), senderId, file.getUrl(),
                file.getName(), path);
    }

    /**
     * Takes an attachment message that is already typed to a single File, so it does not branch on
     * type 8 the way downloadAttachment does.
     */
    public void enqueueAttachment(AttachmentMessage<File> am, String messageId, String senderId) {
        if (isValidAttachment(am) == false || TextUtils.isEmpty(messageId))
            return;

        File file = am.getAttachment();
        String path = this.getFilePath(file.getName(), file.getId());

        AttachmentService.enqueueDownload(context,
                messageId, file.getId(), senderId, file.getUrl(),
                file.getName(), path);
    }

    /**
     * Builds the local path from the file id plus the extension of the name, not from the name
     * itself. FilenameUtils.getName drops any directory part of the id, so id a/b123 with name
     * photo.jpg gives downloadDirectory/b123.jpg. A name with no extension leaves a trailing dot.
     */
    public String getFilePath(String name, String id) {
        return downloadDirectory + java.io.File.separator + FilenameUtils.getName(id) + "." +
                FilenameUtils.getExtension(name);
    }

    /**
     * Walks the same message shapes as the download paths, but passes each file to removeFile or
     * removeAttachment. Messages other than types 11 and 92 are ignored.
     */
    public void handleMessage(Message message) {
        if (message.getMessageType() == 11) {
            final AttachmentMessage<JsonElement> am =
                    this.parseAttachmentMessage(message);

            if (isValidAttachment(am) == false)
                return;

            if (am.getAttachmentType() == 8) {
                AttachmentMessage<List<File>> pam =
                        message.getMessageAs(new TypeToken<AttachmentMessage<List<File>>>() {
                        });

                for (File file : pam.getAttachment())
                    removeFile(file, message.getId());
            } else {
                removeFile((File) JsonUtils.fromJsonElement(
                        am.getAttachment(), File.class), message.getId());
            }
        } else if (message.getMessageType() == 92) {
            PostMessage m = message.getMessageAs(PostMessage.class);
            for (PostMessage.Attachment attachment : m.getAttachments())
                removeAttachment(attachment, message.getId());
        }
    }

    public void removeFile(File file, String messageId) {
        if (TextUtils.isEmpty(messageId) || file == null)
            return;

        // A file that already has a URL is left alone. A file without one is queued for upload
        // from its offline path under its id.
        if (!file.hasUrl())
            AttachmentService.enqueueUpload(context,
                    messageId, file.getOfflinePath(), file.getId());
    }

    public void removeAttachment(PostMessage.Attachment file, String messageId) {
        if (TextUtils.isEmpty(messageId) || file == null)
            return;

        if (!file.hasUrl())
            AttachmentService.enqueueUpload(context,
                    messageId, file.getOfflinePath(), file.getId());
    }

    /**
     * Returns null for any message type other than 11. isValidAttachment then rejects that null,
     * so callers need no separate type check.
     */
    private AttachmentMessage<JsonElement> parseAttachmentMessage(Message message) {
        if (message.getMessageType() != 11)
            return null;

        return message.getMessageAs(
                new TypeToken<AttachmentMessage<JsonElement>>() {
                });
    }

    /**
     * A null message, such as the result of parsing a non-attachment message, counts as invalid.
     */
    public static boolean isValidAttachment(AttachmentMessage<?> am) {
        return am != null && isAttachmentType(am.getAttachmentType());
    }

    /**
     * Accepts exactly types 1, 2, 3, 4, 7 and 8. Type 8 is the multi-file case that
     * downloadAttachment and handleMessage treat separately.
     */
    public static boolean isAttachmentType(int attachmentType) {
        return (attachmentType == 4 ||
                attachmentType == 3 ||
                attachmentType == 1 ||
                attachmentType == 2 ||
                attachmentType == 7 ||
                attachmentType == 8);
    }

    /**
     * Only reports whether AttachmentService currently lists this URL as pending.
     */
    public boolean isDownloadable(String url) {
        return AttachmentService.isPending(url);
    }

    public void cancelDownload(String url) {
        AttachmentService.cancelPending(url);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPref,
                                          String id) {
        // Changes to other preference keys, and a null key, are ignored. Files stored earlier stay
        // where they are, and only paths built afterwards use the new directory.
        if (id != null && id.equals(this.settings.attachmentDownloadDirKey)) {
            this.downloadDirectory = this.settings.getAttachmentDownloadDir();
            this.createDirectory();
        }
    }

    private void createDirectory() {
        // mkdirs also creates any missing parent directories.
        new java.io.File(this.downloadDirectory).mkdirs();
    }
}
