package quaridor.connectlybase.ui.custommessage;

import rx.b.b_2;

final class ActivityCallback implements b_2 {
    private final AttachSingleMultiChoiceActivity activity;

    private ActivityCallback(AttachSingleMultiChoiceActivity activity) {
        this.activity = activity;
    }

    public static b_2 create(AttachSingleMultiChoiceActivity activity) {
        return new ActivityCallback(activity);
    }

    @Override
    public void call(Object object) {
        // The cast throws ClassCastException if anything other than the expected rxbinding event
        // type arrives.
        activity.onEnterPressed((com.jakewharton.rxbinding.c.b_2) object);
    }
}
