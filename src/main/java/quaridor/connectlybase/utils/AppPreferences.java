/*
 * Wraps one injected SharedPreferences store behind typed getters and setters for sending, debug,
 * host, download, tone, media auto-delete, privacy and update-prompt settings. The constructor
 * resolves the preference keys from string resources once, so every accessor reads and writes
 * under the same names. Numeric choices are kept as strings and parsed back with Integer.parseInt.
 * Setters go through apply(), which updates the in-memory store at once and writes to disk in the
 * background.
 */
package quaridor.connectlybase.utils;

import quaridor.connectlybase.AppConfig;
import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.model.Privacy;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AppPreferences {
    /**
     * Keys are public so other code can read or match the same entries directly; they are fixed
     * resource strings for the life of the instance.
     */
    public final String enterSendKey;
    public final String debugModeKey;
    public final String debugToastKey;
    public final String hostKey;
    public final String groupInviteResponseKey;
    public final String attachmentDownloadDirKey;
    public final String audioDownloadKey;
    public final String imageDownloadKey;
    public final String fileDownloadKey;
    public final String videoDownloadKey;
    public final String conversationTonesKey;
    public final String notificationTonesKey;
    public final String groupRingtoneKey;
    public final String mentionRingtoneKey;
    public final String personalRingtoneKey;
    public final String mediaAutoDeleteKey;
    public final String mediaTimeAutoDeleteKey;
    public final String lastSeenPrivacyKey;
    public final String profilePhotoPrivacyKey;
    public final String profileStatusPrivacyKey;
    /**
     * Backing store shared by every accessor; nothing is cached here, so each getter reflects the
     * latest write, including apply() writes not yet on disk.
     */
    private final SharedPreferences prefs;

    @Inject
    AppPreferences(Context context, SharedPreferences prefs) {
        // All keys are looked up here, before any getter can run; a missing string resource makes
        // construction itself throw.
        this.enterSendKey = context.getString(R.string.key_enter_send_preference);
        this.debugModeKey = context.getResources().getString(R.string.key_enable_debug_mode_preference);
        this.debugToastKey = context.getString(R.string.key_debug_toast_preference);
        this.hostKey = context.getString(R.string.key_host_preference);
        this.groupInviteResponseKey = context.getString(R.string.key_group_invite_response_preference);
        this.attachmentDownloadDirKey = context.getString(R.string.key_attachment_download_dir_preference);
        this.audioDownloadKey = context.getString(R.string.key_audio_download_preference);
        this.imageDownloadKey = context.getString(R.string.key_image_download_preference);
        this.fileDownloadKey = context.getString(R.string.key_file_download_preference);
        this.videoDownloadKey = context.getString(R.string.key_video_download_preference);
        this.conversationTonesKey = context.getString(R.string.key_conversation_tones_preference);
        this.notificationTonesKey = context.getString(R.string.key_notification_tones_preference);
        this.groupRingtoneKey = context.getString(R.string.key_group_ringtone_preference);
        this.mentionRingtoneKey = context.getString(R.string.key_mention_ringtone_preference);
        this.personalRingtoneKey = context.getString(R.string.key_personal_ringtone_preference);
        this.mediaAutoDeleteKey = context.getString(R.string.key_media_auto_delete_preference);
        this.mediaTimeAutoDeleteKey = context.getString(R.string.key_media_time_auto_delete_preference);
        this.lastSeenPrivacyKey = context.getString(R.string.key_last_seen_privacy_preference);
        this.profilePhotoPrivacyKey = context.getString(R.string.key_profile_photo_privacy_preference);
        this.profileStatusPrivacyKey = context.getString(R.string.key_profile_status_privacy_preference);
        this.prefs = prefs;
    }

    public boolean isEnterSend() {
        return this.prefs.getBoolean(this.enterSendKey, false);
    }

    public void setDebugModeEnabled(boolean enabled) {
        this.prefs.edit().putBoolean(this.debugModeKey, enabled).apply();
    }

    public boolean isDebugModeEnabled() {
        return this.prefs.getBoolean(this.debugModeKey, false);
    }

    public boolean isDebugToast() {
        return this.prefs.getBoolean(this.debugToastKey, false);
    }

    /**
     * Stored as a string: an unset key yields 0, and setHost(3) stores "3", which reads back as 3.
     * A non-numeric stored string makes parseInt throw NumberFormatException.
     */
    public int getHost() {
        return Integer.parseInt(this.prefs.getString(this.hostKey, "0"));
    }

    public void setHost(int i) {
        this.prefs.edit().putString(this.hostKey, String.valueOf(i)).apply();
    }

    /**
     * Stored in string form, the same encoding setHost uses.
     */
    public void setGroupInviteResponse(int i) {
        this.prefs.edit().putString(this.groupInviteResponseKey, String.valueOf(i)).apply();
    }

    /**
     * Falls back to AppConfig.storagePath until a directory has been saved with
     * setAttachmentDownloadDir.
     */
    public String getAttachmentDownloadDir() {
        return this.prefs.getString(this.attachmentDownloadDirKey, AppConfig.storagePath);
    }

    public void setAttachmentDownloadDir(String file) {
        this.prefs.edit().putString(this.attachmentDownloadDirKey, file).apply();
    }

    /**
     * Each download getter parses its stored string with a default of "0", so an unset preference
     * returns 0 and a non-numeric value throws.
     */
    public int getAudioDownload() {
        return Integer.parseInt(this.prefs.getString(this.audioDownloadKey, String.valueOf(0)));
    }

    public int getFileDownload() {
        return Integer.parseInt(this.prefs.getString(this.fileDownloadKey, String.valueOf(0)));
    }

    public int getImageDownload() {
        return Integer.parseInt(this.prefs.getString(this.imageDownloadKey, String.valueOf(0)));
    }

    public int getVideoDownload() {
        return Integer.parseInt(this.prefs.getString(this.videoDownloadKey, String.valueOf(0)));
    }

    /**
     * Tone flags default to true, so tones stay on until explicitly turned off.
     */
    public boolean isConversationTones() {
        return this.prefs.getBoolean(this.conversationTonesKey, true);
    }

    public boolean isNotificationTones() {
        return this.prefs.getBoolean(this.notificationTonesKey, true);
    }

    /**
     * Picks among three results: Uri.EMPTY when notification tones are off, the stored URI when
     * the key exists, and otherwise the default URI RingtoneManager returns for type 2. The
     * contains check separates a saved choice from no choice, so only an unset key falls back to
     * the default.
     */
    public Uri getGroupRingtone() {
        if (!isNotificationTones()) {
            return Uri.EMPTY;
        }
        if (this.prefs.contains(this.groupRingtoneKey)) {
            return Uri.parse(this.prefs.getString(this.groupRingtoneKey, ""));
        }
        return RingtoneManager.getDefaultUri(2);
    }

    /**
     * Same three-way choice as getGroupRingtone, read from the mention key.
     */
    public Uri getMentionRingtone() {
        if (!isNotificationTones()) {
            return Uri.EMPTY;
        }
        if (this.prefs.contains(this.mentionRingtoneKey)) {
            return Uri.parse(this.prefs.getString(this.mentionRingtoneKey, ""));
        }
        return RingtoneManager.getDefaultUri(2);
    }

    /**
     * Same three-way choice as getGroupRingtone, read from the personal key.
     */
    public Uri getPersonalRingtone() {
        if (!isNotificationTones()) {
            return Uri.EMPTY;
        }
        if (this.prefs.contains(this.personalRingtoneKey)) {
            return Uri.parse(this.prefs.getString(this.personalRingtoneKey, ""));
        }
        return RingtoneManager.getDefaultUri(2);
    }

    /**
     * Returns a constant and never consults the store.
     */
    public int getDefaultMediaTimeAutoDelete() {
        return 0;
    }

    /**
     * Returns -1 whenever auto-delete is off, whatever time is stored. When it is on, the stored
     * time string is parsed with a default of 1. For example, auto-delete on with no time saved
     * gives 1, and auto-delete off with "7" saved gives -1.
     */
    public int getMediaAutoDeleteTime() {
        if (this.prefs.getBoolean(this.mediaAutoDeleteKey, false)) {
            return Integer.parseInt(this.prefs.getString(this.mediaTimeAutoDeleteKey, String.valueOf(1)));
        }
        return -1;
    }

    /**
     * A null Privacy leaves the stored values untouched. Otherwise all three values go into one
     * editor and one apply(), so they change together, each stored through String.valueOf.
     */
    public void setPrivacy(Privacy privacy) {
        if (privacy != null) {
            this.prefs.edit().putString(this.lastSeenPrivacyKey, String.valueOf(privacy.getLastSeen())).putString(this.profilePhotoPrivacyKey, String.valueOf(privacy.getProfile())).putString(this.profileStatusPrivacyKey, String.valueOf(privacy.getStatus())).apply();
        }
    }

    /**
     * Each value defaults to "0" when unset. The arguments are passed in the order profile photo,
     * status, then last seen.
     */
    public Privacy getPrivacy() {
        return new Privacy(this.prefs.getString(this.profilePhotoPrivacyKey, "0"), this.prefs.getString(this.profileStatusPrivacyKey, "0"), this.prefs.getString(this.lastSeenPrivacyKey, "0"));
    }

    /**
     * Uses a literal key rather than a resource string, so the setter and getter must keep the
     * same literal; the flag reads false until it is first set.
     */
    public void setShowAppUpdate(boolean show) {
        this.prefs.edit().putBoolean("show_app_update", show).apply();
    }

    public boolean isShowAppUpdate() {
        return this.prefs.getBoolean("show_app_update", false);
    }
}
