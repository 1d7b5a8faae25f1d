package quaridor.connectlybase.ui.message;


/**
 * Stateless ChatRoomListener that ignores every room id; a single shared instance suffices.
 */
final class StringListener implements ChatAdapter.ChatRoomListener {

  private StringListener() {}

  @Override
  public void onChatRoom(String __chatRoomId) {
    StringSinkNoOp.onChatRoom(__chatRoomId);
  }

  public static ChatAdapter.ChatRoomListener instance() {
    return INSTANCE;
  }

  private static final StringListener INSTANCE = new StringListener();
}
