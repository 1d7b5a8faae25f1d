package quaridor.connectlybase.data;

import quaridor.connectlybase.data.api.RestResponse;

/**
 * Stateless shared instance; every value must be a RestResponse or the cast throws.
 */
final class SuccessHandler implements rx.b.b_2 {

    private static final SuccessHandler INSTANCE = new SuccessHandler();

    private SuccessHandler() {
    }

    public static rx.b.b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object response) {
        LogManager.access$2800((RestResponse) response);
    }
}
