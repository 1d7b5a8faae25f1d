/*
 * Rx success callback for a privacy update that pairs the incoming response with the Privacy
 * object captured at creation, passing both to the privacy settings fragment's onPrivacyUpdated.
 */
package quaridor.connectlybase.ui.settings;

import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.model.Privacy;

import rx.functions.Action1;

final class PrivacyUpdateAction implements Action1<Object> {
  private final SubSettingsActivity.PrivacySettingsFragment handler;

  /**
   * Captured when the action is created, so the handler sees what was sent alongside what came
   * back.
   */
  private final Privacy privacy;

  private PrivacyUpdateAction(
      SubSettingsActivity.PrivacySettingsFragment handler,
      Privacy privacy) {  
    this.handler = handler;
    this.privacy = privacy;
  }

  public static Action1<Object> create(
        SubSettingsActivity.PrivacySettingsFragment handler,
        Privacy privacy) {  
    return new PrivacyUpdateAction(handler, privacy);
  }

  @Override
  public void call(Object response) {
    // The cast checks only that the object is a RestResponse; its Privacy type argument is
    // unchecked at runtime.
    handler.onPrivacyUpdated(privacy, (RestResponse<Privacy>) response);
  }
}
