package quaridor.connectlybase.ui.group;

/**
 * Error callback for the image upload. The Throwable is forwarded to onImageUploadError unchanged.
 */
final class ImagePreviewUploadErrorAction implements rx.b.b_2 {
	private final GroupImagePreviewActivity activity;

	private ImagePreviewUploadErrorAction(GroupImagePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object arg) {
		GroupImagePreviewActivity.onImageUploadError(activity, (Throwable) arg);
	}

	public static rx.b.b_2 create(GroupImagePreviewActivity activity) {
		return new ImagePreviewUploadErrorAction(activity);
	}
}
