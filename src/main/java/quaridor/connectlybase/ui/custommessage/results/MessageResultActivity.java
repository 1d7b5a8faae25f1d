/*
 * Hosts the results screen for one message, passed in the intent as a Parcels-wrapped extra.
 * beforeCreate builds the Dagger component, injects the user and user repository, and keeps the
 * component so result fragments can inject themselves through getComponent. onCreate derives the
 * chat id as the message's other party relative to the current user. It shows the message text as
 * subtitle, loads the sender's name into the title, and on first creation adds the results
 * fragment that matches the message type.
 */
package quaridor.connectlybase.ui.custommessage.results;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.api.model.message.AggregationMessage;
import quaridor.connectlybase.data.api.model.message.AnnouncementMessage;
import quaridor.connectlybase.data.api.model.message.EventMessage;
import quaridor.connectlybase.data.api.model.message.LikeDislikePollMessage;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.api.model.message.MultiChoiceMessage;
import quaridor.connectlybase.data.api.model.message.SingleChoiceMessage;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.databinding.ActivityFrameWithTitleBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.ui.custommessage.ActivityComponent;
import quaridor.connectlybase.ui.custommessage.DaggerActivityComponent;
import quaridor.connectlybase.utils.EventTracker;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.view.View;

import org.parceler.Parcels;

import javax.inject.Inject;

public class MessageResultActivity extends BaseActivity {

  private ActivityFrameWithTitleBinding binding;

  @Inject
  User user;
  @Inject
  UserRepository dataProvider;

  private Message message;
  private String chatId;
  /**
   * Set in beforeCreate and exposed through getComponent. AggregationResultsFragment.setUp injects
   * itself from it.
   */
  private ActivityComponent component;

  @Override
  protected void beforeCreate() {
    super.beforeCreate();
    component = DaggerActivityComponent.builder()
        .dataComponent(getDataComponent())
        .build();
    component.inject(this);
  }

  public ActivityComponent getComponent() {
    return component;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_frame_with_title);
    // The message extra is required; the title, chat id, sender lookup and fragment choice all
    // read from it.
    message = Parcels.unwrap(getIntent().getParcelableExtra("extra_message"));
    // The injected user is already available here because injection happens in beforeCreate.
    chatId = message.getOtherParty(user.getId());
    setSupportActionBar(binding.toolbar);
    // Clears the action bar title so that only the binding's own title and subtitle text views
    // show text.
    setTitle(null);
    binding.subtitleText.setText(getMessageTitle());
    loadUser();
    binding.toolbar.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_toolbar_image));
    applyStatusBarPadding(binding.toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // Only on first creation. After recreation the fragment manager restores the existing
    // fragment, and adding another would stack a duplicate.
    if (savedInstanceState == null) {
      addResultFragment();
    }
  }

  @Override
  protected View[] getPaddedViews() {
    return new View[] { binding.toolbar };
  }

  private void loadUser() {
    // Fetches the sender by id. The emitted user and any error are handed to the two action
    // objects created for this activity.
    subscriptions.add(dataProvider.getUser(message.getSender())
        .compose(new RetrofitTransformer())
        .subscribe(UserClickAction.create(this), ErrorClickAction.create(this)));
  }

  void showUser(BasicUser user) {
    // A null user leaves the title view as it was, with no name set.
    if (user != null) {
      binding.titleText.setVisibility(View.VISIBLE);
      binding.titleText.setText(user.getFullName());
    }
  }

  void showError(Throwable error) {
    showSnackbar(error.getLocalizedMessage());
  }

  @Override
  protected boolean isTrackingDisabled() {
    // Same rule as the fragment: tracks the screen with the chat id and reports true only when a
    // chat id exists.
    if (chatId != null) {
      EventTracker.trackScreenWithId(getClass().getSimpleName(), chatId);
      return true;
    }
    return false;
  }

  public String getMessageTitle() {
    // Each type code maps to the message class whose text becomes the subtitle. Any other code,
    // including 100 which does have a results fragment, yields null.
    switch (message.getMessageType()) {
      case 20:
        return message.getMessageAs(AnnouncementMessage.class).getText();
      case 30:
        return message.getMessageAs(LikeDislikePollMessage.class).getText();
      case 40:
        return message.getMessageAs(SingleChoiceMessage.class).getText();
      case 50:
        return message.getMessageAs(MultiChoiceMessage.class).getText();
      case 60:
        return message.getMessageAs(AggregationMessage.class).getText();
      case 70:
        return message.getMessageAs(EventMessage.class).getText();
    }
    return null;
  }

  private void addResultFragment() {
    // createResultFragment runs twice here. The first result is only a null check and is
    // discarded, and a second new instance is the one added.
    if (createResultFragment() != null) {
      getSupportFragmentManager().beginTransaction()
          .add(R.id.container, createResultFragment())
          .commit();
    }
  }

  private Fragment createResultFragment() {
    // Types 40 and 50 share the bar chart fragment. Type 60 also passes the aggregation type and
    // uses the message label as the unit type. Type 100 gets a fragment without a chat id. Unknown
    // types return null, so nothing is added.
    switch (message.getMessageType()) {
      case 20:
        return AnnouncementResultsFragment.newInstance(chatId, message.getId());
      case 30:
        return PieChartResultsFragment.newInstance(chatId, message.getId());
      case 40:
      case 50:
        return BarChartResultsFragment.newInstance(chatId, message.getId());
      case 60: {
        AggregationMessage aggregationMessage = message.getMessageAs(AggregationMessage.class);
        return AggregationResultsFragment.newInstance(chatId,
            message.getId(), aggregationMessage.getType(), aggregationMessage.getLabel());
      }
      case 70:
        return MessageResultsFragment.newInstance(chatId, message.getId());
      case 100:
        return IntroductionListFragment.newInstance(message.getId());
    }
    return null;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The toolbar's up arrow, enabled in onCreate, simply closes this activity.
      case android.R.id.home:
        finish();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
