/*
 * Click listener for a PostMessage row: it keeps the message, its resource and the position from
 * creation, and each click passes them with the clicked view to the adapter's onPostClicked.
 * Instances come only from create.
 */
package quaridor.connectlybase.ui.personalResources;

import quaridor.connectlybase.data.api.model.PersonalResource;
import quaridor.connectlybase.data.api.model.message.PostMessage;

import android.view.View;

final class PostMessageClickListener implements View.OnClickListener {
  private final PersonalResourcesFragment.PersonalResourcesAdapter handler;
  private final PostMessage message;
  private final PersonalResource resource;
  private final int position;

  private PostMessageClickListener(
      PersonalResourcesFragment.PersonalResourcesAdapter handler,
      PostMessage message, PersonalResource resource, int position) {
    this.handler = handler;
    this.message = message;
    this.resource = resource;
    this.position = position;
  }

  public static View.OnClickListener create(
      PersonalResourcesFragment.PersonalResourcesAdapter handler,
      PostMessage message, PersonalResource resource, int position) {
    return new PostMessageClickListener(handler, message, resource, position);
  }

  @Override
  public void onClick(View arg0) {
    handler.onPostClicked(message, resource, position, arg0);
  }
}
