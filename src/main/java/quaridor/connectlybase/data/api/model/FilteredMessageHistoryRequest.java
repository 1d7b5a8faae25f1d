package quaridor.connectlybase.data.api.model;

/**
 * A page of the message history with the given message types, optionally only for the given
 * receivers (of one receiver type).
 */
public class FilteredMessageHistoryRequest {
    String[] receivers;
    int receiverType;
    long offset;
    long limit;
    int[] types;

    public FilteredMessageHistoryRequest(String[] receivers, int receiverType, long offset, long limit, int[] types) {
        this.receivers = receivers;
        this.receiverType = receiverType;
        this.offset = offset;
        this.limit = limit;
        this.types = types;
    }

    public FilteredMessageHistoryRequest(long offset, long limit, int[] types) {
        this.offset = offset;
        this.limit = limit;
        this.types = types;
    }
}
