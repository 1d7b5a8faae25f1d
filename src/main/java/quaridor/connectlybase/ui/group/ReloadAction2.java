package quaridor.connectlybase.ui.group;

/**
 * Calls reloadGroups on the fragment and holds a strong reference to it.
 */
final class ReloadAction2 implements rx.b.a_2 {
  private final GroupsFragment fragment;

  private ReloadAction2(GroupsFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.b.a_2 create(GroupsFragment fragment) {
    return new ReloadAction2(fragment);
  }

  @Override
  public void a() {
    fragment.reloadGroups();
  }
}
