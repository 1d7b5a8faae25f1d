package quaridor.connectlybase.ui.group;

import android.content.DialogInterface;

/**
 * Dialog click listener that forwards the dialog and the chosen item index to
 * GroupImagePreviewActivity.onEditOptionSelected. It adds a boolean that was fixed when create
 * built the listener.
 */
final class ImagePreviewDialogClickListener implements DialogInterface.OnClickListener {
	private final GroupImagePreviewActivity activity;
	/**
	 * The flag is set once for each listener, so two dialogs that need different flag values need
	 * two listeners.
	 */
	private final boolean flag;

	private ImagePreviewDialogClickListener(GroupImagePreviewActivity activity, boolean flag) {
		this.activity = activity;
		this.flag = flag;
	}

	@Override
	public void onClick(DialogInterface di, int which) {
		activity.onEditOptionSelected(flag, di, which);
	}

	public static DialogInterface.OnClickListener create(GroupImagePreviewActivity activity, boolean flag) {
		return new ImagePreviewDialogClickListener(activity, flag);
	}
}
