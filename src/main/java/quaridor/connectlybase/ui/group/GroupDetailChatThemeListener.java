package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.model.ChatTheme;

final class GroupDetailChatThemeListener implements rx.b.b_2 {
  private final GroupDetailActivity activity;

  private GroupDetailChatThemeListener(GroupDetailActivity activity) {
    this.activity = activity;
  }

  public static rx.b.b_2 create(GroupDetailActivity activity) {
    return new GroupDetailChatThemeListener(activity);
  }

  /**
   * Each value must be a ChatTheme or null. Any other type throws ClassCastException before
   * access$3100 runs.
   */
  @Override public void call(Object value) {
    GroupDetailActivity.access$3100(activity, (ChatTheme) value);
  }
}
