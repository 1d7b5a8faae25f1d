/*
 * Filter for counting the message history. The one-argument constructor leaves receivers null and
 * receiverType 0, for a count not limited to receivers.
 */
package quaridor.connectlybase.data.api.model;

/**
 * The count of the history that FilteredMessageHistoryRequest pages through.
 */
public class FilteredMessageHistoryCountRequest {
    String[] receivers;
    int receiverType;
    int[] types;

    public FilteredMessageHistoryCountRequest(int[] types) {
        this.types = types;
    }

    public FilteredMessageHistoryCountRequest(String[] receivers, int receiverType, int[] types) {
        this.receivers = receivers;
        this.receiverType = receiverType;
        this.types = types;
    }
}
