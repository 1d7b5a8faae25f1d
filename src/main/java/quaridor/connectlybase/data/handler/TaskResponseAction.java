package quaridor.connectlybase.data.handler;

import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.message.TaskMessage;

import rx.functions.Func1;

/**
 * Mapping step that turns an emitted BasicUser into the result of buildTaskCompletionText. It uses the
 * captured task message and response. Any other emitted type throws ClassCastException.
 */
final class TaskResponseAction implements Func1 { private final ChatEventHandler handler;
  private final TaskMessage message;
  private final TaskMessage.Response response;

  private TaskResponseAction(ChatEventHandler handler, TaskMessage message, TaskMessage.Response response) {
    this.handler = handler;
    this.message = message;
    this.response = response;
  }

  public static Func1 create(ChatEventHandler handler, TaskMessage message, TaskMessage.Response response) {
    return new TaskResponseAction(handler, message, response);
  }

  @Override
  public Object call(Object param) {
    return this.handler.buildTaskCompletionText(this.message, this.response, (BasicUser) param);
  }
}
