package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.databinding.ImagePreviewBinding;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Callback that binds each emitted BasicUser into the captured preview binding.
 */
final class MultiPreviewUserHandler implements rx.b.b_2 {

  private final ImagePreviewBinding binding;

  private MultiPreviewUserHandler(ImagePreviewBinding binding) {
    this.binding = binding;
  }

  @Override
  @LambdaForm$Hidden
  public void call(Object __user) {
    // The cast fails for any value that is not a BasicUser.
    MultiImagePreviewActivity.PreviewPagerAdapter.bindUser(binding, (BasicUser) __user);
  }

  public static rx.b.b_2 create(ImagePreviewBinding binding) {
    return new MultiPreviewUserHandler(binding);
  }
}
