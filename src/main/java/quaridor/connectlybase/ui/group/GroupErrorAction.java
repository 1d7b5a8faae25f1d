package quaridor.connectlybase.ui.group;

import rx.functions.Action1;

/**
 * Routes an Rx error to GroupPresenter.onListError. The emitted value must be a Throwable, or the
 * cast fails.
 */
final class GroupErrorAction implements Action1 {
    private final GroupPresenter presenter;

    private GroupErrorAction(GroupPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 of(final GroupPresenter presenter) {
        return new GroupErrorAction(presenter);
    }

    @Override
    public void call(final Object o) {
        this.presenter.onListError((Throwable) o);
    }
}
