package quaridor.connectlybase.ui.group;

/**
 * Error callback that casts its argument to Throwable and reports it to the activity's
 * onImageUploadError. Because Action1 is used as a raw type, any type mismatch shows up only at
 * runtime.
 */
final class ImagePreviewUploadErrorAction implements rx.functions.Action1 {
	private final GroupImagePreviewActivity activity;

	private ImagePreviewUploadErrorAction(GroupImagePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object arg) {
		activity.onImageUploadError((Throwable) arg);
	}

	public static rx.functions.Action1 create(GroupImagePreviewActivity activity) {
		return new ImagePreviewUploadErrorAction(activity);
	}
}
