package quaridor.connectlybase.ui.custommessage;

import rx.functions.Action1;

/**
 * Raw Action1 error callback: it casts its argument to Throwable and passes it to
 * AttachLikeDislikeActivity.onUploadError, so a non-Throwable argument fails the cast.
 */
final class LikeDislikeErrorAction implements Action1 {
    private final AttachLikeDislikeActivity activity;

    private LikeDislikeErrorAction(AttachLikeDislikeActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(AttachLikeDislikeActivity activity) {
        return new LikeDislikeErrorAction(activity);
    }

    @Override
    public void call(Object throwable) {
        activity.onUploadError((Throwable) throwable);
    }
}
