package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.model.BasicGroup;

import java.util.List;

/**
 * Passes each emitted list to filterGroups; the input must be a List of BasicGroup.
 */
final class GroupsFilterFunc implements rx.functions.Func1 {
  private final GroupsFragment fragment;

  private GroupsFilterFunc(GroupsFragment fragment) {
    this.fragment = fragment;
  }

  public static rx.functions.Func1 create(GroupsFragment fragment) {
    return new GroupsFilterFunc(fragment);
  }

  @Override
  public Object call(Object o) {
    return fragment.filterGroups((List<BasicGroup>) o);
  }
}
