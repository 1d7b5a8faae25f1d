/*
 * Rx Func1 that casts each item to RestResponse and returns what MessageProvider.processHistory
 * makes of it, letting an API observable be mapped through the provider.
 */
package quaridor.connectlybase.data.provider;

import quaridor.connectlybase.data.api.RestResponse;

final class ResponseMapper implements rx.functions.Func1 {
    private final MessageProvider provider;

    private ResponseMapper(MessageProvider provider) {
        this.provider = provider;
    }

    public static rx.functions.Func1 create(MessageProvider provider) {
        return new ResponseMapper(provider);
    }

    @Override
    public Object call(Object p1) {
        return provider.processHistory((RestResponse) p1);
    }
}
