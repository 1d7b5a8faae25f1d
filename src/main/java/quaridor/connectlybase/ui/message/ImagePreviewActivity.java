/*
 * Shows image messages full screen in a swipeable pager and lets the user take the star off the
 * image in view. onCreate reads the message and optional chat id from the intent, then subscribes
 * to one of two sources: the chat's messages for receiver type 11, or the starred messages. Each
 * emission is narrowed by filterMessages, then handed to handleMessages on the main thread, which
 * fills the adapter and jumps to the opened message. The options menu is re-prepared after every
 * page change and data load, so the star-off item follows the page in view. Each page starts its
 * own sender lookup, kept per page view and dropped when that page is destroyed.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.ConnectlyApi;
import quaridor.connectlybase.data.api.RestResponse;
import quaridor.connectlybase.data.api.RetrofitTransformer;
import quaridor.connectlybase.data.api.model.BasicUser;
import quaridor.connectlybase.data.api.model.User;
import quaridor.connectlybase.data.api.model.message.AttachmentMessage;
import quaridor.connectlybase.data.api.model.message.Message;
import quaridor.connectlybase.data.provider.MessageProvider;
import quaridor.connectlybase.data.provider.PersonalResourceProvider;
import quaridor.connectlybase.data.provider.UserRepository;
import quaridor.connectlybase.databinding.ImagePreviewBinding;
import quaridor.connectlybase.databinding.PreviewImageBinding;
import quaridor.connectlybase.ui.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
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
import rx.schedulers.Schedulers;

/**
 * Full-screen pager over the image messages of a chat (or of the starred messages when no chat is
 * given), opened at the message it was started for.
 */
public class ImagePreviewActivity extends BaseActivity {
    /**
     * Set by the component injection in beforeCreate; onCreate uses messageProvider straight away,
     * so the injection has to have run first.
     */
    @Inject
    MessageProvider messageProvider;
    @Inject
    User currentUser;
    @Inject
    UserRepository userRepository;
    @Inject
    ConnectlyApi apiService;
    @Inject
    PersonalResourceProvider personalResourceProvider;

    private PreviewImageBinding binding;
    /**
     * The message the preview was opened for; only its id is used, to pick the starting page in
     * handleMessages.
     */
    private Message message;
    /**
     * Null selects the starred-message source in onCreate instead of one chat's messages.
     */
    private String chatId;
    private ImagePreviewAdapter adapter;

    /**
     * Same result as the three-argument newIntent; chatId may be null.
     */
    public static Intent createIntent(Context context, Message message, String chatId) {
        return newIntent(context, message, chatId);
    }

    /**
     * Without a chat id the pager shows the starred image messages.
     */
    public static Intent newIntent(Context context, Message message) {
        return newIntent(context, message, null);
    }

    public static Intent newIntent(Context context, Message message, String chatId) {
        // The message is wrapped with Parceler so it can travel in the intent; onCreate reads it
        // back under the same extra_message key, so the key strings here and there must match.
        return new Intent(context, ImagePreviewActivity.class)
                .putExtra("extra_message", Parcels.wrap(message))
                .putExtra("extra_chat_id", chatId);
    }

    @Override
    protected void beforeCreate() {
        MessageComponent.builder().appComponent(getDataComponent()).build().injectImagePreview(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_preview_image);
        message = Parcels.unwrap(getIntent().getParcelableExtra("extra_message"));
        chatId = getIntent().getStringExtra("extra_chat_id");
        setSupportActionBar(binding.toolBar);
        setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The adapter starts empty and is filled only when the message stream emits.
        adapter = new ImagePreviewAdapter();
        binding.pager.setAdapter(adapter);
        // Re-preparing the menu on every page change lets onPrepareOptionsMenu check the star of
        // the newly shown message.
        binding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidateOptionsMenu();
            }
        });

        // subscribeOn moves the subscription to the io scheduler and observeOn delivers results on
        // the main thread, where handleMessages touches the adapter and pager; the subscription is
        // kept in the activity's subscriptions.
        subscriptions.add((chatId != null ?
                messageProvider.observeMessagesForReceiverTypes(chatId, new int[]{11}) :
                messageProvider.observeMessagesByStar(1, Long.MAX_VALUE))
                .map(FilterMessagesFunc.create(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HandleMessagesAction.create(this), HandleErrorAction.create(this)));
    }

    /**
     * Keeps the single-image messages whose file is on the device.
     */
    final List<Message> filterMessages(List<Message> messages) {
        List<Message> images = new ArrayList<>();
        // A message is kept only when all checks pass: message type 11, a parsed attachment of
        // type 1, and a File that reports isOfflineAvailable. For example, a type-11 message whose
        // file is not yet on the device is dropped. This is what lets instantiateItem call getFile
        // without a null check.
        for (Message item : messages) {
            if (item.getMessageType() == 11) {
                AttachmentMessage attachmentMessage = item.getMessageAs(AttachmentMessage.class);
                if (attachmentMessage != null && attachmentMessage.getAttachmentType() == 1) {
                    AttachmentMessage.File file = getFile(item);
                    if (file != null && file.isOfflineAvailable()) {
                        images.add(item);
                    }
                }
            }
        }
        return images;
    }

    static AttachmentMessage.File getFile(Message message) {
        // The anonymous TypeToken carries the generic File parameter so Gson can build the
        // attachment as a single File; the method returns null when the body cannot be read that
        // way.
        AttachmentMessage<AttachmentMessage.File> attachmentMessage = message.getMessageAs(
                new com.google.gson.reflect.TypeToken<AttachmentMessage<AttachmentMessage.File>>() {
                });
        return attachmentMessage != null ? attachmentMessage.getAttachment() : null;
    }

    static void handleMessages(ImagePreviewActivity activity, List<Message> messages) {
        // Replaces the adapter contents with the filtered list, then scans for the opened message
        // by id and jumps there without animation; if it is third in the list the pager shows
        // index 2. If the id is missing, the pager is left wherever the reset put it. Every new
        // emission repeats this jump.
        activity.adapter.setMessages(messages);
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getId().equals(activity.message.getId())) {
                activity.binding.pager.setCurrentItem(i, false);
                break;
            }
        }
        activity.invalidateOptionsMenu();
    }

    static void handleError(ImagePreviewActivity activity, Throwable throwable) {
        // Load failures only show a snackbar; the pager keeps whatever it already holds.
        activity.showSnackbar(throwable.getLocalizedMessage());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_image_preview, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // getMessage returns null before the first load or for an out-of-range page, which hides
        // the item; otherwise it shows only for star value 1.
        Message current = adapter.getMessage(binding.pager.getCurrentItem());
        menu.findItem(R.id.action_star_off).setVisible(current != null && current.getStar() == 1);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.action_star_off) {
            // The request targets the message in view when the item is tapped, and that same
            // message object is passed on to handleImageResponse.
            Message current = adapter.getMessage(binding.pager.getCurrentItem());
            if (current != null) {
                subscriptions.add(apiService.deletePersonalResource(current.getId())
                        .compose(new RetrofitTransformer())
                        .subscribe(HandleImageResponseAction.create(this, current), HandleErrorAction.create(this)));
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The star is taken off locally only after the server removed the personal resource.
     */
    static void handleImageResponse(ImagePreviewActivity activity, Message message, RestResponse response) {
        if (response.isSuccess()) {
            activity.personalResourceProvider.removeByMessageId(message.getId());
            // After setStar(2) the star-off item hides on the next prepare, because it is shown
            // only for star 1.
            message.setStar(2);
            activity.messageProvider.saveMessage(message);
            activity.invalidateOptionsMenu();
        }
    }

    class ImagePreviewAdapter extends PagerAdapter {
        /**
         * The adapter keeps its own list, so later changes to the list passed to setMessages do
         * not reach the pager.
         */
        private final List<Message> messages = new ArrayList<>();
        /**
         * Maps each page's root view to its sender lookup so destroyItem can find and drop it.
         */
        private final Map<View, Subscription> pageSubscriptions = new HashMap<>();

        void setMessages(List<Message> list) {
            messages.clear();
            messages.addAll(list);
            // Together with getItemPosition returning POSITION_NONE, this rebuilds every page from
            // the new list.
            notifyDataSetChanged();
        }

        Message getMessage(int position) {
            // Out-of-range positions give null instead of throwing; with 3 messages, positions 0
            // to 2 are valid and 3 or -1 return null.
            return position >= 0 && position < messages.size() ? messages.get(position) : null;
        }

        static void applyUser(ImagePreviewBinding binding, BasicUser user) {
            binding.setUser(user);
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The file is non-null here only because filterMessages let nothing else into the
            // list.
            Message item = messages.get(position);
            ImagePreviewBinding page = ImagePreviewBinding.inflate(LayoutInflater.from(container.getContext()));
            AttachmentMessage.File file = getFile(item);
            page.setFromSelf(item.isSentBy(currentUser.getId()));
            page.setCaption(file.getCaptionName());
            page.setFileSize(file.getLength());
            // Glide ties the load to the activity's lifecycle and reads the downloaded file from
            // its offline path.
            Glide.with(ImagePreviewActivity.this).load(file.getOfflinePath()).into(page.photoView);
            // A tap toggles the toolbar through onMessageClick; the touch listener decides whether
            // the pager may take drags.
            page.photoView.setOnClickListener(MessageClickListener.create(this, item));
            page.photoView.setOnTouchListener(MessageTouchListener.create(this));
            // The sender lookup is added to the activity's subscriptions so it ends with the
            // activity, and is keyed by page root so it can be dropped sooner when the page goes
            // away.
            Subscription userSubscription = userRepository.getUser(item.getSender())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ApplyUserAction.create(page), Throwable::printStackTrace);
            subscriptions.add(userSubscription);
            pageSubscriptions.put(page.getRoot(), userSubscription);
            container.addView(page.getRoot());
            // The root view itself is the page key that isViewFromObject compares by identity.
            return page.getRoot();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // object is the root view returned by instantiateItem, so it finds that page's lookup.
            Subscription userSubscription = pageSubscriptions.remove(object);
            if (userSubscription != null) {
                subscriptions.remove(userSubscription);
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every existing page as stale, so notifyDataSetChanged destroys
            // and rebuilds all pages instead of keeping views bound to old messages.
            return POSITION_NONE;
        }

        /**
         * A tap shows or hides the toolbar.
         */
        final void onMessageClick(Message message, View view) {
            binding.toolBar.setVisibility(binding.toolBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }

        /**
         * While the photo is zoomed in, the pager is kept from taking the drag for a page swipe.
         */
        final boolean onMessageTouch(View view, MotionEvent event) {
            // For example, at scale 2.0 the parent is told not to intercept, so the drag pans the
            // photo; at 1.0 it may intercept and turn the drag into a page swipe. Returning false
            // leaves the event to the PhotoView's own handling.
            view.getParent().requestDisallowInterceptTouchEvent(
                    ((uk.co.senab.photoview.PhotoView) view).getScale() > 1f);
            return false;
        }
    }
}
