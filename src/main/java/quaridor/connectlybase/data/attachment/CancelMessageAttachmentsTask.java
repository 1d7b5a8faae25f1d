/*
 * Runnable that passes a message to AttachmentService.notifyMessageFailed when run. The service
 * and message are bound in create, so the notification is deferred until the runnable executes.
 */
package quaridor.connectlybase.data.attachment;

import quaridor.connectlybase.data.api.model.message.Message;

final class CancelMessageAttachmentsTask implements Runnable {
  private final AttachmentService service;
  private final Message message;

  private CancelMessageAttachmentsTask(AttachmentService service, Message message) {
    this.service = service;
    this.message = message;
  }

  public static Runnable create(AttachmentService service, Message message) {
    return new CancelMessageAttachmentsTask(service, message);
  }

  @Override
  public void run() {
    this.service.notifyMessageFailed(this.message);
  }
}
