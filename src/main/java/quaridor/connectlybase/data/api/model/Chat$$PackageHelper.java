/*
 * Static accessors that read and assign the five package-private fields of a Chat for code outside
 * its package. Each call touches the field directly, so a setter skips the constructors and does
 * no checking. A null chat argument throws NullPointerException at the field access.
 */
package quaridor.connectlybase.data.api.model;

public class Chat$$PackageHelper {
  public static boolean getActive(Chat chat) {
    return chat.active;
  }
  public static boolean getHistoryRetrieved(Chat chat) {
    return chat.historyRetrieved;
  }
  public static long getJoinTime(Chat chat) {
    return chat.joinTime;
  }
  public static int getChatType(Chat chat) {
    return chat.chatType;
  }
  public static String getChatOnId(Chat chat) {
    return chat.chatOnId;
  }
  public static void setActive(Chat chat, boolean m_active) {
    chat.active = m_active;
  }
  public static void setHistoryRetrieved(Chat chat, boolean m_historyRetrieved) {
    chat.historyRetrieved = m_historyRetrieved;
  }
  public static void setJoinTime(Chat chat, long m_joinTime) {
    chat.joinTime = m_joinTime;
  }
  public static void setChatType(Chat chat, int m_chatType) {
    chat.chatType = m_chatType;
  }
  public static void setChatOnId(Chat chat, String m_chatOnId) {
    chat.chatOnId = m_chatOnId;
  }
}
