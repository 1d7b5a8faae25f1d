package quaridor.connectlybase.ui.message;

/**
 * Empty target for chat room callbacks; the room id is ignored.
 */
public class StringSinkNoOp {
  // Deliberately does nothing.
  static void onChatRoom(String __chatRoomId) {}
}
