package quaridor.connectlybase.ui.custommessage;

import quaridor.connectlybase.data.api.RestResponse;

import rx.b.b_2;

final class RestResponseCallback implements b_2 {
    private final AttachSingleMultiChoiceActivity activity;

    private RestResponseCallback(AttachSingleMultiChoiceActivity activity) {
        this.activity = activity;
    }

    public static b_2 create(AttachSingleMultiChoiceActivity activity) {
        return new RestResponseCallback(activity);
    }

    @Override
    public void call(Object object) {
        // Any value that is not a RestResponse makes this cast throw ClassCastException before the
        // activity sees it.
        activity.onImageUploaded((RestResponse) object);
    }
}
