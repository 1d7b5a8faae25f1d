/*
 * Pager for previewing chat themes and picking one. Each page shows one theme from the intent's
 * list. The apply button is visible while the page on screen differs from the already selected
 * index. Applying returns the chosen page index as result_selected_theme with RESULT_OK. When a
 * group was passed, the server update through chatApi comes first: onThemeUpdated returns the
 * index and onUpdateError shows a snackbar. A missing or empty theme list finishes the activity
 * straight away.
 */
package quaridor.connectlybase.ui.group.addgroup;

import quaridor.connectlybase.databinding.ActivityChatThemePreviewBinding;
import quaridor.connectlybase.databinding.ChatThemePreviewBinding;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.ChatTheme;
import quaridor.connectlybase.data.api.model.UpdateGroupThemeRequest;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.ui.group.GroupComponent2;
import quaridor.connectlybase.R;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ChatThemePreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

  @Inject ConnectlyApi chatApi;
  @Inject GroupProvider groupProvider;

  ActivityChatThemePreviewBinding binding;

  /**
   * Replaced in onCreate by the intent's list. ThemePagerAdapter reads this field directly for its
   * count and its pages.
   */
  private List<ChatTheme> themes = new ArrayList<>();
  /**
   * Set to -1 when the caller supplies no selection. In that case no page shows the indicator and
   * every page shows the apply button.
   */
  private int selectedThemeIndex;
  private ThemePagerAdapter pagerAdapter;
  private BasicGroup basicGroup;

  /**
   * Opens this activity with group details. Change in theme will be applied remotely.
   */
  public static Intent createIntentWithGroup(Context context, ArrayList<ChatTheme> themes,
    int currentTheme, int selectedTheme, BasicGroup basicGroup) {
    Intent intent = new Intent(context, ChatThemePreviewActivity.class);
    // Themes travel as a Serializable ArrayList and are read back in onCreate with
    // getSerializableExtra.
    intent.putExtra("extra_chat_theme_list", themes);
    intent.putExtra("extra_default_selection", currentTheme);
    intent.putExtra("extra_selected_theme", selectedTheme);
    intent.putExtra("extra_basic_group", Parcels.wrap(basicGroup));
    return intent;
  }

  public static Intent createIntent(Context context, ArrayList<ChatTheme> themes,
    int currentTheme, int selectedTheme) {
    // Without the group extra, basicGroup stays null, so applying returns the index directly with
    // no server call.
    Intent intent = new Intent(context, ChatThemePreviewActivity.class);
    intent.putExtra("extra_chat_theme_list", themes);
    intent.putExtra("extra_default_selection", currentTheme);
    intent.putExtra("extra_selected_theme", selectedTheme);
    return intent;
  }

  @Override
  protected void beforeCreate() {
    super.beforeCreate();
    // Injects chatApi and groupProvider before onCreate runs.
    GroupComponent2.builder().dataComponent(getDataComponent()).build().inject(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding =
      DataBindingUtil.setContentView(this, R.layout.activity_chat_theme_preview);
    basicGroup = Parcels.unwrap(getIntent().getParcelableExtra("extra_basic_group"));
    // Unchecked cast of the serializable extra. A null or empty list ends the screen below.
    themes = (List<ChatTheme>) getIntent().getSerializableExtra("extra_chat_theme_list");
    if (themes == null || themes.isEmpty()) {
      finish();
      return;
    }
    setSupportActionBar(binding.toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    setTitle("");
    binding.titleText.setText(R.string.title_select_theme);
    applyStatusBarPadding(binding.toolbar);

    pagerAdapter = new ThemePagerAdapter(this);
    binding.viewPager.setAdapter(pagerAdapter);

    binding.viewPager.addOnPageChangeListener(this);
    binding.viewPager.setClipToPadding(false);

    binding.viewPager.setPageMargin(32);

    // When the extras are absent, the defaults are -1 for the selected theme and page 0 for the
    // starting page.
    selectedThemeIndex = getIntent().getIntExtra("extra_selected_theme", -1);
    int currentTheme = getIntent().getIntExtra("extra_default_selection", 0);

    binding.viewPager.setCurrentItem(currentTheme);

    // Called directly so the button state matches the starting page even when no page change is
    // reported, for example when the pager opens on page 0.
    setApplyVisible(currentTheme != selectedThemeIndex);
    binding.themeButton.setOnClickListener(ChatThemePreviewClickListener.create(this));
  }

  void onApplyClicked(View v) {
    // The selection is the pager position, which is the index into themes.
    int selection = binding.viewPager.getCurrentItem();
    if (basicGroup != null) {
      updateThemeRemote(selection);
    } else {
      returnSelectedTheme(selection);
    }
  }

  @Override
  protected View[] getPaddedViews() {
    return new View[] { binding.toolbar };
  }

  private void setApplyVisible(boolean visible) {
    binding.themeButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
  }

  private void updateThemeRemote(final int selection) {
    // The page index is turned into the theme id sent to the server. The result returned to the
    // caller is still the index.
    String themeId = themes.get(selection).getId();
    // The subscription is kept in subscriptions. Success and error are routed through actions
    // bound to this activity, and the success action also carries the selection.
    subscriptions.add(chatApi.updateGroupTheme(basicGroup.getId(), new UpdateGroupThemeRequest(themeId))
      .compose(new RetrofitTransformer<>())
      .subscribe(ChatThemePreviewLoadAction.create(this, selection), ChatThemePreviewErrorAction.create(this)));
  }

  /**
   * The response body is not read. A successful update ends the same way as the local path.
   */
  final void onThemeUpdated(final int selection, RestResponse<String> stringRestResponse) {
    returnSelectedTheme(selection);
  }

  void onUpdateError(Throwable throwable) {
    showSnackbar(throwable.getLocalizedMessage());
  }

  private void returnSelectedTheme(int selection) {
    Intent result = new Intent();
    // The caller receives a position in the theme list it passed in, not a theme id.
    result.putExtra("result_selected_theme", selection);
    setResult(RESULT_OK, result);
    finish();
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    setApplyVisible(position != selectedThemeIndex);
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Finishing without setResult leaves the result as RESULT_CANCELED, which is Android's
        // default.
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Inner adapter that reads the activity's themes and selectedThemeIndex directly. Its pages are
   * plain views, with no fragments involved.
   */
  class ThemePagerAdapter extends PagerAdapter {

    private Context context;

    ThemePagerAdapter(Context context) {
      this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }

    @Override
    public int getCount() {
      return themes.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      ChatThemePreviewBinding itemBinding = ChatThemePreviewBinding.inflate(LayoutInflater.from(context));
      String photoUrl = themes.get(position).getPreviewImage();
      // Prefers the preview image and falls back to the background image when the preview is null.
      itemBinding.setImageUrl(photoUrl == null ? themes.get(position).getBackgroundImage() : photoUrl);
      itemBinding.selectionIndicator.setVisibility(
        position == selectedThemeIndex ? View.VISIBLE : View.GONE);
      // Applies the pending binding immediately, so the image URL is set before the view is
      // attached.
      itemBinding.executePendingBindings();
      container.addView(itemBinding.getRoot(), 0);
      return itemBinding.getRoot();
    }

    @Override
    public int getItemPosition(Object object) {
      // POSITION_NONE makes the pager recreate every page on notifyDataSetChanged, which redraws
      // changes to themes or to the selection indicator.
      return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      // Equality is enough because instantiateItem returns the page's root view itself as the key.
      return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    @Override
    public Parcelable saveState() {
      // The adapter keeps no state of its own. After recreation, the pages are rebuilt from the
      // intent's extras.
      return null;
    }
  }
}
