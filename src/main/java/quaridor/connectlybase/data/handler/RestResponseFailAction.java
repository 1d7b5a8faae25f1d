package quaridor.connectlybase.data.handler;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Action1;

/**
 * Passes each emitted RestResponse to handleNotifications. The emitted value must be a
 * RestResponse.
 */
final class RestResponseFailAction implements Action1 { private final ChatEventHandler handler;

  private RestResponseFailAction(ChatEventHandler handler) {
    this.handler = handler;
  }

  public static Action1 create(ChatEventHandler handler) {
    return new RestResponseFailAction(handler);
  }

  @Override
  public void call(Object param) {
    this.handler.handleNotifications((RestResponse) param);
  }
}
