/*
 * Rx success callback that hands each emitted list to the home fragment's updateList.
 */
package quaridor.connectlybase.ui.home;

import java.util.List;

import rx.functions.Action1;

final class ChatListHandler implements Action1 {
    private final HomeFragment presenter;

    private ChatListHandler(HomeFragment presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(HomeFragment presenter) {
        return new ChatListHandler(presenter);
    }

    @Override
    public void call(Object o) {
        // This is an unchecked raw List cast, so the element type is not verified here.
        presenter.updateList((List) o);
    }
}
