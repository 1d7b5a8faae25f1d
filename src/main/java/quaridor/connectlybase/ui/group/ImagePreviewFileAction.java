package quaridor.connectlybase.ui.group;

import java.io.File;

/**
 * RxJava callback that casts each emitted value to File and passes it to the activity's shareFile.
 * A value of any other type throws ClassCastException.
 */
final class ImagePreviewFileAction implements rx.functions.Action1 {
	private final GroupImagePreviewActivity activity;

	private ImagePreviewFileAction(GroupImagePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object arg) {
		activity.shareFile((File) arg);
	}

	public static rx.functions.Action1 create(GroupImagePreviewActivity activity) {
		return new ImagePreviewFileAction(activity);
	}
}
