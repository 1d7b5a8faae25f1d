/*
 * Runnable that passes the bound message to AttachmentService.notifyMessageCompleted when run.
 * create fixes the service and message up front, so the call is deferred to whoever executes it.
 */
package quaridor.connectlybase.data.attachment;

import quaridor.connectlybase.data.api.model.message.Message;

final class ResumeMessageTask implements Runnable {
  private final AttachmentService service;
  private final Message message;

  private ResumeMessageTask(AttachmentService service, Message message) {
    this.service = service;
    this.message = message;
  }

  public static Runnable create(AttachmentService service, Message message) {
    return new ResumeMessageTask(service, message);
  }

  @Override
  public void run() {
    this.service.notifyMessageCompleted(this.message);
  }
}
