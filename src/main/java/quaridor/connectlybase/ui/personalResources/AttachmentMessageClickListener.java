/*
 * Click listener for an AttachmentMessage row: creation fixes the message, its resource and the
 * position, and each click passes them with the clicked view to the adapter's onImagesClicked.
 * Only the static create method builds instances, through the private constructor.
 */
package quaridor.connectlybase.ui.personalResources;

import quaridor.connectlybase.data.api.model.PersonalResource;
import quaridor.connectlybase.data.api.model.message.AttachmentMessage;

import android.view.View;

final class AttachmentMessageClickListener implements View.OnClickListener {
  private final PersonalResourcesFragment.PersonalResourcesAdapter handler;
  private final AttachmentMessage message;
  private final PersonalResource resource;
  private final int position;

  private AttachmentMessageClickListener(
      PersonalResourcesFragment.PersonalResourcesAdapter handler,
      AttachmentMessage message, PersonalResource resource, int position) {
    this.handler = handler;
    this.message = message;
    this.resource = resource;
    this.position = position;
  }

  public static View.OnClickListener create(
      PersonalResourcesFragment.PersonalResourcesAdapter handler,
      AttachmentMessage message, PersonalResource resource, int position) {
    return new AttachmentMessageClickListener(handler, message, resource, position);
  }

  @Override
  public void onClick(View arg0) {
    handler.onImagesClicked(message, resource, position, arg0);
  }
}
