/*
 * Shows a contact received as a chat attachment: the contact arrives Parceler-wrapped in the
 * starting intent, is bound to the layout, and its mobile numbers are listed as label and number
 * rows. The toolbar's add action opens the contact editor prefilled with the name and one number,
 * and the home action goes back. An optional chat id is read with the contact and, when present,
 * used to track the screen.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.model.message.AttachmentMessage.Contact;
import quaridor.connectlybase.databinding.ListItemPhoneBinding;
import quaridor.connectlybase.databinding.ViewContactAttachmentBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.utils.ContactUtils;
import quaridor.connectlybase.utils.EventTracker;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.util.Map;

import org.parceler.Parcels;

public class ViewContactAttachmentActivity extends BaseActivity {
  private ViewContactAttachmentBinding binding;
  private Contact contact;
  private String chatId;

  /**
   * The contact must be non-null, or creation fails in readContactExtras.
   */
  public static Intent createIntent(Context context, Contact contact, String chatId) {
    Intent intent = new Intent(context, ViewContactAttachmentActivity.class);
    intent.putExtra(EXTRA_CONTACT, Parcels.wrap(contact));
    intent.putExtra(EXTRA_CHAT_ID, chatId);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_view_contact_attachment);
    setSupportActionBar(binding.toolbar);
    // Clears the toolbar title; the heading text goes into phoneText instead.
    setTitle("");

    binding.phoneText.setText(R.string.title_view_contact);

    applyStatusBarPadding(binding.toolbar);
    // Must run before binding and populating, since both use contact.
    readContactExtras(getIntent());
    binding.setContact(contact);
    populatePhoneNumbers();
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  @Override
  protected View[] getPaddedViews() {
    return new View[]{binding.toolbar};
  }

  @Override
  protected boolean isTrackingDisabled() {
    // With a chat id, it tracks the screen by class name and chat id itself and returns true;
    // without one it returns false.
    boolean disabled = false;
    if (chatId != null) {
      EventTracker.trackScreenWithId(this.getClass().getSimpleName(), chatId);
      disabled = true;
    }
    return disabled;
  }

  private void editContact() {
    String number = null;
    String label = null;
    // The loop keeps the last entry, so with several numbers only the final one in map iteration
    // order is passed; with none, label and number stay null.
    if (contact.getMobiles() != null && !contact.getMobiles().isEmpty()) {
      for (Map.Entry<String, String> phone : contact.getMobiles().entrySet()) {
        label = phone.getValue();
        number = phone.getKey();
      }
    }
    ContactUtils.openContactEditor(this, contact.getName(), label, number);
  }

  private void populatePhoneNumbers() {
    // Cleared first so repeated calls don't duplicate rows.
    binding.phoneContainer.removeAllViews();
    if (contact.getMobiles() != null) {
      // Map keys are numbers and values are labels; a null map leaves the list empty.
      for (Map.Entry<String, String> phone : contact.getMobiles().entrySet()) {
        ListItemPhoneBinding itemBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.list_item_phone, binding.phoneContainer, false);
        itemBinding.label.setText(phone.getValue());
        itemBinding.value.setText(phone.getKey());
        binding.phoneContainer.addView(itemBinding.getRoot());
      }
    }
  }

  private void readContactExtras(Intent starterIntent) {
    contact = Parcels.unwrap(starterIntent.getParcelableExtra(EXTRA_CONTACT));
    if (contact == null) {
      // A missing or unreadable contact extra aborts creation, since every later step uses
      // contact.
      throw new IllegalArgumentException();
    }
    chatId = getIntent().getStringExtra(EXTRA_CHAT_ID);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_view_contact, menu);
    return true;
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    MenuItem addItem = menu.findItem(R.id.action_add);
    // mutate gives this item its own drawable state, so the white tint doesn't spread to other
    // uses of the same icon.
    addItem.getIcon().mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Home and add are consumed here; any other item goes to the superclass.
    boolean returnValue = true;
    int id = item.getItemId();
    if (id == android.R.id.home) {
      onBackPressed();
    } else if (id == R.id.action_add) {
      editContact();
    } else {
      returnValue = super.onOptionsItemSelected(item);
    }
    return returnValue;
  }

  private static final String EXTRA_CONTACT = "extra_contact_attachment";
  private static final String EXTRA_CHAT_ID = "extra_chat_id";
}
