/*
 * Holds one log entry (time, priority, tag, message and exception message), each field stored as
 * an ORMLite column through @DatabaseField.
 */
package quaridor.connectlybase.data.api.model;

import com.j256.ormlite.field.DatabaseField;

public class Log {

    @DatabaseField
    long time;
    @DatabaseField
    String priority;
    @DatabaseField
    String tag;
    @DatabaseField
    String message;
    @DatabaseField
    String exceptionMsg;

    /**
     * ORMLite needs this no-argument constructor to create instances when it reads rows.
     */
    public Log() {
    }

    public Log(long time, String priority, String tag, String message, String exceptionMsg) {
        this.time = time;
        this.priority = priority;
        this.tag = tag;
        this.message = message;
        this.exceptionMsg = exceptionMsg;
    }
}
