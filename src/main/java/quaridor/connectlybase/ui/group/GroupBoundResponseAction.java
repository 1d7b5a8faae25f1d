/*
 * Ties a join response to the group it concerns. The fragment and the group are fixed at creation,
 * and each emitted item is cast to RestResponse and passed with both to
 * GroupSearchFragment.dispatchJoinResponse. Because the group cannot change, a response for a
 * different group needs its own instance.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.BasicGroup;

final class GroupBoundResponseAction implements rx.functions.Action1 {

  private final GroupSearchFragment presenter;
  private final BasicGroup group;

  private GroupBoundResponseAction(GroupSearchFragment presenter, BasicGroup group) {
    this.presenter = presenter;
    this.group = group;
  }

  public static rx.functions.Action1 create(GroupSearchFragment presenter, BasicGroup group) {
    return new GroupBoundResponseAction(presenter, group);
  }

  @Override
  public void call(Object stringRestResponse) {
    GroupSearchFragment.dispatchJoinResponse(presenter, group, (RestResponse) stringRestResponse);
  }
}
