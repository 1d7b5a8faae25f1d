package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Action1;

/**
 * Hands the emitted RestResponse to UpdateGroupActivity.onUpdateGroupResponse. A null item passes the cast
 * and arrives there as null.
 */
final class UpdateGroupResultAction implements Action1 {
    private final UpdateGroupActivity activity;

    private UpdateGroupResultAction(UpdateGroupActivity activity) {
        this.activity = activity;
    }

    public static Action1 of(final UpdateGroupActivity activity) {
        return new UpdateGroupResultAction(activity);
    }

    @Override
    public void call(final Object o) {
        this.activity.onUpdateGroupResponse((RestResponse) o);
    }
}
