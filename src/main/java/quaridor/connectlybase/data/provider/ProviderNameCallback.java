package quaridor.connectlybase.data.provider;

final class ProviderNameCallback implements rx.d_2.a_2 {
  private final MessageProvider provider;
  private final String name;

  private ProviderNameCallback(MessageProvider provider, String name) {
    this.provider = provider;
    this.name = name;
  }

  public static rx.d_2.a_2 create(MessageProvider provider, String name) {
    return new ProviderNameCallback(provider, name);
  }

  @Override
  public void call(Object o) {
    // The argument is cast to rx.j and passed on with the receiver name captured at creation.
    provider.emitMessagesForReceiver(name, (rx.j) o);
  }
}
