/*
 * Extends BasicUser with account data: email, token, block time, group join type, common groups,
 * privacy and a join form, plus flags saying which profile parts are editable. The join form is
 * stored as CustomFormV2 and converted to and from GroupJoinFormDataResponse on demand through
 * CustomFormConverter. The nested Setting class is an ORMLite table row holding per-user mute and
 * notification choices.
 */
package quaridor.connectlybase.data.api.model;

import quaridor.connectlybase.utils.CustomFormConverter;
import quaridor.connectlybase.utils.TimeUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

public class User extends BasicUser {
	public static final int CANDIDATE_TYPE_GROUP_SHARE = 11;
	public static final int CANDIDATE_TYPE_EVENT_BY = 12;

	String email;
	long blockTime;
	String token;

	public int getGroupJoinType() {
		return groupJoinType;
	}

	public void setGroupJoinType(int groupJoinType) {
		this.groupJoinType = groupJoinType;
	}

	int groupJoinType;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	@Override
	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public long getBlockTime() {
		return blockTime;
	}

	public void setBlockTime(long blockTime) {
		this.blockTime = blockTime;
	}

	/**
	 * Copies only id, names, image, profile status and mobile; every other field keeps its
	 * default, e.g. email null, blockTime 0 and the editable flags true.
	 */
	public static User fromBasicUser(BasicUser basicUser) {
		User user = new User();
		user.setId(basicUser.getId());
		user.setFirstName(basicUser.getFirstName());
		user.setLastName(basicUser.getLastName());
		user.setImageUrl(basicUser.getImageUrl());
		user.setProfileStatus(basicUser.getProfileStatus());
		user.setMobile(basicUser.getMobile());
		return user;
	}

	public Privacy getPrivacy() {
		return privacy;
	}

	public List<BasicGroup> getCommonGroups() {
		return commonGroups;
	}

	/**
	 * Null and empty both count as no common groups, so callers need not check null separately.
	 */
	public boolean hasCommonGroups() {
		return commonGroups != null && !commonGroups.isEmpty();
	}

	List<BasicGroup> commonGroups;

	Privacy privacy;

	public CustomFormV2 getJoinFormData() {
		return joinFormData;
	}

	public void setJoinFormData(CustomFormV2 joinFormData) {
		this.joinFormData = joinFormData;
	}

	CustomFormV2 joinFormData;

	/**
	 * Converts on every call; the result is not kept, so changes to it do not reach joinFormData.
	 */
	public GroupJoinFormDataResponse getJoinFormDataResponse() {
		return CustomFormConverter.toJoinFormResponse(joinFormData);
	}

	/**
	 * Both setJoinFormData overloads replace the same field; this one first converts the response
	 * form to CustomFormV2.
	 */
	public void setJoinFormData(GroupJoinFormDataResponse joinFormDataResponse) {
		this.joinFormData = CustomFormConverter.toCustomFormV2(joinFormDataResponse);
	}
	/**
	 * Editable flags default to true, so a user built here or by fromBasicUser is fully editable
	 * until a value says otherwise.
	 */
	boolean isEmailEditable = true;
	boolean isNameEditable = true;

	public boolean isEmailEditable() {
		return isEmailEditable;
	}

	public boolean isNameEditable() {
		return isNameEditable;
	}

	public boolean isImageEditable() {
		return isImageEditable;
	}

	boolean isImageEditable = true;
	boolean isUpdateJoinForm;

	public void setUpdateJoinForm(boolean updateJoinForm) {
		isUpdateJoinForm = updateJoinForm;
	}

	/**
	 * Stored in the usersettings table with userId as the primary key, so one row exists per user.
	 */
	@DatabaseTable(tableName = "usersettings")
	public static class Setting {
		@DatabaseField(id = true)
		String userId;

		@DatabaseField
		boolean isMute;

		@DatabaseField
		long muteUntilTime;

		@DatabaseField
		boolean showNotifications;

		public Setting(String userId, boolean isMute, long muteUntilTime, boolean showNotifications) {
			this.userId = userId;
			this.isMute = isMute;
			this.muteUntilTime = muteUntilTime;
			this.showNotifications = showNotifications;
		}

		/**
		 * Muting needs both the flag and a future end time: with isMute true but muteUntilTime
		 * already past, this returns false.
		 */
		public boolean isMuteActive() {
			return isMute && muteUntilTime > TimeUtils.now();
		}

		public long getMuteUntilTime() {
			return muteUntilTime;
		}

		/**
		 * Notifications go out when no mute is active, or during a mute if showNotifications is
		 * set.
		 */
		public boolean shouldNotify() {
			return !isMuteActive() || showNotifications;
		}

		/**
		 * ORMLite uses this no-argument constructor to create rows it loads.
		 */
		public Setting() {
		}

		/**
		 * Returns a new Setting and leaves this one unchanged; isMute is recomputed, so a
		 * muteUntil already in the past yields an unmuted setting.
		 */
		public Setting withMuteUntilTime(long muteUntil) {
			return new Setting(userId, TimeUtils.now() < muteUntil, muteUntil, showNotifications);
		}

		/**
		 * Returns a copy with only the notification choice changed, keeping the current mute flag
		 * and end time.
		 */
		public Setting withShowNotifications(boolean showNotifications) {

			return new Setting(userId, isMute, muteUntilTime, showNotifications);
		}
	}
}
