/*
 * Extends BasicGroup with message and creation data, a description, a join form, a member limit
 * and a member list. It also nests Setting, an ORMLite-annotated per-group record. Setting decides
 * whether a group currently notifies, using its mute flag, mute end time and showNotifications,
 * and it keeps the set of enabled pin types. The Parcelable wrapper in this package reads and
 * writes these package-private fields directly, so renaming one means changing that wrapper too.
 */
package quaridor.connectlybase.data.api.model;

import quaridor.connectlybase.utils.JsonUtils;
import quaridor.connectlybase.utils.TimeUtils;
import quaridor.customformfield.model.CustomForm;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.types.SerializableType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Group extends BasicGroup {

    long messageCount;

    long created_on;

    String groupDescription;

    public long getMessageCount() {
        return messageCount;
    }

    public long getCreatedOn() {
        return created_on;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public boolean hasGroupDescription() {
        // TextUtils.isEmpty treats both null and "" as empty, so either gives false.
        return !TextUtils.isEmpty(groupDescription);
    }

    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }

    public static class Setting {
        /**
         * id = true makes groupId the primary key, so each group has at most one stored Setting
         * row.
         */
        @DatabaseField(id = true)
        String groupId;
        @DatabaseField
        boolean isMute;
        @DatabaseField
        boolean showNotifications;
        @DatabaseField
        long muteUntilTime;
        /**
         * SerializableType stores the whole pin list as one Java-serialized column rather than as
         * rows of its own.
         */
        @DatabaseField(persisterClass = SerializableType.class)
        ArrayList<Integer> pins;

        public Setting() {
        }

        public Setting(String groupId, boolean isMute, long muteUntilTime, boolean showNotifications, ArrayList<Integer> pins) {
            this.groupId = groupId;
            this.isMute = isMute;
            this.muteUntilTime = muteUntilTime;
            this.showNotifications = showNotifications;
            this.pins = pins;
        }

        public boolean isMuteActive() {
            // Both conditions must hold, so a mute whose end time has passed counts as inactive;
            // for example, isMute true with muteUntilTime one minute ago gives false.
            return isMute && muteUntilTime > TimeUtils.now();
        }

        public long getMuteUntilTime() {
            return muteUntilTime;
        }

        /**
         * A muted group with showNotifications set still notifies.
         */
        public boolean shouldNotify() {
            return !isMuteActive() || showNotifications;
        }

        public Setting withMuteUntilTime(long muteUntilTime) {
            // The mute flag is derived from the new end time: a future time mutes and a past or
            // current time unmutes. The other fields carry over, including the same pins list
            // object.
            return new Setting(groupId, TimeUtils.now() < muteUntilTime, muteUntilTime, showNotifications, pins);
        }

        public Setting withShowNotifications(boolean showNotifications) {
            return new Setting(groupId, isMute, muteUntilTime, showNotifications, pins);
        }

        public static final int PIN_TOPIC = 1;
        public static final int PIN_MEMBERS = 2;
        public static final int PIN_MEDIA = 3;
        public static final int PIN_POLLS = 4;
        public static final int PIN_EVENTS = 5;
        public static final int PIN_PENDING_REQUESTS = 6;
        public static final int PIN_SETTINGS = 7;
        public static final int PIN_INVITE = 8;
        public static final int PIN_SHARE = 9;
        public static final int PIN_DISCUSSIONS = 10;
        public static final int PIN_RESOURCES = 11;
        public static final int PIN_ANNOUNCEMENTS = 12;

        // 100 years in milliseconds
        public static final long BLOCK_MESSAGES_FOREVER_MILLIS = 100l * 365 * 24 * 60 * 60 * 1000;

        public boolean isPinned(Integer pinType) {
            return pins != null && pins.contains(pinType);
        }

        public void setPinned(Integer pinType, boolean bool) {
            // The list is created lazily, so after any call pins is non-null, even when bool is
            // false.
            if (pins == null) pins = new ArrayList<>();
            if (bool) {
                // The contains check keeps each pin type at most once.
                if (!pins.contains(pinType)) {
                    pins.add(pinType);
                }
            } else {
                // pinType is an Integer, so this calls remove(Object) and deletes the matching
                // value; an int argument would call remove(int) and delete by position instead.
                pins.remove(pinType);
            }
        }

        public boolean hasPins() {
            return pins != null && !pins.isEmpty();
        }

        public List<Integer> getPins() {
            if (pins == null) return Collections.emptyList();
            // Callers get a read-only view of the live list; changes go through setPinned.
            return Collections.unmodifiableList(pins);
        }
    }

    String createdByName;
    CustomForm joinForm;
    int maxMembersCount;
    public static final int DEFAULT_GROUP_MEMBER_LIMIT = 10000;
    public static final int GROUP_NAME_MAX_CHAR = 25;
    public static final int GROUP_NAME_MIN_CHAR = 3;

    /**
     * The Parcelable wrapper writes a null list as size -1, so null and empty survive parcelling
     * as different states.
     */
    List<Member> members;

    public CustomForm getJoinForm() {
        return joinForm;
    }

    public void setJoinForm(CustomForm joinForm) {
        this.joinForm = joinForm;
    }

    public int getMaxMembersCount() {
        return maxMembersCount;
    }

    public void setMaxMembersCount(int maxMembersCount) {
        this.maxMembersCount = maxMembersCount;
    }

    /**
     * Plain holder of a member's id, name and image URL, whose fields the Member Parcelable
     * wrapper reads and writes directly.
     */
    public static class Member{

        String memberId;
        String name;
        String imageUrl;
    }

    public String getCreatedByName() {
        return createdByName;
    }

    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }

}
