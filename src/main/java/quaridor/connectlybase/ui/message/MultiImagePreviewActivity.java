/*
 * Shows a list of image files full screen in a pager, starting at a chosen index. The list arrives
 * through the intent in one of two ways: taken from a message's attachment body together with its
 * sender id, or passed in directly. onCreate unwraps it and builds a PreviewPagerAdapter with the
 * sender id, which may be absent. With a sender, each page starts a user lookup that is kept per
 * page view and dropped from the activity's subscriptions when the page is destroyed.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.api.model.message.AttachmentMessage;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.databinding.ImagePreviewBinding;
import quaridor.connectlybase.databinding.PreviewImageBinding;
import quaridor.connectlybase.ui.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Full-screen pager over the files of one multi-image message (or over a given list of files),
 * opened at the given position.
 */
public class MultiImagePreviewActivity extends BaseActivity {
    @Inject
    User user;
    @Inject
    UserRepository userProvider;

    private PreviewImageBinding binding;

    public static Intent createIntentForMessage(Context context, Message message, int position) {
        // The body is parsed as a list of File so every file of the message can be paged; the
        // sender id travels along so pages can show who sent them.
        AttachmentMessage<List<AttachmentMessage.File>> attachmentMessage = message.getMessageAs(
                new com.google.gson.reflect.TypeToken<AttachmentMessage<List<AttachmentMessage.File>>>() {
                });
        return new Intent(context, MultiImagePreviewActivity.class)
                .putExtra("extra_files", Parcels.wrap(attachmentMessage.getAttachment()))
                .putExtra("extra_sender_id", message.getSender())
                .putExtra("extra_position", position);
    }

    public static Intent createIntentForFiles(Context context, List<AttachmentMessage.File> files, String chatOnId) {
        // No sender id or position is set, so onCreate starts at index 0 and the pages show no
        // sender; onCreate never reads the chat id extra.
        return new Intent(context, MultiImagePreviewActivity.class)
                .putExtra("extra_files", Parcels.wrap(files))
                .putExtra("extra_chat_id", chatOnId);
    }

    @Override
    protected void beforeCreate() {
        // Injection fills user and userProvider, which instantiateItem needs as soon as pages are
        // built.
        MessageComponent.builder().appComponent(getDataComponent()).build().injectMultiImagePreview(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_preview_image);
        setSupportActionBar(binding.toolBar);
        setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Unwrapped from the same extra_files key both intent builders use.
        List<AttachmentMessage.File> files = Parcels.unwrap(getIntent().getParcelableExtra("extra_files"));
        binding.pager.setAdapter(new PreviewPagerAdapter(files, getIntent().getStringExtra("extra_sender_id")));
        // ViewPager clamps the start index to the page range, so a position past the end lands on
        // the last page; a missing extra gives 0.
        binding.pager.setCurrentItem(getIntent().getIntExtra("extra_position", 0), false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    class PreviewPagerAdapter extends PagerAdapter {
        private final List<AttachmentMessage.File> files;
        /**
         * Null when the intent came from createIntentForFiles.
         */
        private final String senderId;
        /**
         * Maps each page root to its sender lookup so destroyItem can drop it.
         */
        private final Map<View, Subscription> pageSubscriptions = new HashMap<>();

        PreviewPagerAdapter(List<AttachmentMessage.File> files, String senderId) {
            // A missing extra becomes an empty list, so getCount returns 0 and no page is built.
            this.files = files != null ? files : new ArrayList<>();
            this.senderId = senderId;
        }

        static void bindUser(ImagePreviewBinding binding, BasicUser user) {
            binding.setUser(user);
        }

        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            AttachmentMessage.File file = files.get(position);
            ImagePreviewBinding page = ImagePreviewBinding.inflate(LayoutInflater.from(container.getContext()));
            page.setCaption(file.getCaptionName());
            page.setFileSize(file.getLength());
            Glide.with(MultiImagePreviewActivity.this).load(file.getOfflinePath()).into(page.photoView);
            // The sender is shown only when the files come from one message.
            if (senderId != null) {
                // Marks the page as the current user's own when the sender id equals the injected
                // user's id.
                page.setFromSelf(senderId.equals(user.getId()));
                // Added to the activity's subscriptions so it ends with the activity, and keyed by
                // page root so destroyItem can drop it earlier.
                Subscription userSubscription = userProvider.getUser(senderId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(MultiPreviewUserHandler.create(page), Throwable::printStackTrace);
                subscriptions.add(userSubscription);
                pageSubscriptions.put(page.getRoot(), userSubscription);
            }
            container.addView(page.getRoot());
            return page.getRoot();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // Only pages built with a sender have an entry; for the rest remove returns null and
            // nothing more is done.
            Subscription userSubscription = pageSubscriptions.remove(object);
            if (userSubscription != null) {
                subscriptions.remove(userSubscription);
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the root view itself, so identity is the match.
            return view == object;
        }
    }
}
