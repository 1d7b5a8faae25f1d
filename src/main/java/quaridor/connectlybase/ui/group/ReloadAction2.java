package quaridor.connectlybase.ui.group;

/**
 * Calls reloadGroups on the fragment and holds a strong reference to it.
 */
final class ReloadAction2 implements rx.functions.Action0 {
  private final GroupsFragment fragment;

  private ReloadAction2(GroupsFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Action0 create(GroupsFragment fragment) {
    return new ReloadAction2(fragment);
  }

  @Override
  public void call() {
    fragment.reloadGroups();
  }
}
