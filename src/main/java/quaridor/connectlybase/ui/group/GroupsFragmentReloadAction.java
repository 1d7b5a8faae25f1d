/*
 * Runs GroupsFragment.reloadGroups after the groups load ends, whether it completed or failed, so
 * the finished load is dropped and the spinner is updated.
 */
package quaridor.connectlybase.ui.group;

final class GroupsFragmentReloadAction implements rx.functions.Action0 {
  private final GroupsFragment fragment;

  private GroupsFragmentReloadAction(GroupsFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action0 create(GroupsFragment fragment) {
    return new GroupsFragmentReloadAction(fragment);
  }

  @Override
  public void call() {
    fragment.reloadGroups();
  }
}
