/*
 * Per-chat notification settings persisted with ORMLite, with one row per chatOnId holding a
 * ringtone string, a vibrate flag and an enableSettings flag.
 */
package quaridor.connectlybase.data.api.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class NotificationRingtone {

    /**
     * Column name to use when querying by chat id.
     */
    public final static String FIELD_CHAT_ON_ID = "chatOnId";
    /**
     * Primary key, so each chat has at most one settings row.
     */
    @DatabaseField(id = true)
    String chatOnId;
    @DatabaseField
    String ringtone;
    @DatabaseField
    boolean vibrate;
    /**
     * Stored alongside ringtone and vibrate, with the getter isEnableSettings and the setter
     * setEnableSettings.
     */
    @DatabaseField
    boolean enableSettings;

    /**
     * The no-argument constructor leaves chatOnId null, so the id must be set before saving;
     * ORMLite relies on this constructor when it reads rows.
     */
    public NotificationRingtone() {
    }

    public NotificationRingtone(String chatOnId) {
        this.chatOnId = chatOnId;
    }

    public String getRingtone() {
        return ringtone;
    }

    public void setRingtone(String ringtone) {
        this.ringtone = ringtone;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public boolean isEnableSettings() {
        return enableSettings;
    }

    public void setEnableSettings(boolean enableSettings) {
        this.enableSettings = enableSettings;
    }
}
