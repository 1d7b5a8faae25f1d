package quaridor.connectlybase.ui.group;

/**
 * Passes each received value to prepareImageForShare.
 */
final class ImagePreviewNotifyAction implements rx.d_2.a_2 {
	private final GroupImagePreviewActivity activity;

	private ImagePreviewNotifyAction(GroupImagePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object arg) {
		// Throws ClassCastException unless the value is an rx.j.
		GroupImagePreviewActivity.prepareImageForShare(activity, (rx.j) arg);
	}

	public static rx.d_2.a_2 create(GroupImagePreviewActivity activity) {
		return new ImagePreviewNotifyAction(activity);
	}
}
