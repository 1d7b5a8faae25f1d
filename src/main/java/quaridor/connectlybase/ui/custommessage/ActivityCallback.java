/*
 * Adapts AttachSingleMultiChoiceActivity to a raw RxJava Action1 that passes each emitted item to
 * onEnterPressed.
 */
package quaridor.connectlybase.ui.custommessage;

import rx.functions.Action1;

final class ActivityCallback implements Action1 {
    private final AttachSingleMultiChoiceActivity activity;

    private ActivityCallback(AttachSingleMultiChoiceActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(AttachSingleMultiChoiceActivity activity) {
        return new ActivityCallback(activity);
    }

    @Override
    public void call(Object object) {
        // The raw Action1 hands over an Object, cast here to RxBinding's
        // TextViewEditorActionEvent, so an item of another type throws ClassCastException.
        activity.onEnterPressed((com.jakewharton.rxbinding.widget.TextViewEditorActionEvent) object);
    }
}
