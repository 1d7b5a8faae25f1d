/*
 * Builds a new PersonalResource from the intent, either from a group Resource or from a chat
 * Message with an optional attachment id, and saves it through the API under a title the user
 * types. The user can pick a folder by starting SelectFolderActivity with request code 11;
 * onActivityResult then writes the returned id into the same personalResource object.
 * loadResourceFromIntent must set message and personalResource before any UI is built, because
 * every later step changes or reads those two fields. After a successful save it marks the source
 * message locally, stores the returned resource and finishes with RESULT_OK.
 */
package quaridor.connectlybase.ui.personalResources;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.PersonalResource;
import quaridor.connectlybase.data.api.model.PersonalResourceFolder;
import quaridor.connectlybase.data.api.model.Resource;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.api.model.message.PostMessage;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.PersonalResourceFolderProvider;
import quaridor.connectlybase.data.provider.PersonalResourceProvider;
import quaridor.connectlybase.databinding.ActivityAddPersonalResourceBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.EventTracker;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import javax.inject.Inject;

import org.parceler.Parcels;

public class AddPersonalResourceActivity extends BaseActivity {

  @Inject ConnectlyApi api;
  @Inject User user;
  @Inject MessageProvider messageProvider;
  @Inject PersonalResourceProvider personalResourceProvider;
  @Inject PersonalResourceFolderProvider folderProvider;
  private ActivityAddPersonalResourceBinding binding;
  private Message message;
  private PersonalResource personalResource;

  /**
   * The attachment id extra is absent here, so getStringExtra returns null and the resource covers
   * the whole message.
   */
  public static Intent newMessageIntent(Context context, Message message) {
    final Intent intent = new Intent(context, AddPersonalResourceActivity.class);
    intent.putExtra("extra_message", Parcels.wrap(message));
    return intent;
  }

  public static Intent newMessageAttachmentIntent(Context context, Message message,
                                                  String attachmentId) {
    final Intent intent = new Intent(context, AddPersonalResourceActivity.class);
    intent.putExtra("extra_message", Parcels.wrap(message));
    intent.putExtra("extra_attachment_id", attachmentId);
    return intent;
  }

  /**
   * The group resource extra is checked first in loadResourceFromIntent, so it wins over any
   * message extra.
   */
  public static Intent newResourceIntent(Context context, Resource resource) {
    final Intent intent = new Intent(context, AddPersonalResourceActivity.class);
    intent.putExtra("extra_group_resource", Parcels.wrap(resource));
    return intent;
  }

  @Override
  protected void beforeCreate() {
    // Fills the @Inject fields, which loadResourceFromIntent in onCreate reads through
    // messageProvider and user.
    DaggerPersonalResourceComponent.builder()
        .dataComponent(getDataComponent())
        .build()
        .injectAddPersonalResource(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs before the layout is inflated; when neither extra yields a source, the screen closes
    // and binding is never set.
    if (loadResourceFromIntent(getIntent()) == false) {
      finish();
      return;
    }

    binding = DataBindingUtil.setContentView(this,
                                             R.layout.activity_add_personal_resource);

    // This default label goes with the empty folder id, the same pair onActivityResult falls back
    // to.
    binding.folderButton.setText("My Bookmarks");
    binding.folderButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onFolderClick(v);
      }
    });

    binding.saveButton.setOnClickListener(this::onSaveClick);

  }

  private void onFolderClick(View v) {
    // A null parent becomes the root "" in SelectFolderActivity, and true allows creating folders
    // there; the answer arrives in onActivityResult under code 11.
    startActivityForResult(SelectFolderActivity.newIntent(this, null, true), 11);
  }

  void onSaveClick(View view) {
    AppUtils.hideKeyboard(this);
    savePersonalResource();
  }

  private boolean loadResourceFromIntent(Intent intent) {
    // The message is looked up by id and may be null; onSaveResponse checks for that before it
    // touches the message.
    final Resource resource = Parcels.unwrap(intent.getParcelableExtra("extra_group_resource"));
    if (resource != null) {
      message = messageProvider.getMessage(resource.getMessageId());
      personalResource = new PersonalResource("",
                                              resource.getMessageId(),
                                              resource.getMessage(),
                                              resource.getAttachmentId(),
                                              resource.getType(),
                                              "",
                                              resource.getGroupId());
    } else {
      // Only reached without a group resource; a missing message extra leaves personalResource
      // null and makes this return false.
      message = Parcels.unwrap(intent.getParcelableExtra("extra_message"));
      final String attachmentId = intent.getStringExtra("extra_attachment_id");
      if (message != null) {
        // The last argument is the other party as seen from the signed-in user's id, where the
        // group path passes the group id.
        personalResource = new PersonalResource("",
                                                message.getId(),
                                                message.getMessage(),
                                                attachmentId,
                                                PersonalResource.Type.getMessageType(message),
                                                "",
                                                message.getOtherParty(user.getId()));
      }
    }
    return personalResource != null;
  }

  @Override
  protected boolean isTrackingDisabled() {
    // Sends the screen event itself, with the resource's chat id, and returns true; without a
    // resource it returns false.
    if (personalResource != null) {
      EventTracker.trackScreenWithId(getClass().getSimpleName(), personalResource.getChatOnId());
      return true;
    }
    return false;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 11:
        // A cancelled or code-10 result keeps the folder chosen earlier.
        if (resultCode == RESULT_OK && data != null) {
          final String folderId = data.getStringExtra("result_selected_folder_id");
          final PersonalResourceFolder folder = folderProvider.findFolder(folderId);
          // If the lookup returns null, the label and folder id reset to the default pair rather
          // than keeping a stale choice.
          if (folder != null) {
            binding.folderButton.setText(folder.getName());
            personalResource.setFolderId(folderId);
          } else {
            binding.folderButton.setText("My Bookmarks");
            personalResource.setFolderId("");
          }
        }
        break;
    }
  }

  private void savePersonalResource() {
    // Trimmed first, so a title of only spaces counts as empty and nothing is sent.
    final String title = binding.titleInput.getText().toString().trim();
    if (TextUtils.isEmpty(title)) {
      showSnackbarRes(R.string.msg_empty_title);
      return;
    }
    personalResource.setTitle(title);
    // The response goes to onSaveResponse and a thrown error to onSaveError.
    subscriptions.add(api.createPersonalResource(personalResource)
                        .compose(new RetrofitTransformer<>())
                        .subscribe(this::onSaveResponse, this::onSaveError));
  }

  void onSaveResponse(RestResponse response) {
    // A response that is not successful does nothing, and the screen stays open.
    if (response.isSuccessful()) {
      if (message != null) {
        // For an attachment, the message body is parsed as a PostMessage, the matching attachment
        // is starred and the body is written back; if no attachment matches, the message is left
        // unchanged.
        if (TextUtils.isEmpty(personalResource.getAttachmentId()) == false) {
          final PostMessage postMessage = message.getMessageAs(PostMessage.class);
          final PostMessage.Attachment attachment =
              postMessage.findAttachment(personalResource.getAttachmentId());
          if (attachment != null) {
            attachment.setStar(1);
            message.setMessageFromObject(postMessage);
            messageProvider.updateMessage(message);
          }
        } else {
          // Without an attachment, the whole message gets status 1 instead.
          messageProvider.setMessageStatus(message, 1);
        }
      }
      // The server's copy, not the local draft, is stored.
      personalResourceProvider.saveResource((PersonalResource) response.getData());
      setResult(RESULT_OK);
      finish();
    }
  }

  void onSaveError(Throwable error) {
    showSnackbar(error.getLocalizedMessage());
  }

}
