package quaridor.connectlybase.data.provider;

final class ProviderNameCallback implements rx.Observable.OnSubscribe {
  private final MessageProvider provider;
  private final String name;

  private ProviderNameCallback(MessageProvider provider, String name) {
    this.provider = provider;
    this.name = name;
  }

  public static rx.Observable.OnSubscribe create(MessageProvider provider, String name) {
    return new ProviderNameCallback(provider, name);
  }

  @Override
  public void call(Object o) {
    // The argument is cast to rx.Subscriber and passed on with the receiver name captured at creation.
    provider.emitMessagesForReceiver(name, (rx.Subscriber) o);
  }
}
