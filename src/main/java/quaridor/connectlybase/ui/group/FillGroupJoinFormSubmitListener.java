/*
 * Forwards a click to FillGroupJoinFormActivity.access$2800, a different target from
 * FillGroupJoinFormClickListener, which uses access$2700, so each button must be given the
 * matching listener.
 */
package quaridor.connectlybase.ui.group;

import android.view.View;

final class FillGroupJoinFormSubmitListener implements View.OnClickListener {
  private final FillGroupJoinFormActivity activity;

  private FillGroupJoinFormSubmitListener(FillGroupJoinFormActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(FillGroupJoinFormActivity activity) {
    return new FillGroupJoinFormSubmitListener(activity);
  }

  @Override public void onClick(android.view.View view) {
    FillGroupJoinFormActivity.access$2800(activity, view);
  }
}
