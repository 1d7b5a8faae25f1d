/*
 * Casts each emitted value to ChatTheme and delivers it to GroupDetailActivity.access$3100;
 * because Action1 is used raw, that cast is the only type check, and it fails on other types.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.model.ChatTheme;

final class GroupDetailChatThemeListener implements rx.functions.Action1 {
  private final GroupDetailActivity activity;

  private GroupDetailChatThemeListener(GroupDetailActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(GroupDetailActivity activity) {
    return new GroupDetailChatThemeListener(activity);
  }

  @Override public void call(Object value) {
    GroupDetailActivity.access$3100(activity, (ChatTheme) value);
  }
}
