package quaridor.connectlybase.ui.message;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Callback bound to one ChatFragment that forwards each emitted id to updatePlaybackPosition.
 */
final class MessageIdCallback implements rx.b.b_2 {

  private final ChatFragment fragment;

  private MessageIdCallback(ChatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  @LambdaForm$Hidden
  public void call(Object __id) {
    // Throws ClassCastException for any value that is not a Long.
    ChatFragment.updatePlaybackPosition(fragment, (Long) __id);
  }

  public static rx.b.b_2 create(ChatFragment fragment) {
    return new MessageIdCallback(fragment);
  }
}
