/*
 * Second creation step. It takes the draft Group parcelled by the name step, lets the user choose
 * visibility, a member limit and an optional join form, and hands the updated group to
 * SelectChatThemeActivity. Without a group in the intent it finishes at once. The join form is
 * edited in AddGroupJoinFormActivity under request 12 and written back onto the group in
 * onActivityResult. Result code 11 from the theme step under request 10 is passed up and closes
 * this screen as well.
 */
package quaridor.connectlybase.ui.group.addgroup;

import quaridor.connectlybase.data.api.model.Group;
import quaridor.connectlybase.databinding.ActivityAddGroupTypeBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.ui.group.AddGroupJoinFormActivity;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.EventTracker;
import quaridor.connectlybase.R;
import quaridor.customformfield.model.CustomForm;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import org.parceler.Parcels;

public class AddGroupTypeActivity extends BaseActivity {
  ActivityAddGroupTypeBinding binding;
  private Group group;

  public static Intent createIntent(Context context, Group group) {
    Intent intent = new Intent(context, AddGroupTypeActivity.class);
    // The group is wrapped with Parceler, so loadGroupFromIntent must unwrap it with Parcels as
    // well.
    intent.putExtra("extra_group", Parcels.wrap(group));
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding =
      DataBindingUtil.setContentView(this, R.layout.activity_add_group_type);
    if (!loadGroupFromIntent()) {
      finish();
      return;
    }

    setSupportActionBar(binding.toolbar);
    setTitle("");

    binding.titleText.setText(R.string.group_type);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    applyStatusBarPadding(binding.toolbar);

    // For sub-groups, every label is switched to topic wording.
    if (group.hasParent()) {
      binding.titleText.setText(R.string.topic_type);
      binding.labelPrivacy.setText(R.string.public_topic_hint);
      binding.labelTypeDescription.setText(R.string.private_topic_hint);
      binding.labelTypeName.setText(R.string.hidden_topic_hint);
      binding.labelMemberLimit.setText(R.string.hint_topic_join_form);
      binding.memberLimitLayout.setHint(getString(R.string.hint_topic_member_limit));
    }

    binding.labelPrivacy.setOnClickListener(AddGroupTypeOptionClickListener.create(this));
    binding.labelTypeDescription.setOnClickListener(AddGroupTypeSecondClickListener.create(this));
    binding.labelTypeName.setOnClickListener(AddGroupTypeThirdClickListener.create(this));
    // The listener is registered before setChecked. A group that already has a join form flips the
    // box, which fires the listener and reveals the invite button. An unchecked start causes no
    // change, so the listener does not fire.
    binding.joinFormCheckBox.setOnCheckedChangeListener(AddGroupTypeCheckedListener.create(this));
    binding.joinFormCheckBox.setChecked(group.hasJoinForm());

    binding.inviteButton.setOnClickListener(AddGroupTypeFifthClickListener.create(this));

    binding.saveButton.setOnClickListener(AddGroupTypeFourthClickListener.create(this));
  }

  final void selectPublic(View v) {
    // validateMemberLimit reads radioThree back as type 1.
    binding.radioThree.setChecked(true);
  }

  final void selectPrivate(View v) {
    // validateMemberLimit reads radioTwo back as type 2.
    binding.radioTwo.setChecked(true);
  }

  final void selectHidden(View v) {
    // validateMemberLimit reads radioOne back as type 3.
    binding.radioOne.setChecked(true);
  }

  final void updateFormVisibility(CompoundButton button, boolean checked) {
    // INVISIBLE rather than GONE keeps the button's space in the layout while the box is
    // unchecked.
    binding.inviteButton.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
  }

  final void openJoinForm(View v) {
    AppUtils.hideKeyboard(this);
    // Passes the current join form, which may still be null, together with the group id to the
    // form editor.
    Intent intent = AddGroupJoinFormActivity.createIntent(this, group.getJoinForm(), group.getId());
    startActivityForResult(intent, 12);
  }

  final void onNextClicked(View v) {
    AppUtils.hideKeyboard(this);
    goToThemeSelection();
  }

  private boolean loadGroupFromIntent() {
    group = Parcels.unwrap(getIntent().getParcelableExtra("extra_group"));
    return group != null;
  }

  @Override
  protected View[] getPaddedViews() {
    return new View[] { binding.toolbar };
  }

  @Override
  protected boolean isTrackingDisabled() {
    if (group != null) {
      EventTracker.trackScreenWithId(getClass().getSimpleName(), group.getId());
      return true;
    }
    return false;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // RESULT_OK stores the returned form and sets the flag. RESULT_CANCELED leaves both as they
    // were. Any other code clears the flag and unchecks the box, and if the box was checked, the
    // checked listener then hides the invite button.
    if (requestCode == 12) {
      if (resultCode == RESULT_OK) {
        CustomForm joinForm = Parcels.unwrap(data.getParcelableExtra("extra_join_form"));
        group.setJoinForm(joinForm);
        group.setHasJoinForm(true);
      } else if (resultCode != RESULT_CANCELED) {
        group.setHasJoinForm(false);
        binding.joinFormCheckBox.setChecked(false);
      }
    } else if (requestCode == 10 && resultCode == 11) {
      setResult(11);
      finish();
    }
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

  private void goToThemeSelection() {
    // The group is forwarded only after validation has written the limit, type and join-form state
    // onto it.
    if (validateMemberLimit()) {
      Intent intent = SelectChatThemeActivity.newGroupIntent(this, group);
      startActivityForResult(intent, 10);
    }
  }

  /**
   * Besides checking the limit, this commits the form state onto the group: member count, type and
   * join-form fields. Any earlier error is cleared first, so a corrected value does not keep
   * showing an old message.
   */
  private boolean validateMemberLimit() {
    binding.memberLimitLayout.setErrorEnabled(false);
    String limitString = binding.memberLimitInput.getText().toString().trim();
    if (TextUtils.isEmpty(limitString)) {
      binding.memberLimitLayout.setError(getString(R.string.msg_enter_group_member_limit));
      binding.memberLimitInput.requestFocus();
      return false;
    }
    try {
      int limit = Integer.parseInt(limitString);
      // The accepted range is 2 to 100000 inclusive. "1" fails as too small, "100001" fails as too
      // large, and "50" is stored as the member count.
      if (limit < 2) {
        binding.memberLimitLayout.setError(getString(R.string.msg_invalid_group_member_limit));
        binding.memberLimitInput.requestFocus();
        return false;
      } else if (limit > 100000) {
        binding.memberLimitLayout.setError(
          getString(R.string.msg_group_member_limit_exceeds, 100000));
        binding.memberLimitInput.requestFocus();
        return false;
      }
      group.setMaxMembersCount(limit);
    } catch (NumberFormatException e) {
      binding.memberLimitLayout.setError(
        getString(R.string.msg_group_member_limit_exceeds, 100000));
      binding.memberLimitInput.requestFocus();
      return false;
    }

    // If no radio button is checked, the group keeps the type it arrived with.
    if (binding.radioThree.isChecked()) {
      group.setType(1);
    } else if (binding.radioTwo.isChecked()) {
      group.setType(2);
    } else if (binding.radioOne.isChecked()) {
      group.setType(3);
    }
    // The flag ends up true only when the box is checked and the form exists with at least one
    // field. For example, a checked box with an empty form yields false, and the form is then
    // dropped below.
    group.setHasJoinForm(binding.joinFormCheckBox.isChecked() && group.getJoinForm() != null && !group.getJoinForm().getFields().isEmpty());
    if(!group.hasJoinForm()) {
      group.setJoinForm(null);
    }
    return true;
  }
}
