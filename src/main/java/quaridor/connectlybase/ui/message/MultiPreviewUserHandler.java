/*
 * Rx callback holding one ImagePreviewBinding; each emitted value is cast to BasicUser and bound
 * into that binding through the static MultiImagePreviewActivity.PreviewPagerAdapter.bindUser.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.databinding.ImagePreviewBinding;


final class MultiPreviewUserHandler implements rx.functions.Action1 {

  /**
   * The binding is final, so every emission writes to the same binding object.
   */
  private final ImagePreviewBinding binding;

  private MultiPreviewUserHandler(ImagePreviewBinding binding) {
    this.binding = binding;
  }

  @Override
  public void call(Object __user) {
    MultiImagePreviewActivity.PreviewPagerAdapter.bindUser(binding, (BasicUser) __user);
  }

  public static rx.functions.Action1 create(ImagePreviewBinding binding) {
    return new MultiPreviewUserHandler(binding);
  }
}
