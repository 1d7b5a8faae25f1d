package quaridor.connectlybase.ui.custommessage;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Action1;

/**
 * Raw Action1 result callback: it casts the emitted object to RestResponse and hands it to
 * AttachLikeDislikeActivity.onUploadSuccess; a value of any other type fails the cast.
 */
final class LikeDislikeResponseAction implements Action1 {
    private final AttachLikeDislikeActivity activity;

    private LikeDislikeResponseAction(AttachLikeDislikeActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(AttachLikeDislikeActivity activity) {
        return new LikeDislikeResponseAction(activity);
    }

    @Override
    public void call(Object response) {
        activity.onUploadSuccess((RestResponse) response);
    }
}
