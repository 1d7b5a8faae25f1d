/*
 * An RxJava Action1 that casts each emitted item to a raw List and hands it to
 * GroupTopicsFragment.setTopics; the list's elements are not checked here.
 */
package quaridor.connectlybase.ui.group;

import java.util.List;

import rx.functions.Action1;

final class GroupListAction implements Action1 {
    private final GroupTopicsFragment presenter;

    private GroupListAction(final GroupTopicsFragment presenter) {
        this.presenter = presenter;
    }

    public static Action1 of(final GroupTopicsFragment presenter) {
        return new GroupListAction(presenter);
    }

    @Override
    public void call(final Object o) {
        this.presenter.setTopics((List) o);
    }
}
