package quaridor.connectlybase.data.handler;

import rx.functions.Action1;

/**
 * Holds no state and keeps one shared instance. It delegates to the static
 * ChatEventHandler.handleSyncError.
 */
final class ErrorLogAction implements Action1 { private static final ErrorLogAction INSTANCE = new ErrorLogAction();

  private ErrorLogAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object param) {
    ChatEventHandler.handleSyncError((Throwable) param);
  }
}
