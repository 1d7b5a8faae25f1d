/*
 * An Rx success callback created for one activity through of() and typed as a raw Action1. Because
 * it holds the activity strongly, the activity stays reachable for as long as this action is held
 * by a subscription.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Action1;

/**
 * Passes the emitted RestResponse to UpdateGroupActivity.onDefaultThemeFetched. A null item passes
 * the cast unchanged.
 */
final class UpdateGroupSuccessAction implements Action1 {
    private final UpdateGroupActivity activity;

    private UpdateGroupSuccessAction(UpdateGroupActivity activity) {
        this.activity = activity;
    }

    public static Action1 of(final UpdateGroupActivity activity) {
        return new UpdateGroupSuccessAction(activity);
    }

    @Override
    public void call(final Object o) {
        this.activity.onDefaultThemeFetched((RestResponse) o);
    }
}
