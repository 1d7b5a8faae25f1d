/*
 * RxJava action that casts each emitted value to String and passes it to the held ChatFragment's
 * sendTypingEvent. A value that is not a String throws ClassCastException.
 */
package quaridor.connectlybase.ui.message;


import rx.functions.Action1;

final class ConversationTextCallback implements Action1 {
    private final ChatFragment owner;

    private ConversationTextCallback(ChatFragment owner2) {
        this.owner = owner2;
    }

    public static Action1 create(ChatFragment owner2) {
        return new ConversationTextCallback(owner2);
    }

    @Override
    public void call(Object obj) {
        this.owner.sendTypingEvent((String) obj);
    }
}
