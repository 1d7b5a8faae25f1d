/*
 * Dagger component that takes its bindings from AppComponent and declares an injection method for
 * each message-screen activity and fragment; each method fills the injected members of the object
 * it receives.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.AppComponent;

import dagger.Component;

@Component(
    dependencies = AppComponent.class
)
public interface MessageComponent2 {
  void injectMultiImagePreview(MultiImagePreviewActivity multiImagePreviewActivity);

  void injectImagePreview(ImagePreviewActivity imagePreviewActivity);

  void injectPersonalChat(PersonalChatActivity personalChatActivity);

  void injectRestoreHistory(RestoreHistoryActivity restoreHistoryActivity);

  void injectPostAttachmentPreview(PostAttachmentPreviewActivity postAttachmentPreviewActivity);

  void injectForwardActivity(MessageForwardActivity messageForwardActivity);

  void injectInfoActivity(MessageInfoActivity messageInfoActivity);

  /**
   * Both this method and injectChatMediaFragment take a ChatMediaFragment2, so either one performs
   * the same injection.
   */
  void injectChatMediaFragment2(ChatMediaFragment2 chatMediaFragment2);

  void injectChatMediaFragment(ChatMediaFragment2 chatMediaFragment);

  void injectChatFragment(ChatFragment chatFragment);
}
