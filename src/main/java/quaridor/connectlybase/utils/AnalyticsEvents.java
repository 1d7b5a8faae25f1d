/*
 * Builds the parameter map for each named analytics event and passes it to
 * EventTracker.trackEvent, which forwards the event to every registered tracker. Each map is an
 * anonymous HashMap subclass filled in its initializer block.
 */
package quaridor.connectlybase.utils;

import java.util.HashMap;

public class AnalyticsEvents {

    public static void logLoginClick(final String mobile) {
        EventTracker.trackEvent("click", new HashMap<String, String>() {{
            put("mobile", mobile);
            put("view", "btn_login");
        }});
    }

    public static void logLogin(final String mobile) {
        EventTracker.trackEvent("login", new HashMap<String, String>() {{
            put("mobile", mobile);
        }});
    }

    public static void logVerifyMobile(final String mobile, final String verificationCode) {
        EventTracker.trackEvent("verify_mobile", new HashMap<String, String>() {{
            put("mobile", mobile);
        }});
    }

    /**
     * Sends null parameters, but the trackers in EventTracker still add the stored mobile number
     * when one exists.
     */
    public static void logLogout() {
        EventTracker.trackEvent("logout", null);
    }

    /**
     * A null id sends nothing at all, so no event goes out without its id.
     */
    public static void logExternalShare(String id) {
        if (id != null) {
            EventTracker.trackEvent("external_share", new HashMap<String, String>() {{
                put("id", id);
            }});
        }
    }

    public static void logShareGroup(String id) {
        if (id != null) {
            EventTracker.trackEvent("share_group", new HashMap<String, String>() {{
                put("group_id", id);
            }});
        }
    }


    /**
     * Only a null type stops the event; a null id is still put into the map.
     */
    public static void logPickAttachment(final String id, String type) {
        if (type != null) {
            EventTracker.trackEvent("pick_attachment", new HashMap<String, String>() {{
                put("id", id);
                put("type", type);
            }});
        }
    }

}
