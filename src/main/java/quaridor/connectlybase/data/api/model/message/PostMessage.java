/*
 * Models a posted message as text plus a list of media attachments, along with like, follow and
 * message-count fields. Attachment describes one item: its id, name, remote url, local offline
 * path, length, progress, star, resource id, a type code and version numbers. The message-level
 * checks walk every attachment and defer to Attachment's type and version tests. Those tests in
 * turn look up each type's current and minimum version in Attachment.Setting.
 */
package quaridor.connectlybase.data.api.model.message;

import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.R;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PostMessage {

    public static final String FIELD_TITLE = "text";
    boolean isLiked;
    long likeCount;
    boolean following;
    long messageCount;
    long unreadCount;
    Message lastMessage;

    String text;
    List<Attachment> attachments;

    public PostMessage(String text, List<Attachment> attachments) {
        this.text = text;
        this.attachments = attachments;
    }

    /**
     * The copy passes the same attachments list reference and keeps only text and attachments.
     * isLiked, likeCount, following, messageCount, unreadCount and lastMessage fall back to false,
     * 0 and null.
     */
    public PostMessage copy() {
        return new PostMessage(text, attachments);
    }

    public String getText() {
        return text;
    }

    public List<Attachment> getAttachments() {
        // When attachments is null, a new empty list is returned each time. Adding to it does not
        // attach anything to this message.
        return attachments != null ? attachments : new ArrayList<Attachment>();
    }

    /**
     * Returns the first attachment whose id equals remoteId. A null remoteId, an empty list or no
     * match gives null.
     */
    public Attachment findAttachment(String remoteId) {
        if (remoteId != null) {
            Iterator<Attachment> iterator = getAttachments().iterator();
            while (iterator.hasNext()) {
                Attachment attachment = iterator.next();
                if (attachment.getId().equals(remoteId)) return attachment;
            }
        }
        return null;
    }

    /**
     * True for a message with no attachments. Stops at the first attachment whose type is not one
     * of the four codes.
     */
    public boolean hasOnlyKnownTypes() {
        for (Attachment attachment : getAttachments()) {
            if (!attachment.isKnownType()) return false;
        }
        return true;
    }

    /**
     * True when there are no attachments. Any attachment of unknown type makes this false, because
     * isVersionSupported requires a known type.
     */
    public boolean hasOnlyUsableVersions() {
        for (Attachment attachment : getAttachments()) {
            if (!attachment.isVersionSupported()) return false;
        }
        return true;
    }

    public static class Attachment {

        public static final int TYPE_IMAGE = 1;
        public static final int TYPE_VIDEO = 2;
        public static final int TYPE_FILE = 3;
        public static final int TYPE_AUDIO = 4;

        String id;
        String name;
        String url;
        String offlinePath;
        long length;
        int version;
        int minVersion;
        int type;
        String resourceId;
        int progress;
        int star;

        /**
         * type is still its default 0 here, which matches none of the four codes. Both Setting
         * lookups therefore return their fallback 0, and version and minVersion start at 0.
         */
        public Attachment() {
            this.id = AppUtils.randomId();
            this.version = Setting.getVersion(type);
            this.minVersion = Setting.getMinVersion(type);
        }

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOfflinePath() {
            return offlinePath;
        }

        public void setOfflinePath(String offlinePath) {
            this.offlinePath = offlinePath;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public long getLength() {
            return length;
        }

        public void setLength(long length) {
            this.length = length;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean hasResourceId() {
            return !TextUtils.isEmpty(resourceId);
        }

        public String getResourceId() {
            return resourceId;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public boolean hasUrl() {
            return !TextUtils.isEmpty(url);
        }

        public boolean hasOfflinePath() {
            return !TextUtils.isEmpty(offlinePath);
        }

        /**
         * true selects the remote url and false the local offline path. The result only says
         * whether that string is non-empty.
         */
        public boolean hasSource(boolean useRemoteFile) {
            return useRemoteFile ? hasUrl() : hasOfflinePath();
        }

        public boolean isOfflineAvailable() {
            // The path is checked for emptiness first, so the File is never built from a null
            // path. The check then looks on disk, so the result can change between calls.
            return hasOfflinePath() && new File(offlinePath).exists();
        }

        public int getIconRes() {
            // Stays 0 when type is not one of the four codes, meaning no icon resource.
            int res = 0;
            switch (type) {
                case TYPE_IMAGE:
                    res = R.drawable.ic_photo_grey_600_24dp;
                    break;
                case TYPE_VIDEO:
                    res = R.drawable.ic_play_arrow_grey_24dp;
                    break;
                case TYPE_FILE:
                    res = R.drawable.ic_insert_drive_file_grey_24dp;
                    break;
                case TYPE_AUDIO:
                    res = R.drawable.ic_audiotrack_grey_24dp;
                    break;
            }
            return res;
        }

        public boolean isKnownType() {
            switch (type) {
                case TYPE_IMAGE:
                case TYPE_VIDEO:
                case TYPE_FILE:
                case TYPE_AUDIO:
                    return true;
            }
            return false;
        }

        public boolean isVersionSupported() {
            // Compares the app's current version for this type with the minimum stored on the
            // attachment. For example, an image with minVersion 1 passes, since VERSION_IMAGE is 1
            // and 1 >= 1, while minVersion 2 fails.
            return isKnownType() &&
                    Setting.getVersion(type) >= minVersion;
        }

        /**
         * Maps a type code to its current and minimum version. Both lookups return 0 for any code
         * outside the four types.
         */
        public static class Setting {
            public static int getMinVersion(int type) {
                switch (type) {
                    case TYPE_IMAGE:
                        return MinVersion.MIN_VERSION_IMAGE;
                    case TYPE_VIDEO:
                        return MinVersion.MIN_VERSION_VIDEO;
                    case TYPE_FILE:
                        return MinVersion.MIN_VERSION_FILE;
                    case TYPE_AUDIO:
                        return MinVersion.MIN_VERSION_AUDIO;
                }
                return 0;
            }

            public static int getVersion(int type) {
                switch (type) {
                    case TYPE_IMAGE:
                        return Version.VERSION_IMAGE;
                    case TYPE_VIDEO:
                        return Version.VERSION_VIDEO;
                    case TYPE_FILE:
                        return Version.VERSION_FILE;
                    case TYPE_AUDIO:
                        return Version.VERSION_AUDIO;
                }
                return 0;
            }

            public static class MinVersion {
                public static final int MIN_VERSION_IMAGE = 0;
                public static final int MIN_VERSION_VIDEO = 0;
                public static final int MIN_VERSION_FILE = 0;
                public static final int MIN_VERSION_AUDIO = 0;
            }

            public static class Version {
                public static final int VERSION_IMAGE = 1;
                public static final int VERSION_VIDEO = 1;
                public static final int VERSION_FILE = 1;
                public static final int VERSION_AUDIO = 1;
            }
        }

    }
}
