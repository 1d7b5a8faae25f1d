/*
 * One shared Action1 that casts each value to RestResponse and hands it to the static
 * LogManager.checkLogResponse; it holds no state, so the single instance serves every subscriber.
 */
package quaridor.connectlybase.data;

import quaridor.connectlybase.data.api.RestResponse;

final class SuccessHandler implements rx.functions.Action1 {

    private static final SuccessHandler INSTANCE = new SuccessHandler();

    private SuccessHandler() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object response) {
        LogManager.checkLogResponse((RestResponse) response);
    }
}
