package quaridor.connectlybase.ui.message;

import rx.functions.Action1;

/**
 * Rx callback bound to one ChatFragment. It casts each emitted value to Long and passes it to
 * updatePlaybackPosition. A value of any other type fails with ClassCastException at the cast.
 */
final class LongValueAction implements Action1  {
    private final ChatFragment controller;

    private LongValueAction(ChatFragment controller) {
        this.controller = controller;
    }

    public static Action1 create(ChatFragment controller) {
        return new LongValueAction(controller);
    }

    @Override
    public void call(Object object) {
        controller.updatePlaybackPosition(
                (Long)object
        );
    }
}
