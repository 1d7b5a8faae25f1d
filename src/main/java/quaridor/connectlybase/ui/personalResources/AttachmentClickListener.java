/*
 * Click listener that holds an attachment, its resource and the list position from creation time,
 * and passes them with the clicked view to the adapter's onPostAttachmentClicked. The position is
 * not read again at click time, so it is the one from when the listener was made.
 */
package quaridor.connectlybase.ui.personalResources;

import quaridor.connectlybase.data.api.model.PersonalResource;
import quaridor.connectlybase.data.api.model.message.PostMessage;

import android.view.View;

final class AttachmentClickListener implements View.OnClickListener {
  private final PersonalResourcesFragment.PersonalResourcesAdapter handler;
  private final PostMessage.Attachment attachment;
  private final PersonalResource resource;
  private final int position;

  private AttachmentClickListener(
      PersonalResourcesFragment.PersonalResourcesAdapter handler,
      PostMessage.Attachment attachment, PersonalResource resource, int position) {
    this.handler = handler;
    this.attachment = attachment;
    this.resource = resource;
    this.position = position;
  }

  public static View.OnClickListener create(
      PersonalResourcesFragment.PersonalResourcesAdapter handler,
      PostMessage.Attachment attachment, PersonalResource resource, int position) {
    return new AttachmentClickListener(handler, attachment, resource, position);
  }

  @Override
  public void onClick(View arg0) {
    handler.onPostAttachmentClicked(attachment, resource, position, arg0);
  }
}
