/*
 * Runnable that, when run, asks AttachmentService to remove one transfer task. create captures the
 * service and the task, so the removal happens only when something executes the runnable.
 */
package quaridor.connectlybase.data.attachment;

final class CancelAttachmentTask implements Runnable {
  private final AttachmentService service;
  private final AttachmentService.TransferTask request;

  private CancelAttachmentTask(AttachmentService service, AttachmentService.TransferTask request) {
    this.service = service;
    this.request = request;
  }

  public static Runnable create(AttachmentService service, AttachmentService.TransferTask request) {
    return new CancelAttachmentTask(service, request);
  }

  @Override
  public void run() {
    this.service.removeTask(this.request);
  }
}
