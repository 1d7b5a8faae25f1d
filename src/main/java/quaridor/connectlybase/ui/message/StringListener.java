package quaridor.connectlybase.ui.message;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Stateless ChatRoomListener that ignores every room id; a single shared instance suffices.
 */
final class StringListener implements ChatAdapter.ChatRoomListener {

  private StringListener() {}

  @Override
  @LambdaForm$Hidden
  public void onChatRoom(String __chatRoomId) {
    StringSinkNoOp.onChatRoom(__chatRoomId);
  }

  public static ChatAdapter.ChatRoomListener instance() {
    return INSTANCE;
  }

  private static final StringListener INSTANCE = new StringListener();
}
