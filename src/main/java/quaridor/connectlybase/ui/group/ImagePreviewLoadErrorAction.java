package quaridor.connectlybase.ui.group;

/**
 * RxJava error callback that casts its argument to Throwable and forwards it to onChatThemeError
 * on the held activity. Because Action1 is used as a raw type, the cast is not checked until
 * runtime.
 */
final class ImagePreviewLoadErrorAction implements rx.functions.Action1 {
	private final GroupImagePreviewActivity activity;

	private ImagePreviewLoadErrorAction(GroupImagePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object arg) {
		activity.onChatThemeError((Throwable) arg);
	}

	public static rx.functions.Action1 create(GroupImagePreviewActivity activity) {
		return new ImagePreviewLoadErrorAction(activity);
	}
}
