package quaridor.connectlybase.ui.group;

import rx.functions.Action1;

/**
 * Passes each Throwable to UpdateGroupActivity.onThemeFetchError. The cast fails on any other item
 * type.
 */
final class UpdateGroupLoadErrorAction implements Action1 {
    private final UpdateGroupActivity activity;

    private UpdateGroupLoadErrorAction(UpdateGroupActivity activity) {
        this.activity = activity;
    }

    public static Action1 of(final UpdateGroupActivity activity) {
        return new UpdateGroupLoadErrorAction(activity);
    }

    @Override
    public void call(final Object o) {
        this.activity.onThemeFetchError((Throwable) o);
    }
}
