/*
 * Lists chat themes in a grid, lets the user pick one and, in create mode, saves a new group with
 * it. onCreate reads the intent extras first, because loading uses the group's category and the
 * first selection uses its theme id. It then puts a built-in default theme first and requests the
 * rest from ConnectlyApi, handing the response and error to action objects that reach the private
 * handlers through the static methods near the end. A tapped tile opens ChatThemePreviewActivity
 * for result. In create mode the confirm button copies the chosen theme onto the group and posts
 * it, and a successful save opens the group's detail screen.
 */
package quaridor.connectlybase.ui.group.addgroup;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.ChatTheme;
import quaridor.connectlybase.data.api.model.Group;
import quaridor.connectlybase.data.provider.GroupProvider;
import quaridor.connectlybase.databinding.ActivitySelectChatThemeBinding;
import quaridor.connectlybase.databinding.GridItemGroupThemeBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.ui.group.GroupComponent2;
import quaridor.connectlybase.ui.group.GroupDetailActivity;
import quaridor.connectlybase.utils.AppUtils;
import quaridor.connectlybase.utils.EventTracker;
import quaridor.connectlybase.utils.ImageBindings;
import quaridor.connectlybase.utils.ProgressIndicator;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

public class SelectChatThemeActivity extends BaseActivity {


    /**
     * Request code for the preview screen; onActivityResult acts only on results that come back
     * with this code.
     */
    private static final int REQUEST_CODE_SAVE_THEME = 10;
    /**
     * Used as a result code, not a request code: onGroupSaved passes it to setResult once the
     * group is saved.
     */
    private static final int REQUEST_CODE_SAVE_GROUP = 11;

    private static final String EXTRA_BASIC_GROUP = "extra_basic_group";
    private static final String EXTRA_CREATE_GROUP = "extra_create_group";
    private static final String EXTRA_GROUP = "extra_group";



    /**
     * True only for intents built by newGroupIntent. It decides whether the confirm button is
     * shown and which preview intent a tile tap builds.
     */
    private boolean createMode;

    /**
     * Drives which category is loaded and which tile starts selected. In create mode it is the
     * same object as group, and after a save it is replaced by the group the server returned.
     */
    private BasicGroup basicGroup;

    /**
     * Set only in create mode; this is the object saveSelectedTheme edits and saveGroup posts.
     */
    private Group group;

    /**
     * Blocks a second post while one is running: saveGroup sets it, and onGroupSaved or
     * onSaveFailed clears it.
     */
    private boolean saving;

    ActivitySelectChatThemeBinding binding;
    private ChatThemeAdapter themeAdapter;

    /**
     * Shared by the activity and the adapter. Index 0 holds the default theme added in
     * initialiseViews, and loaded themes are appended after it.
     */
    private ArrayList<ChatTheme> themes = new ArrayList<>();

    public static Intent newBasicGroupIntent(Context context, BasicGroup group) {
        Intent intent = new Intent(context, SelectChatThemeActivity.class);
        intent.putExtra(EXTRA_BASIC_GROUP, Parcels.wrap(group));
        return intent;
    }

    /**
     * Create-mode intent: it carries the full Group and sets the flag that readIntentExtras checks
     * first.
     */
    public static Intent newGroupIntent(Context context, Group group) {
        Intent intent = new Intent(context, SelectChatThemeActivity.class);
        intent.putExtra(EXTRA_GROUP, Parcels.wrap(group));
        intent.putExtra(EXTRA_CREATE_GROUP, true);
        return intent;
    }

    ProgressIndicator progress;

    @Inject
    ConnectlyApi groupApi;
    @Inject
    GroupProvider groupStore;

    @Override
    protected void beforeCreate() {
        super.beforeCreate();
        // Fills the @Inject fields groupApi and groupStore from a GroupComponent2 built on the
        // data component; groupApi must be set before initialiseViews calls loadThemes.
        GroupComponent2.builder().dataComponent(getDataComponent()).build().inject(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_chat_theme);

        // Must run before initialiseViews, because loadThemes reads basicGroup's category and
        // createMode decides what the confirm button does.
        readIntentExtras();

        initialiseViews();
    }

    private void initialiseViews() {
        binding.titleText.setText(R.string.title_select_theme);

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");
        applyStatusBarPadding(binding.toolbar);


        // The first entry is the built-in default theme, with an empty id
        ChatTheme theme = new ChatTheme();
        theme.setId("");
        theme.setName(getString(R.string.default_theme));
        themes.add(theme);

        themeAdapter = new ChatThemeAdapter(getLayoutInflater());

        progress = new ProgressIndicator(this);
        // progress has to exist first, because loadThemes switches it on straight away.
        loadThemes();

        binding.themes.setEmptyView(binding.subtitleText);
        // 150 is the tile width handed to AppUtils.getColumnCount, and the result becomes the
        // grid's span count.
        int columnWidth = 150;
        int groupCount = AppUtils.getColumnCount(this, columnWidth);
        RecyclerView.LayoutManager m = new GridLayoutManager(this, groupCount);

        binding.themes.setLayoutManager(m);
        binding.themes.setHasFixedSize(true);
        binding.themes.setAdapter(themeAdapter);

        // Only create mode saves from this screen. Otherwise the button is hidden and a theme is
        // chosen through the preview screen.
        if (createMode) {
            binding.confirmButton.setOnClickListener(SelectChatThemeClickListener.create(this));
        } else {
            binding.confirmButton.setVisibility(View.GONE);
        }
    }

    private void saveSelectedTheme(View view) {
        // getSelectedTheme returns null for an out-of-range index; in that case the group is
        // posted with whatever theme fields it already has. The view argument is not used.
        ChatTheme theme = themeAdapter.getSelectedTheme();
        if (theme != null) {
            group.setThemeId(theme.getId());
            group.setImageUrl(theme.getCoverImage());
            group.setDefaultImage(true);
        }
        saveGroup();
    }

    /**
     * Returns whether the expected extra was present. In create mode basicGroup points at the same
     * group, so later code can use basicGroup in both modes.
     */
    private boolean readIntentExtras() {
        createMode = getIntent().getBooleanExtra(EXTRA_CREATE_GROUP, false);
        if (createMode) {
            group = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_GROUP));
            basicGroup = group;
            return group != null;
        } else {
            basicGroup = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_BASIC_GROUP));
            return basicGroup != null;
        }
    }

    @Override
    protected View[] getPaddedViews() {
        return new View[]{binding.toolbar};
    }



    /**
     * When a group is known, records a screen view tagged with its id and returns true; with no
     * group, records nothing and returns false.
     */
    @Override
    protected boolean isTrackingDisabled() {
        if (basicGroup != null) {
            EventTracker.trackScreenWithId(getClass().getSimpleName(), basicGroup.getId());
            return true;
        }
        return false;
    }


    private void loadThemes() {
        progress.setLoading(true);

        // A category of -1, whether there is no group or the group reports -1, requests the
        // unfiltered list. Any other value is sent as its decimal string; for example, category 3
        // is sent as "3".
        int category = -1;
        if (basicGroup != null) {
            category = basicGroup.getCategory();
        }
        rx.Observable<RestResponse<List<ChatTheme>>> request;
        if (category != -1) {
            request = groupApi.getChatThemesByCategory(String.valueOf(category));
        } else {
            request = groupApi.getChatThemes();
        }
        // The response and any error go to action objects created from this activity, and the
        // subscription is kept in subscriptions.
        subscriptions.add(request
                .compose(new RetrofitTransformer<>())
                .subscribe(SelectChatThemeResponseAction.create(this),
                        SelectChatThemeErrorAction.create(this)));
    }


    /**
     * When the response reports failure, only the spinner is cleared, and the list keeps just the
     * default entry.
     */
    private void onThemesLoaded(RestResponse<List<ChatTheme>> result) {
        progress.setLoading(false);
        if (result.isSuccess()) {
            // Appended after the default entry, so server themes start at index 1.
            themes.addAll(result.getData());

            // Starts on the default tile, then moves to the first theme whose id equals the
            // group's theme id; if that theme sits at index 4, 4 is selected. No match, or an
            // empty theme id, leaves 0.
            themeAdapter.selectedPosition = 0;
            if (basicGroup != null
                    && !TextUtils.isEmpty(basicGroup.getThemeId())) {
                for (int i=0; i < themes.size(); ++i) {
                    if (basicGroup.getThemeId().equals(themes.get(i).getId())) {
                        themeAdapter.selectedPosition = i;
                        break;
                    }
                }

            }
            themeAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Only the spinner and a snackbar change; the default theme stays listed and selectable.
     */
    private void onLoadThemesFailed(Throwable error) {
        progress.setLoading(false);
        error.printStackTrace();
        showSnackbar(error.getLocalizedMessage());
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Only one post runs at a time: a call made while saving is true shows a please-wait toast
     * instead of posting again.
     */
    private void saveGroup() {
        if (!saving) {
            progress.setLoading(true);
            saving = true;
            // The terminate action runs whether the request completes or fails; the success and
            // failure actions get the response or the error.
            subscriptions.add(groupApi.addGroup(group)
                    .compose(new RetrofitTransformer<>())
                    .doOnTerminate(SelectChatThemeTerminateAction.create(this))
                    .subscribe(SelectChatThemeSuccessAction.create(this), SelectChatThemeFailureAction.create(this)));
        } else {
            showToastRes(R.string.please_wait);
        }
    }

    /**
     * Package-visible, unlike the other handlers, so classes elsewhere in this package can clear
     * the spinner.
     */
    final void hideProgress() {
        progress.setLoading(false);
    }

    /**
     * saving is cleared first so that a failed save can be retried. A response that arrives but
     * reports failure shows its message and leaves the user on this screen.
     */
    private void onGroupSaved(RestResponse<Group> result) {
        saving  = false;
        if (result.isSuccess()) {
            setResult(REQUEST_CODE_SAVE_GROUP);
            onGroupCreated(result.getData());
        } else {
            showSnackbar(result.getMessage());
        }
    }


    private void onSaveFailed(Throwable error) {
        showSnackbar(error.getLocalizedMessage());
        saving = false;
    }

    /**
     * The saved group replaces basicGroup because openGroupDetail reads its id; it is also stored
     * in the GroupProvider before navigating.
     */
    private void onGroupCreated(Group group) {
        basicGroup = group;
        groupStore.saveGroup(group);
        openGroupDetail();
    }

    /**
     * This screen finishes right after starting the detail screen, so Back from the detail screen
     * does not return here.
     */
    private void openGroupDetail() {
        startActivity(new Intent(this, GroupDetailActivity.class)
                .putExtra("group_id", basicGroup.getId())
                .putExtra("is_new_group", true));
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data from the preview request counts; a cancelled preview keeps
        // the current selection.
        if (requestCode == REQUEST_CODE_SAVE_THEME && resultCode == RESULT_OK
                && data != null) {
            // The returned index must fall inside themes. With 5 themes, a missing extra (-1) or
            // an index of 5 is ignored.
            int themePosition = data.getIntExtra("result_selected_theme", -1);
            if (themePosition >= 0 && themePosition < themes.size()) {

                // Only the old and new tiles are rebound, so only their selection markers change;
                // the old index is range-checked against the item count first.
                int prevPosition = themeAdapter.selectedPosition;
                themeAdapter.selectedPosition = themePosition;

                if (prevPosition >= 0 && prevPosition < themeAdapter.getItemCount()) {
                    themeAdapter.notifyItemChanged(prevPosition);
                }
                themeAdapter.notifyItemChanged(themePosition);
            }
        }
    }

    // Entry points for the listener classes of this package
    static void onThemesResponse(SelectChatThemeActivity activity, RestResponse<List<ChatTheme>> response) {
        activity.onThemesLoaded(response);
    }

    static void onConfirmClicked(SelectChatThemeActivity activity, View view) {
        activity.saveSelectedTheme(view);
    }

    static void onThemesError(SelectChatThemeActivity activity, Throwable error) {
        activity.onLoadThemesFailed(error);
    }

    static void onSaveResponse(SelectChatThemeActivity activity, RestResponse<Group> response) {
        activity.onGroupSaved(response);
    }

    static void onSaveError(SelectChatThemeActivity activity, Throwable error) {
        activity.onSaveFailed(error);
    }

    /**
     * Reads the activity's themes list directly, so its item count always follows that list;
     * selectedPosition is the index of the highlighted tile.
     */
    private class ChatThemeAdapter extends RecyclerView.Adapter<ChatThemeViewHolder> {

        /**
         * 0, the default theme, until a load result or a preview result changes it.
         */
        private int selectedPosition = 0;
        private LayoutInflater inflater;

        public ChatThemeAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        /**
         * Returns null instead of throwing when the index is outside the list.
         */
        public ChatTheme getSelectedTheme() {
            if (selectedPosition >= 0 && selectedPosition < themes.size()) {
                return themes.get(selectedPosition);
            }
            return null;
        }

        @Override
        public ChatThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChatThemeViewHolder(GridItemGroupThemeBinding.inflate(inflater, parent, false));
        }

        @Override
        public void onBindViewHolder(ChatThemeViewHolder holder, int position) {
            ChatTheme theme = themes.get(position);

            // An empty id marks the built-in default, which is drawn from a local drawable instead
            // of a URL.
            if (theme.getId().isEmpty()) {
                ImageBindings.loadResource(holder.binding.imageView,
                        R.drawable.bg_chat_4);
            } else {
                // Server themes show their preview image, falling back to the background image
                // only when the preview is null; an empty string is not treated as missing.
                String imageUrl = theme.getPreviewImage();
                if (imageUrl == null) {
                    imageUrl = theme.getBackgroundImage();
                }

                ImageBindings.loadUrl(holder.binding.imageView, imageUrl);
            }

            holder.binding.titleText.setText(theme.getName());
            // Only the tile at selectedPosition shows the marker; an out-of-range index leaves
            // every tile unmarked.
            holder.binding.selectedView.setVisibility(position == selectedPosition
                    ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return themes.size();
        }
    }


    /**
     * Non-static, so its click handling can reach the activity's themes, mode, saving flag and
     * adapter.
     */
    class ChatThemeViewHolder extends RecyclerView.ViewHolder {

        GridItemGroupThemeBinding binding;

        public ChatThemeViewHolder(GridItemGroupThemeBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            binding.getRoot().setOnClickListener(SelectChatThemeItemClickListener.create(this));
        }

        /**
         * A tap does not change the selection here. It opens the preview for the tapped tile, and
         * the chosen index comes back through onActivityResult. Outside create mode the existing
         * group is passed along as well.
         */
        final void onItemClick(View view) {
            if (!createMode) {
                startActivityForResult(ChatThemePreviewActivity.createIntentWithGroup(SelectChatThemeActivity.this, themes,
                        getAdapterPosition(), themeAdapter.selectedPosition, basicGroup), REQUEST_CODE_SAVE_THEME);
                return;
            }

            // In create mode, taps are ignored while a save is running.
            if (!saving) {
                startActivityForResult(ChatThemePreviewActivity.createIntent(SelectChatThemeActivity.this,
                        themes, getAdapterPosition(), themeAdapter.selectedPosition), REQUEST_CODE_SAVE_THEME);
            }
        }
    }
}
