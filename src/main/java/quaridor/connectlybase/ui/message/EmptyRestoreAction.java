/*
 * A single shared RxJava action that passes each emitted list of chats to
 * RestoreHistoryActivity.access$3100; it holds no state, so one instance serves every subscriber.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.Chat;

import java.util.List;

final class EmptyRestoreAction implements rx.functions.Action1<List<Chat>> {
  private static final EmptyRestoreAction INSTANCE = new EmptyRestoreAction();

  static EmptyRestoreAction getInstance() {
    return INSTANCE;
  }

  private EmptyRestoreAction() {}

  @Override
  public void call(List<Chat> t) {
    RestoreHistoryActivity.access$3100(t);
  }
}
