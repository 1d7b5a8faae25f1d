package quaridor.connectlybase.data.attachment;

import quaridor.connectlybase.data.api.ProgressRequestBody;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Passes progress updates of a transfer to the {@link AttachmentService}.
 */
final class DownloadProgressAdapter implements ProgressRequestBody.ProgressListener {
  /**
   * Service that receives every progress callback, together with the bound request.
   */
  private final AttachmentService service;
  private final AttachmentService.TransferTask request;
  /**
   * The caller supplies this flag, and the same object is passed on every update. Any state the
   * service keeps in it is therefore shared across all progress callbacks of one transfer.
   */
  private final AtomicBoolean finished;

  private DownloadProgressAdapter(AttachmentService service, AttachmentService.TransferTask request,
      AtomicBoolean finished) {
    this.service = service;
    this.request = request;
    this.finished = finished;
  }

  public static ProgressRequestBody.ProgressListener create(AttachmentService service,
      AttachmentService.TransferTask request, AtomicBoolean finished) {
    return new DownloadProgressAdapter(service, request, finished);
  }

  @Override
  public void onProgress(int percent) {
    // Each percent value is forwarded as it arrives, with no filtering or rounding here.
    this.service.reportUploadProgress(this.request, this.finished, percent);
  }
}
