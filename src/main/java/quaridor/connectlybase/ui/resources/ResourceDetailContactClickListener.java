/*
 * Turns a view click into a call to the activity's openContact, passing the contact captured at
 * creation along with the view that was clicked.
 */
package quaridor.connectlybase.ui.resources;

import quaridor.connectlybase.data.api.model.message.AttachmentMessage;

import android.view.View;

final class ResourceDetailContactClickListener implements View.OnClickListener {
    private final AttachmentMessage.Contact contact;
    private final ResourceDetailActivity activity;

    private ResourceDetailContactClickListener(ResourceDetailActivity activity, AttachmentMessage.Contact contact) {
        this.activity = activity;
        this.contact = contact;
    }

    @Override
    public void onClick(View view) {
        this.activity.openContact(this.contact, view);
    }

    /**
     * The constructor is private, so this factory is the way to get one; each call builds a new
     * listener bound to one activity and one contact.
     */
    public static View.OnClickListener create(ResourceDetailActivity activity, AttachmentMessage.Contact contact) {
        return new ResourceDetailContactClickListener(activity, contact);
    }
}
