/*
 * Rx callback for the message stream. Each emitted value is cast unchecked to List<Message> and
 * passed to processMessages, which filters it into the media grid and refreshes the adapter.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.message.Message;

import java.util.List;

import rx.functions.Action1;

final class MessageListAction implements Action1 {

    private final ChatMediaFragment2 fragment;

    private MessageListAction(ChatMediaFragment2 fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ChatMediaFragment2 fragment) {
        return new MessageListAction(fragment);
    }

    @Override
    public void call(Object args) {
        fragment.processMessages((List<Message>) args);
    }
}
