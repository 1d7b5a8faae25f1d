/*
 * Wraps the image preview adapter's static applyUser helper as an RxJava Action1, so each emitted
 * value is cast to BasicUser and applied to the binding captured at creation.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.databinding.ImagePreviewBinding;

final class ApplyUserAction implements rx.functions.Action1 {
  private final ImagePreviewBinding binding;

  private ApplyUserAction(ImagePreviewBinding binding) {
    this.binding = binding;
  }

  public static rx.functions.Action1 create(ImagePreviewBinding binding) {
    return new ApplyUserAction(binding);
  }

  @Override public void call(Object t) {
    ImagePreviewActivity.ImagePreviewAdapter.applyUser(binding, (BasicUser) t);
  }
}
