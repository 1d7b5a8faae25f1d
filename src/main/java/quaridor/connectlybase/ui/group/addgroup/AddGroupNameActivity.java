/*
 * First step of creating a group or sub-group. It builds a draft Group from the intent's category
 * or parent id, collects a name and description, and passes the draft on to AddGroupTypeActivity.
 * A launch that carries neither extra finishes at once. buildGroup reads the injected user and
 * groupProvider, so the injection in beforeCreate has to have happened before onCreate reads the
 * intent. When the type step returns result code 11 for request 10, this screen also sets 11 and
 * finishes, so that code reaches this activity's own caller.
 */
package quaridor.connectlybase.ui.group.addgroup;

import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.Group;
import quaridor.connectlybase.data.api.model.Subscriber;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.databinding.AddGroupNameBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.ui.group.GroupComponent2;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.EventTracker;
import quaridor.connectlybase.R;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Accepts
 * -parentId - parent id of the new sub-group
 * or
 * - category - new group category
 */
public class AddGroupNameActivity extends BaseActivity {

  @Inject User user;
  @Inject
  GroupProvider groupProvider;

  AddGroupNameBinding binding;
  /**
   * The draft that later steps receive. It stays null when loadFromIntent rejects the launch.
   */
  private Group group;

  /**
   * loadFromIntent treats -1 as an absent category, so -1 cannot stand for a real category here.
   */
  public static Intent createIntentForCategory(Context context, int category) {
    Intent intent = new Intent(context, AddGroupNameActivity.class);
    intent.putExtra("extra_category", category);
    return intent;
  }

  public static Intent createIntentForParent(Context context, String parentId) {
    Intent intent = new Intent(context, AddGroupNameActivity.class);
    intent.putExtra("extra_parent_id", parentId);
    return intent;
  }

  @Override
  protected void beforeCreate() {
    GroupComponent2.builder().dataComponent(getDataComponent()).build().inject(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding =
      DataBindingUtil.setContentView(this, R.layout.activity_add_group_name);
    // Must run before anything below reads group. Returning right after finish keeps the null
    // group from being dereferenced.
    if (!loadFromIntent()) {
      finish();
      return;
    }
    setSupportActionBar(binding.toolbar);
    setTitle("");
    binding.hintText.setText(getString(R.string.title_add_group_name,
      group.getCurrentCategoryName(this)));
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    applyStatusBarPadding(binding.toolbar);

    // Sub-groups are labelled as topics, which replaces the category-based hint set just above.
    if (group.hasParent()) {
      binding.hintText.setText(R.string.title_add_topic);
      binding.descriptionInput.setHint(getString(R.string.title_topic_name));
      binding.descriptionLayout.setHint(getString(R.string.title_topic_desc));
    }

    binding.categoryImage.setImageResource(BasicGroup.getCategoryNameRes(group.getCategory()));

    binding.saveButton.setOnClickListener(AddGroupNameClickListener.create(this));
  }

  void onNextClicked(View v) {
    AppUtils.hideKeyboard(this);
    goToTypeStep();
  }

  @Override
  protected View[] getPaddedViews() {
    return new View[] { binding.toolbar };
  }

  /**
   * Once the group exists, this records the screen event itself with the group id and returns
   * true. Before the group is built it returns false.
   */
  @Override
  protected boolean isTrackingDisabled() {
    if (group != null) {
      EventTracker.trackScreenWithId(getClass().getSimpleName(), group.getId());
      return true;
    }
    return false;
  }

  private boolean loadFromIntent() {
    String parentId = getIntent().getStringExtra("extra_parent_id");
    int category = getIntent().getIntExtra("extra_category", -1);
    // Example: with no parent id and no category extra (-1), the launch is rejected. A parent id
    // on its own is enough to continue.
    if (TextUtils.isEmpty(parentId) && category == -1) return false;

    group = buildGroup(category, parentId);
    return true;
  }

  /**
   * Builds the draft with a random id and the current user as both creator and the one subscriber.
   * It adds a one-entry permission map, zero message expiry and the intent's category. When a
   * parent id is given and groupProvider finds that parent, the parent's category and theme
   * replace the intent's values. If the parent is not found, a parent-only launch keeps category
   * -1.
   */
  private Group buildGroup(int category, String parentId) {
    Group group = new Group();
    group.setParentId(parentId);
    group.setId(AppUtils.randomId());
    ArrayList<Subscriber> subscribers = new ArrayList<>();
    subscribers.add(new Subscriber(user.getId(), 1));
    group.setSubscribers(subscribers);
    group.setCreatedBy(user.getId());
    // Double-brace initialisation creates an anonymous HashMap subclass holding a single entry.
    HashMap<Integer, Integer> permissions = new HashMap<Integer, Integer>() {
      {
        put(11, 1);
      }
    };
    group.setPermissions(permissions);
    group.setMessageExpiryPeriod(0L);
    group.setCategory(category);
    if (!TextUtils.isEmpty(parentId)) {
      BasicGroup parentGroup = groupProvider.getGroupById(parentId);
      if (parentGroup != null) {
        group.setCategory(parentGroup.getCategory());
        group.setThemeId(parentGroup.getThemeId());
      }
    }
    return group;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  private void goToTypeStep() {
    if (validateInput()) {
      Intent intent = AddGroupTypeActivity.createIntent(this, group);
      // Request code 10 is matched in onActivityResult so that this screen closes when the type
      // step finishes with 11.
      startActivityForResult(intent, 10);
    }
  }

  /**
   * Stores the trimmed text of descriptionInput as the group name before checking it, so a
   * rejected name is still left on the group. Example: " ab " trims to "ab", which has length 2,
   * is under 3 and is rejected, while "abc" passes. The description is copied from nameInput only
   * after the name passes.
   */
  private boolean validateInput() {
    group.setName(binding.descriptionInput.getText().toString().trim());
    if (group.getName().isEmpty()) {
      // Root groups and topics get different wording for the same empty-name case.
      showSnackbarRes(
          group.isRoot() ? R.string.msg_enter_group_name : R.string.msg_enter_topic_name);
      binding.descriptionInput.requestFocus();
      return false;
    }
    if (group.getName().length() < 3) {
      showSnackbar(
          getString(group.isRoot() ? R.string.msg_group_name_min_limit : R.string.msg_topic_name_min_limit,
              3));
      binding.descriptionInput.requestFocus();
      return false;
    }
    group.setGroupDescription(binding.nameInput.getText().toString().trim());
    return true;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any other outcome, including a cancelled type step, leaves this screen open with the draft
    // as it was.
    if (requestCode == 10 && resultCode == 11) {
      setResult(11);
      finish();
    }
  }
}
