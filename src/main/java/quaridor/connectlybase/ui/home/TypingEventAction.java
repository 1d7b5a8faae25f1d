package quaridor.connectlybase.ui.home;

import quaridor.connectlybase.data.api.model.event.TypingEvent;

import rx.b.b_2;

/**
 * Forwards each emitted TypingEvent to removeTypingEvent; a value of any other type fails the
 * cast.
 */
final class TypingEventAction implements b_2 {
    private final ChatListFragment fragment;

    public static b_2 create(ChatListFragment fragment) {
        return new TypingEventAction(fragment);
    }

    private TypingEventAction(ChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        fragment.removeTypingEvent((TypingEvent) o);
    }
}
