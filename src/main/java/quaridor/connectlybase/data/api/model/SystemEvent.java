/*
 * Describes a command pushed to the client: a command name, its data string, and an int saying how
 * that data is encoded. The EVENT constants are the command names compared against getCommand, and
 * the two COMMAND_DATA_TYPE values are the encodings getCommandDataType can report.
 */
package quaridor.connectlybase.data.api.model;

public class SystemEvent {
    public static final String EVENT_LOG_ENABLE = "enable_log";
    public static final String EVENT_LOG_DISABLE = "disable_log";
    public static final String EVENT_SEND_LOG = "send_log";
    public static final String EVENT_DB_QUERY = "database_query";
    public static final String EVENT_HOST_SETTINGS = "host_settings";
    public static final String EVENT_FUNCTION_CALL = "function_call";

    /**
     * 0 and 1 are the two defined values for commandDataType; any handling of the compressed form
     * lives in the code that reads this field.
     */
    public static final int COMMAND_DATA_TYPE_SIMPLE = 0;

    public static final int COMMAND_DATA_TYPE_COMPRESSED = 1;
    String command;
    String commandData;
    int commandDataType;

    public String getCommand() {
        return command;
    }

    public String getCommandData() {
        return commandData;
    }

    public int getCommandDataType() {
        return commandDataType;
    }
}
