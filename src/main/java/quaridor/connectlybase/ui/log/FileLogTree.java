/*
 * Timber tree that turns each logging call into a Log record of timestamp, priority name, tag,
 * message and throwable message, and adds it to the injected LogStore. In debug builds it also
 * formats the same fields into one line and appends it through LogFileStore. Both collaborators
 * arrive by field injection, so log must not run before the members injector has filled them.
 */
package quaridor.connectlybase.ui.log;

import quaridor.connectlybase.AppConfig;
import quaridor.connectlybase.data.api.model.Log;
import quaridor.connectlybase.data.provider.LogStore;
import quaridor.connectlybase.utils.DateTimeUtils;
import quaridor.connectlybase.utils.TimeUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Logging tree that records every message in the log store and also writes a line to the log file
 * in a debug build.
 */
@Singleton
public class FileLogTree extends timber.log.Timber.Tree {
    @Inject LogFileStore logFile;
    @Inject LogStore logProvider;

    @Inject FileLogTree() {
    }

    @Override protected void log(int priority, String tag, String message, Throwable t) {
        // Stays null for any priority outside the six android.util.Log levels; a null name is
        // still stored in the record but is left out of the file line.
        String priorityStr = null;

        switch (priority) {
            case android.util.Log.VERBOSE :
                priorityStr = "VERBOSE";
                break;
            case android.util.Log.DEBUG :
                priorityStr = "DEBUG";
                break;
            case android.util.Log.INFO :
                priorityStr = "INFO";
                break;
            case android.util.Log.WARN :
                priorityStr = "WARN";
                break;
            case android.util.Log.ERROR :
                priorityStr = "ERROR";
                break;
            case android.util.Log.ASSERT :
                priorityStr = "ASSERT";
                break;
        }

        // Only the throwable's message is kept, not its type or stack trace, and a throwable
        // without a message contributes null.
        String throwableMessage = t == null ? null : t.getMessage();
        // This is stored in any build; only the file write below depends on it.
        logProvider.addLog(new Log(TimeUtils.now(), priorityStr, tag, message, throwableMessage));

        if (AppConfig.debug) {
            StringBuilder builder = new StringBuilder();

            // Fields are joined with three spaces, and a null field is skipped. For example,
            // priority INFO, a null tag, message "hi" and no throwable give "<time>   INFO   hi
            // ", which ends with a separator.
            appendField(builder, DateTimeUtils.formatDateTime(TimeUtils.now()), "   ");
            appendField(builder, priorityStr, "   ");
            appendField(builder, tag, "   ");
            appendField(builder, message, "   ");
            appendField(builder, throwableMessage, "   ");

            String text = builder.toString();
            logFile.append(text);
        }
    }

    /**
     * Appends value followed by separator unless value is null; an empty value gets no separator,
     * so it adds nothing at all.
     */
    private StringBuilder appendField(StringBuilder builder, String value, String separator) {
        if (value != null) {
            if (value.length() == 0) separator = "";
            builder = builder.append(value).append(separator);
        }
        return builder;
    }
}
