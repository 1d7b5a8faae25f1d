/*
 * Shows one discussion thread in a ChatFragment under a toolbar, and serves as the fragment's
 * ChatHost for the subtitle, touch interception and action mode. Without a discussion id, onCreate
 * finishes at once. Otherwise it fetches the discussion chat synchronously and adds the fragment
 * on first creation, or finds the restored fragment after recreation. The theme's toolbar gradient
 * and background image are applied only when a theme was passed.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.model.Chat;
import quaridor.connectlybase.data.api.model.ChatTheme;
import quaridor.connectlybase.databinding.ActivityDiscussionBinding;
import quaridor.connectlybase.ui.BaseActivity;
import quaridor.connectlybase.ui.message.ChatFragment;
import quaridor.connectlybase.ui.view.TouchInterceptorLayout;
import quaridor.connectlybase.utils.ImageBindings;
import quaridor.connectlybase.utils.ViewDrawableUtils;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

/**
 * The discussion (comment thread) of one message: a ChatFragment on the chat whose id is the
 * message id ("discussion_id"), titled "discussion_title", in the group's "chat_theme" when given.
 */
public class DiscussionActivity extends BaseActivity implements ChatFragment.ChatHost {
    private ActivityDiscussionBinding binding;
    private ChatFragment messageFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_discussion);
        String discussionId = getIntent().getStringExtra("discussion_id");
        // With no id there is nothing to show, so the screen finishes before any toolbar setup.
        if (discussionId == null) {
            finish();
            return;
        }
        ChatTheme chatTheme = (ChatTheme) getIntent().getSerializableExtra("chat_theme");

        setSupportActionBar(binding.toolbar);
        setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The drawer is locked closed, so it cannot be opened on this screen.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        String title = getIntent().getStringExtra("discussion_title");
        // An empty or missing title falls back to the generic post title.
        binding.titleText.setText(TextUtils.isEmpty(title) ? getString(R.string.title_post) : title);

        // Only a fresh start adds the fragment; after recreation the fragment manager has already
        // restored it, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            // toBlocking().first() waits on the main thread for the chat, and throws if the source
            // ends without emitting one.
            Chat chat = getDataComponent().getAccountProvider().getChat(discussionId, Chat.TYPE_DISCUSSION)
                    .toBlocking().first();
            messageFragment = ChatFragment.newInstance(chat, null, false, false, chatTheme, false);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, messageFragment).commit();
        } else {
            messageFragment = (ChatFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
        if (chatTheme != null) {
            ViewDrawableUtils.setGradientColors(binding.toolbarContainer,
                    chatTheme.resolveToolbarStartColor(this),
                    chatTheme.resolveToolbarEndColor(this));
            // Without a background image in the theme, bg_chat_4 is shown.
            ImageBindings.loadUrlWithResource(binding.chatBackground, chatTheme.getBackgroundImage(), R.drawable.bg_chat_4);
        }
    }

    @Override
    protected View[] getPaddedViews() {
        return new View[]{binding.toolbarContainer};
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // When isSatisfied returns true, the press stops there and the screen stays open.
        if (messageFragment == null || !messageFragment.isSatisfied()) {
            super.onBackPressed();
        }
    }

    @Override
    public void setSubtitle(String text) {
        // An empty subtitle hides the view instead of showing blank text.
        if (TextUtils.isEmpty(text)) {
            binding.subtitleText.setVisibility(View.GONE);
        } else {
            binding.subtitleText.setText(text);
            binding.subtitleText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public TouchInterceptorLayout getTouchInterceptor() {
        return binding.toolbarContainer;
    }

    /**
     * Nothing on this screen depends on whether messages exist.
     */
    @Override
    public void onMessagesAvailable(boolean available) {
    }

    @Override
    public void onActionModeChanged(boolean active) {
        // INVISIBLE rather than GONE keeps the toolbar's space, so the layout below does not
        // shift.
        binding.toolbar.setVisibility(active ? View.INVISIBLE : View.VISIBLE);
    }
}
