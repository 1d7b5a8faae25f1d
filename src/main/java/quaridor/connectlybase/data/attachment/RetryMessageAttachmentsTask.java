/*
 * Runnable that passes the bound message to AttachmentService.notifyMessageReset when run. create
 * fixes the service and message up front, so the reset notification waits until the runnable
 * executes.
 */
package quaridor.connectlybase.data.attachment;

import quaridor.connectlybase.data.api.model.message.Message;

final class RetryMessageAttachmentsTask implements Runnable {
  private final AttachmentService service;
  private final Message message;

  private RetryMessageAttachmentsTask(AttachmentService service, Message message) {
    this.service = service;
    this.message = message;
  }

  public static Runnable create(AttachmentService service, Message message) {
    return new RetryMessageAttachmentsTask(service, message);
  }

  @Override
  public void run() {
    this.service.notifyMessageReset(this.message);
  }
}
