/*
 * Success callback of the GroupsFragment groups load: it casts the filtered result to a list of
 * BasicGroup and gives it to GroupsAdapter.setGroups, which either shows it or, during a search,
 * keeps it as the full list.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.model.BasicGroup;

import java.util.List;

final class GroupsListAction implements rx.functions.Action1 {
  private final GroupsFragment.GroupsAdapter adapter;

  private GroupsListAction(GroupsFragment.GroupsAdapter adapter) {
    this.adapter = adapter;
  }

  public static rx.functions.Action1 create(GroupsFragment.GroupsAdapter adapter) {
    return new GroupsListAction(adapter);
  }

  @Override
  public void call(Object o) {
    adapter.setGroups((List<BasicGroup>) o);
  }
}
