/*
 * An RxJava Action1 that casts each emitted item to Throwable and passes it to
 * GroupTopicsFragment.showError; a non-Throwable item throws ClassCastException.
 */
package quaridor.connectlybase.ui.group;

import rx.functions.Action1;

final class GroupErrorAction implements Action1 {
    private final GroupTopicsFragment presenter;

    private GroupErrorAction(GroupTopicsFragment presenter) {
        this.presenter = presenter;
    }

    public static Action1 of(final GroupTopicsFragment presenter) {
        return new GroupErrorAction(presenter);
    }

    @Override
    public void call(final Object o) {
        this.presenter.showError((Throwable) o);
    }
}
