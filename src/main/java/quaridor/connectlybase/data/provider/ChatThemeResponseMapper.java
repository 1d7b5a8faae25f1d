/*
 * Rx Func1 that pairs each incoming RestResponse with the receivers list captured at creation and
 * returns MessageProvider.processReceiversHistory's result for them.
 */
package quaridor.connectlybase.data.provider;

import quaridor.connectlybase.data.api.RestResponse;

import java.util.List;

final class ChatThemeResponseMapper implements rx.functions.Func1 {
    private final MessageProvider provider;
    private final List receivers;

    private ChatThemeResponseMapper(MessageProvider provider, List receivers) {
        this.provider = provider;
        this.receivers = receivers;
    }

    public static rx.functions.Func1 create(MessageProvider provider, List receivers) {
        return new ChatThemeResponseMapper(provider, receivers);
    }

    @Override
    public Object call(Object p1) {
        // The same list is reused for every item mapped by this instance.
        return provider.processReceiversHistory(receivers, (RestResponse) p1);
    }
}
