package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.model.ChatTheme;

/**
 * Casts each emitted value to ChatTheme and passes it to onChatThemeLoaded on the held activity.
 * The action keeps its activity reference for as long as the action itself lives.
 */
final class ImagePreviewThemeAction implements rx.functions.Action1 {
	private final GroupImagePreviewActivity activity;

	private ImagePreviewThemeAction(GroupImagePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object arg) {
		activity.onChatThemeLoaded((ChatTheme) arg);
	}

	public static rx.functions.Action1 create(GroupImagePreviewActivity activity) {
		return new ImagePreviewThemeAction(activity);
	}
}
