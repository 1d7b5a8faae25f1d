/*
 * Error callback for the user lookup started by tapping an introduction row. It casts the value to
 * Throwable and forwards it to the tapped view holder's onLoadError, which shows a snackbar.
 */
package quaridor.connectlybase.ui.custommessage.results;

final class UserClickErrorAction implements rx.functions.Action1 {
  private final IntroductionListFragment.IntroductionViewHolder holder;

  private UserClickErrorAction(IntroductionListFragment.IntroductionViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void call(Object object) {
    holder.onLoadError((Throwable) object);
  }

  public static rx.functions.Action1 create(IntroductionListFragment.IntroductionViewHolder holder) {
    return new UserClickErrorAction(holder);
  }
}
