/*
 * RxJava Action1 holding a ChatListFragment; each value it receives is cast to TypingEvent and
 * passed to the fragment's removeTypingEvent, so a value of any other type throws
 * ClassCastException.
 */
package quaridor.connectlybase.ui.home;

import quaridor.connectlybase.data.api.model.event.TypingEvent;

import rx.functions.Action1;

final class TypingEventAction implements Action1 {
    private final ChatListFragment fragment;

    public static Action1 create(ChatListFragment fragment) {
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
