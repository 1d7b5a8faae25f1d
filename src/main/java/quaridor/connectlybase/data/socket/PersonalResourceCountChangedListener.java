/*
 * Socket listener bound to one SocketManager; it passes each personal-resource-count-changed
 * event's arguments unchanged to the owner's onPersonalResourceCountChanged, which acknowledges
 * and forwards them to the chat handler.
 */
package quaridor.connectlybase.data.socket;

final class PersonalResourceCountChangedListener implements io.socket.emitter.Emitter.Listener {

  private final SocketManager owner;

  private PersonalResourceCountChangedListener(SocketManager owner) {
    this.owner = owner;
  }

  public static io.socket.emitter.Emitter.Listener create(SocketManager owner) {
    return new PersonalResourceCountChangedListener(owner);
  }

  @Override public void call(Object... args) {
    owner.onPersonalResourceCountChanged(args);
  }
}
