package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Action1;

/**
 * Hands each emitted RestResponse to UpdateGroupActivity.onImageUploadResponse. Items of another type fail the
 * cast with ClassCastException.
 */
final class UpdateGroupResponseAction implements Action1 {
    private final UpdateGroupActivity activity;

    private UpdateGroupResponseAction(UpdateGroupActivity activity) {
        this.activity = activity;
    }

    public static Action1 of(final UpdateGroupActivity activity) {
        return new UpdateGroupResponseAction(activity);
    }

    @Override
    public void call(final Object o) {
        this.activity.onImageUploadResponse((RestResponse) o);
    }
}
