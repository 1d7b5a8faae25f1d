/*
 * Rx callback bound to one ChatFragment that casts each emitted value to Long and passes it to
 * updateRecordingTime.
 */
package quaridor.connectlybase.ui.message;


final class MessageIdCallback implements rx.functions.Action1 {

  private final ChatFragment fragment;

  private MessageIdCallback(ChatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object __id) {
    // A value that is not a Long fails the cast with ClassCastException.
    fragment.updateRecordingTime((Long) __id);
  }

  public static rx.functions.Action1 create(ChatFragment fragment) {
    return new MessageIdCallback(fragment);
  }
}
