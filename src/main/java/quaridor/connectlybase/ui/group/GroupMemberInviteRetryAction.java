/*
 * Error Action1 that keeps the RetrofitTransformer it was created with and passes it, together
 * with the argument cast to Throwable, to the activity's onLoadError, so the handler receives the
 * failed request.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.data.api.RetrofitTransformer;

final class GroupMemberInviteRetryAction implements rx.functions.Action1 {
  private final GroupMemberInviteActivity activity;
  /**
   * Captured at creation; every error this instance handles is reported with this same request.
   */
  private final RetrofitTransformer request;
  private GroupMemberInviteRetryAction(GroupMemberInviteActivity activity,
      RetrofitTransformer request) {
    this.activity = activity;
    this.request = request;
  }

  public static rx.functions.Action1 create(GroupMemberInviteActivity activity, RetrofitTransformer request) {
    return new GroupMemberInviteRetryAction(activity, request);
  }

  @Override public void call(Object throwable) {
    activity.onLoadError(request, (Throwable) throwable);
  }
}
