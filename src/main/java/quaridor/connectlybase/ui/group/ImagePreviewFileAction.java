package quaridor.connectlybase.ui.group;

import java.io.File;

/**
 * Hands each File to shareFile. A value of another type throws ClassCastException, while null
 * passes the cast.
 */
final class ImagePreviewFileAction implements rx.b.b_2 {
	private final GroupImagePreviewActivity activity;

	private ImagePreviewFileAction(GroupImagePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object arg) {
		GroupImagePreviewActivity.shareFile(activity, (File) arg);
	}

	public static rx.b.b_2 create(GroupImagePreviewActivity activity) {
		return new ImagePreviewFileAction(activity);
	}
}
