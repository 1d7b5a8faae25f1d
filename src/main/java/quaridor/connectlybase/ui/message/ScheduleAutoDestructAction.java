/*
 * Passes each emitted message list, with the Context captured at creation, to
 * AutoDestructMessagesService.scheduleDestructAlarm, so a stream of lists can schedule destruct
 * alarms.
 */
package quaridor.connectlybase.ui.message;

import android.content.Context;

import java.util.List;

final class ScheduleAutoDestructAction implements rx.functions.Action1 {
  private final Context context;

  private ScheduleAutoDestructAction(Context context) {
    this.context = context;
  }

  public static rx.functions.Action1 create(Context context) {
    return new ScheduleAutoDestructAction(context);
  }

  @Override public void call(Object t) {
    AutoDestructMessagesService.scheduleDestructAlarm(context, (List) t);
  }
}
