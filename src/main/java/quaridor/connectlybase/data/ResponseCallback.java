/*
 * Binds a LogManager and a label once. For each emitted value, it casts the value to RestResponse
 * and passes the label and the response to that LogManager's sendLogFromResponse; values of any
 * other type throw ClassCastException.
 */
package quaridor.connectlybase.data;

import quaridor.connectlybase.data.api.RestResponse;

final class ResponseCallback implements rx.functions.Action1 {

    private final LogManager owner;
    private final String label;

    private ResponseCallback(LogManager owner, String label) {
        this.owner = owner;
        this.label = label;
    }

    public static rx.functions.Action1 create(LogManager owner, String label) {
        return new ResponseCallback(owner, label);
    }

    @Override
    public void call(Object response) {
        owner.sendLogFromResponse(label, (RestResponse) response);
    }
}
