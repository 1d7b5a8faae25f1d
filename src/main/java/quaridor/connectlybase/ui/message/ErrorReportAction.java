/*
 * Stateless Action1 shared as one static instance; each call casts the item to Throwable and
 * passes it to AutoDestructMessagesService.logStatusUpdateError.
 */
package quaridor.connectlybase.ui.message;

import rx.functions.Action1;

final class ErrorReportAction implements Action1 {
  private static final ErrorReportAction INSTANCE = new ErrorReportAction();

  private ErrorReportAction() {}

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override public void call(Object throwable) {
    AutoDestructMessagesService.logStatusUpdateError((Throwable) throwable);
  }
}
