/*
 * Error callback that casts the emitted value to Throwable and passes it to
 * GroupDetailActivity.access$5000 along with the activity captured when create was called.
 */
package quaridor.connectlybase.ui.group;

final class GroupDetailChatThemeErrorListener implements rx.functions.Action1 {
  private final GroupDetailActivity activity;

  private GroupDetailChatThemeErrorListener(GroupDetailActivity activity) {
    this.activity = activity;
  }

  public static rx.functions.Action1 create(GroupDetailActivity activity) {
    return new GroupDetailChatThemeErrorListener(activity);
  }

  @Override public void call(Object value) {
    GroupDetailActivity.access$5000(activity, (Throwable) value);
  }
}
