/*
 * Success callback for the introduction fetch. It casts each emitted value to RestResponse of
 * UserIntroductionResult and hands it to onResultsLoaded. A value of any other type fails with
 * ClassCastException.
 */
package quaridor.connectlybase.ui.custommessage.results;

import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.message.UserIntroductionResult;

final class IntroductionSuccessAction implements rx.functions.Action1 {
  private final IntroductionListFragment fragment;

  private IntroductionSuccessAction(IntroductionListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object object) {
    fragment.onResultsLoaded((RestResponse<UserIntroductionResult>) object);
  }

  public static rx.functions.Action1 create(IntroductionListFragment fragment) {
    return new IntroductionSuccessAction(fragment);
  }
}
