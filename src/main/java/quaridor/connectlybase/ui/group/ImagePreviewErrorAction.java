package quaridor.connectlybase.ui.group;

/**
 * Error callback for theme creation. The Throwable goes to onThemeCreateError unchanged.
 */
final class ImagePreviewErrorAction implements rx.b.b_2 {
	private final GroupImagePreviewActivity activity;

	private ImagePreviewErrorAction(GroupImagePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object arg) {
		GroupImagePreviewActivity.onThemeCreateError(activity, (Throwable) arg);
	}

	public static rx.b.b_2 create(GroupImagePreviewActivity activity) {
		return new ImagePreviewErrorAction(activity);
	}
}
