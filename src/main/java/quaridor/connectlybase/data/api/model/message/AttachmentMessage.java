/*
 * Models a chat attachment of a numbered kind (image, video, file, audio, location, contact,
 * voice, multiple images) together with a payload of any type and two version numbers. The
 * constructor looks up the type's current version and minimum version from Setting. isCompatible
 * later compares this build's version against the stored minimum. Contact, Location and File are
 * plain payload holders whose package-private fields the parcel wrappers in this package read and
 * write directly. File also reports where its content can be found: a remote url or a local path.
 */
package quaridor.connectlybase.data.api.model.message;

import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.JsonUtils;

import android.text.TextUtils;

import java.util.HashMap;

public class AttachmentMessage<T> {

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_FILE = 3;
    public static final int TYPE_AUDIO = 4;

    public static final int TYPE_LOCATION = 5;
    public static final int TYPE_CONTACT = 6;

    public static final int TYPE_VOICE = 7;

    public static final int TYPE_MULTIPLE_IMAGE = 8;
    /**
     * One of the TYPE_ constants. Any other value makes isKnownType return false and makes the
     * Setting lookups return 0.
     */
    int attachmentType;

    public T getAttachment() {
        return attachment;
    }

    T attachment;

    /**
     * Both are filled from Setting in the constructor. With the current tables, every known type
     * gets version 1 and minVersion 0, and an unknown type gets 0 for both.
     */
    int version;
    int minVersion;

    public AttachmentMessage(int attachmentType, T attachment) {
        this.attachmentType = attachmentType;
        this.attachment = attachment;
        version = Setting.getVersion(attachmentType);
        minVersion = Setting.getMinVersion(attachmentType);
    }

    public int getAttachmentType() {
        return attachmentType;
    }

    /**
     * Image, video, file, audio and voice count as media. Location, contact and multiple images do
     * not, so TYPE_MULTIPLE_IMAGE (8) returns false.
     */
    public boolean isMedia() {
        return attachmentType == TYPE_IMAGE || attachmentType == TYPE_VIDEO || attachmentType == TYPE_FILE || attachmentType == TYPE_AUDIO || attachmentType == TYPE_VOICE;
    }

    public boolean isKnownType() {
        switch (attachmentType) {
            case TYPE_AUDIO:
            case TYPE_IMAGE:
            case TYPE_VIDEO:
            case TYPE_FILE:
            case TYPE_LOCATION:
            case TYPE_CONTACT:
            case TYPE_VOICE:
            case TYPE_MULTIPLE_IMAGE:
                return true;
            default:
                return false;
        }
    }

    // Supported when this build's version of the type reaches the message's minimum version
    public boolean isCompatible() {
        // Worked example: for TYPE_FILE the check is 1 >= 0, which is true. For type 9,
        // isKnownType fails first and the versions are never compared.
        return isKnownType() && Setting.getVersion(attachmentType) >= minVersion;
    }

    public static class Contact {

        String name;
        String companyName;
        String companyTitle;
        String thumbPath;

        /**
         * Dates, mobiles and emails are string-to-string maps. The parcel wrapper writes a null
         * map as size -1 and restores it as null, not as an empty map.
         */
        HashMap<String, String> dates;

        public HashMap<String, String> getMobiles() {
            return mobiles;
        }

        public void setMobiles(HashMap<String, String> mobiles) {
            this.mobiles = mobiles;
        }

        HashMap<String, String> mobiles;

        HashMap<String, String> emails;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return JsonUtils.toJson(this);
        }
    }

    public static class Location {
        double lng;
        double lat;

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

    }

    public static class File {
        String name;
        String captionName;
        String offlinePath;
        long length;

        public File() {
            // Every new File gets a random id from AppUtils, including the ones the parcel reader
            // creates before it overwrites id with the stored value.
            id = AppUtils.randomId();
        }

        public String getId() {
            return id;
        }

        String id;

        public long getLength() {
            return length;
        }

        public void setLength(long length) {
            this.length = length;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        int progress;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCaptionName() {
            return captionName;
        }

        public void setCaptionName(String captionName) {
            this.captionName = captionName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        String url;

        public String getOfflinePath() {
            return offlinePath;
        }

        public void setOfflinePath(String offlinePath) {
            this.offlinePath = offlinePath;
        }

        public boolean hasUrl() {
            // TextUtils.isEmpty treats both null and an empty string as absent.
            return !TextUtils.isEmpty(url);
        }

        public boolean hasOfflinePath() {
            return !TextUtils.isEmpty(offlinePath);
        }

        // true checks the remote url, false the local path
        public boolean hasSource(boolean isOnMobile) {
            // For example, hasSource(true) with url set but no offlinePath returns true, while
            // hasSource(false) on the same file returns false.
            if (isOnMobile) {
                return hasUrl();
            } else {
                return hasOfflinePath();
            }
        }

        public boolean isOfflineAvailable() {
            // The path is checked for emptiness first, so the file system is only touched when
            // there is a path to look up.
            return hasOfflinePath() && new java.io.File(offlinePath).exists();
        }
    }

    public static class Setting {

        /**
         * Maps a TYPE_ constant to its Version entry; any unknown type yields 0.
         */
        public static int getVersion(int attachmentType) {
            switch (attachmentType) {
                case TYPE_IMAGE:
                    return Version.VERSION_IMAGE;
                case TYPE_VIDEO:
                    return Version.VERSION_VIDEO;
                case TYPE_FILE:
                    return Version.VERSION_FILE;
                case TYPE_AUDIO:
                    return Version.VERSION_AUDIO;
                case TYPE_LOCATION:
                    return Version.VERSION_LOCATION;
                case TYPE_CONTACT:
                    return Version.VERSION_CONTACT;
                case TYPE_VOICE:
                    return Version.VERSION_VOICE;
                case TYPE_MULTIPLE_IMAGE:
                    return Version.VERSION_MULTIPLE_IMAGE;
                default:
                    return 0;
            }
        }

        /**
         * Same lookup against MinVersion; unknown types also yield 0.
         */
        public static int getMinVersion(int attachmentType) {
            switch (attachmentType) {
                case TYPE_IMAGE:
                    return MinVersion.MIN_VERSION_IMAGE;
                case TYPE_VIDEO:
                    return MinVersion.MIN_VERSION_VIDEO;
                case TYPE_FILE:
                    return MinVersion.MIN_VERSION_FILE;
                case TYPE_AUDIO:
                    return MinVersion.MIN_VERSION_AUDIO;
                case TYPE_LOCATION:
                    return MinVersion.MIN_VERSION_LOCATION;
                case TYPE_CONTACT:
                    return MinVersion.MIN_VERSION_CONTACT;
                case TYPE_VOICE:
                    return MinVersion.MIN_VERSION_VOICE;
                case TYPE_MULTIPLE_IMAGE:
                    return MinVersion.MIN_VERSION_MULTIPLE_IMAGE;
                default:
                    return 0;
            }
        }

        /**
         * Current version of each attachment kind in this build; all of them are 1.
         */
        public static class Version {
            public static final int VERSION_IMAGE = 1;
            public static final int VERSION_VIDEO = 1;
            public static final int VERSION_FILE = 1;
            public static final int VERSION_AUDIO = 1;
            public static final int VERSION_LOCATION = 1;
            public static final int VERSION_CONTACT = 1;
            public static final int VERSION_VOICE = 1;
            public static final int VERSION_MULTIPLE_IMAGE = 1;
        }

        /**
         * Lowest version required for each kind; all are 0. With these values, any known type
         * passes isCompatible, because every version (1) is at least 0.
         */
        public static class MinVersion {
            public static final int MIN_VERSION_AUDIO = 0;

            public static final int MIN_VERSION_LOCATION = 0;
            public static final int MIN_VERSION_CONTACT = 0;
            public static final int MIN_VERSION_VOICE = 0;

            public static final int MIN_VERSION_MULTIPLE_IMAGE = 0;

            public static final int MIN_VERSION_VIDEO = 0;
            public static final int MIN_VERSION_IMAGE = 0;
            public static final int MIN_VERSION_FILE = 0;
        }
    }
}
