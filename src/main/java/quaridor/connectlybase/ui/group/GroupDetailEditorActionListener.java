/*
 * Hands IME editor actions from a TextView to GroupDetailActivity.access$4200 and returns its
 * result; on Android, returning true marks the action as handled, and event is null when no key
 * press triggered the action.
 */
package quaridor.connectlybase.ui.group;

import android.view.KeyEvent;
import android.widget.TextView;

final class GroupDetailEditorActionListener implements TextView.OnEditorActionListener {
  private final GroupDetailActivity activity;

  private GroupDetailEditorActionListener(GroupDetailActivity activity) {
    this.activity = activity;
  }

  public static TextView.OnEditorActionListener create(GroupDetailActivity activity) {
    return new GroupDetailEditorActionListener(activity);
  }

  @Override public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    return GroupDetailActivity.access$4200(activity, view, actionId, event);
  }
}
