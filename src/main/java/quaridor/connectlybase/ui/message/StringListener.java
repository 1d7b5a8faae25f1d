/*
 * Singleton ChatAdapter.MessageOpenListener that hands each chat room id to
 * StringSinkNoOp.onChatRoom, an empty method, so opens routed here do nothing.
 */
package quaridor.connectlybase.ui.message;


final class StringListener implements ChatAdapter.MessageOpenListener {

  private StringListener() {}

  @Override
  public void onOpenMessage(String __chatRoomId) {
    StringSinkNoOp.onChatRoom(__chatRoomId);
  }

  public static ChatAdapter.MessageOpenListener instance() {
    return INSTANCE;
  }

  private static final StringListener INSTANCE = new StringListener();
}
