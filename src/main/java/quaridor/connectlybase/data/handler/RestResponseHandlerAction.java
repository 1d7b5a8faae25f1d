package quaridor.connectlybase.data.handler;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Action1;

/**
 * Passes each emitted RestResponse to onSyncResponse. The emitted value must be a
 * RestResponse.
 */
final class RestResponseHandlerAction implements Action1 { private final ChatEventHandler handler;

  private RestResponseHandlerAction(ChatEventHandler handler) {
    this.handler = handler;
  }

  public static Action1 create(ChatEventHandler handler) {
    return new RestResponseHandlerAction(handler);
  }

  @Override
  public void call(Object param) {
    this.handler.onSyncResponse((RestResponse) param);
  }
}
