/*
 * Success callback for the user lookup started by tapping an introduction row. It casts the value
 * to BasicUser and gives it to the holder's openUserProfile, which ignores null and otherwise
 * starts the profile screen.
 */
package quaridor.connectlybase.ui.custommessage.results;

import quaridor.connectlybase.data.api.model.BasicUser;

final class UserClickSuccessAction implements rx.functions.Action1 {
  private final IntroductionListFragment.IntroductionViewHolder holder;

  private UserClickSuccessAction(IntroductionListFragment.IntroductionViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void call(Object object) {
    holder.openUserProfile((BasicUser) object);
  }

  public static rx.functions.Action1 create(IntroductionListFragment.IntroductionViewHolder holder) {
    return new UserClickSuccessAction(holder);
  }
}
