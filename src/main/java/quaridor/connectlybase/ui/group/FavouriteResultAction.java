/*
 * Success callback of a GroupsFragment favourite change. It keeps the group the request was made
 * for, so that onFavouriteToggled can flip that same group's flag when the RestResponse arrives.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.BasicGroup;

final class FavouriteResultAction implements rx.functions.Action1 {
  private final GroupsFragment fragment;
  private final BasicGroup group;

  private FavouriteResultAction(GroupsFragment fragment, BasicGroup group) {
    this.fragment = fragment;
    this.group = group;
  }

  public static rx.functions.Action1 create(GroupsFragment fragment, BasicGroup group) {
    return new FavouriteResultAction(fragment, group);
  }

  @Override
  public void call(Object o) {
    // The response is only cast here; onFavouriteToggled receives it but acts on the held group.
    fragment.onFavouriteToggled(group, (RestResponse) o);
  }
}
