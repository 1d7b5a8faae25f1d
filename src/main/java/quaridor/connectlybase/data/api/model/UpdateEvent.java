/*
 * Holds one server update: its id, reference id, event name, who caused it, a timestamp and an
 * event-specific JSON payload. The EVENT constants are the names compared against getEvent, and
 * callers then choose the payload type and call getDataAs to convert data through JsonUtils.
 * toString renders the whole object as JSON through the same utility.
 */
package quaridor.connectlybase.data.api.model;

import quaridor.connectlybase.utils.JsonUtils;

import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class UpdateEvent {
	public static final String EVENT_POST_LIKED = "message-liked";
	public static final String EVENT_POST_UNLIKED = "message-unliked";
	public static final String EVENT_GROUP_SETTINGS_UPDATED = "group_settings_updated";
	public static final String EVENT_GROUP_UPDATED = "group-updated";
	public static final String EVENT_GROUP_ROLE_CHANGED = "group-subscribers-role-changed";
	public static final String EVENT_GROUP_SUBSCRIBERS_ADDED = "group-subscribers-added";
	public static final String EVENT_TOPIC_SUBSCRIBERS_ADDED = "topic-subscribers-added";
	public static final String EVENT_GROUP_SUBSCRIBERS_REMOVED = "group-subscribers-removed";
	public static final String EVENT_TOPIC_SUBSCRIBERS_REMOVED = "topic-subscribers-removed";
	public static final String EVENT_MESSAGE_EXPIRY_TIME_UPDATED = "group-message-expiry-updated";
	public static final String EVENT_TOPIC_UPDATED = "topic-updated";
	public static final String EVENT_GROUP_REMOVED = "group-removed";
	public static final String EVENT_TOPIC_REMOVED = "topic-removed";
    public static final String EVENT_RESOURCE_ADDED = "resource-added";
    public static final String EVENT_RESOURCE_REMOVED = "resource-removed";
    public static final String EVENT_GROUP_FORM_UPDATED = "group-form-updated";
	public static final String EVENT_GROUP_THEME_UPDATED = "group-theme-updated";

	public String getId() {
		return id;
	}

	public String getRefId() {
		return refId;
	}

	public String getEvent() {
		return event;
	}

	public String getEventBy() {
		return eventBy;
	}

	/**
	 * Each call converts the stored JSON again, so repeated calls produce separate objects and no
	 * parsed result is cached.
	 */
	public <T> T getDataAs(Class<T> clazz) {
		return JsonUtils.fromJsonElement(data, clazz);
	}

	/**
	 * The Type overload is for generic targets, such as a list of Subscriber, that a Class cannot
	 * express.
	 */
	public <T> T getDataAs(Type type) {
		return JsonUtils.fromJsonElement(data, type);
	}

	public long getTime() {
		return time;
	}

	String id;
	String refId;
	String event;
	String eventBy;
	/**
	 * The payload stays as a raw JsonElement because its shape depends on event; it is only typed
	 * when getDataAs is called.
	 */
	JsonElement data;
	long time;

	@Override
	public String toString() {
		// Serializes every field, including the raw payload, which is handy for logging an event
		// whole.
		return JsonUtils.toJson(this);
	}
}
