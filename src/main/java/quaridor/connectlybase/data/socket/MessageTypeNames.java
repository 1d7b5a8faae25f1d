/*
 * Translates a numeric message type into the socket event name used for it through a single
 * switch. Any value it does not list logs a Timber warning and yields null.
 */
package quaridor.connectlybase.data.socket;

/** Maps numeric message types to the socket event names used for them. */
public class MessageTypeNames {

    /** Gets the event name for the given type value, or null for an unknown type. */
    public static String nameOf(final int value) {
        // Every branch assigns this exactly once, so the final local is definitely set at the
        // single return.
        final String name;
        switch (value) {
            case 9:
                name = "msg_9";
                break;
            case 10:
                name = "msg_10";
                break;
            // Type 11 is the only case whose name does not follow the msg_ plus number pattern, so
            // names cannot simply be built from the value.
            case 11:
                name = "msg_common";
                break;
            case 12:
                name = "msg_12";
                break;
            case 20:
                name = "msg_20";
                break;
            case 30:
                name = "msg_30";
                break;
            case 40:
                name = "msg_40";
                break;
            case 50:
                name = "msg_50";
                break;
            case 60:
                name = "msg_60";
                break;
            case 70:
                name = "msg_70";
                break;
            case 90:
                name = "msg_90";
                break;
            case 91:
                name = "msg_91";
                break;
            case 92:
                name = "msg_92";
                break;
            case 100:
                name = "msg_100";
                break;
            case 110:
                name = "msg_110";
                break;
            // Unlisted values such as 0, negatives or gaps like 13 land here, and callers must
            // handle the null that comes back.
            default:
                timber.log.Timber.w("Invalid message type %d", value);
                name = null;
                break;
        }
        return name;
    }
}
