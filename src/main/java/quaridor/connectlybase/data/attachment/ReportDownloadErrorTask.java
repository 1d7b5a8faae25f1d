/*
 * Runnable that posts a progress event to AttachmentService with an id, a message id and an
 * integer status. All three values are captured at creation, so the event reports them as they
 * were then, not when it runs.
 */
package quaridor.connectlybase.data.attachment;

final class ReportDownloadErrorTask implements Runnable {
  private final AttachmentService service;
  private final String id;
  private final String messageId;
  private final int status;

  private ReportDownloadErrorTask(AttachmentService service, String id,
      String messageId, int status) {
    this.service = service;
    this.id = id;
    this.messageId = messageId;
    this.status = status;
  }

  public static Runnable create(AttachmentService service, String id,
      String messageId, int status) {
    return new ReportDownloadErrorTask(service, id, messageId, status);
  }

  @Override
  public void run() {
    this.service.postProgressEvent(this.id, this.messageId, this.status);
  }
}
