/*
 * Binds the message-info screen's views and turns six integer counts into text and visibility on
 * those views. Callers set the counts through setVariable or the individual setters. Each setter
 * stores its value, marks one dirty bit and asks for a rebind. executeBindings later takes and
 * clears the pending bits and updates only the views whose inputs changed. Each count becomes
 * VISIBLE or GONE through a greater-than-zero test, and some counts are formatted into string
 * resources; fonts and status icons are applied only on the full rebind that the constructor
 * requests through invalidateAll.
 */
package quaridor.connectlybase.databinding;

import quaridor.connectlybase.ui.message.ChatAdapter;
import quaridor.connectlybase.ui.view.NestedRecyclerView;
import quaridor.connectlybase.utils.FontUtils;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.Space;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.bizbrain.connectly.taxorigin.R;

public class MessageInfoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view resource ids to slots in the bindings array. mapBindings reads it in the
     * constructor; it is filled in the static block.
     */
    private static final SparseIntArray viewIdMap;
    public final Button btnLoadMoreDelivered;
    public final Button btnLoadMoreSeen;
    public final CardView seenStatusCard;
    public final NestedRecyclerView othersList;
    public final LinearLayout othersStatusLayout;
    public final TextView seenCountText;
    public final LinearLayout layoutMessageStatus;
    public final LinearLayout deliveredStatusLayout;
    public final TextView deliveredCountText;
    /**
     * Each count field is written by its setter and read by executeBindings. When all six are 0,
     * every count-driven view ends up GONE, because every visibility test is a greater-than-zero
     * check.
     */
    private int othersTotalCount;
    private int remainingCount;
    private final CoordinatorLayout rootLayout;
    private int seenCount;
    private final ImageView seenIcon;
    private final TextView seenLabel;
    private final View othersDivider;
    private final TextView othersCountText;
    private int othersSeenCount;
    private final ImageView deliveredIcon;
    private final TextView deliveredLabel;
    private final View seenDivider;
    private final TextView deliveredOthersText;
    public final NestedRecyclerView messagesList;
    public final ProgressBar progressBar;
    public final ProgressBar progressLoadMoreDelivered;
    public final ProgressBar progressLoadMoreSeen;
    public final CardView remainingCard;
    public final NestedRecyclerView seenList;
    public final Space spaceSeenLayout;
    public final Toolbar toolbar;
    private int remainingOthers;
    public final TextView titleText;
    private int totalCount;
    // Bits 1..32 mark the six count variables as changed, 64 requests a full rebind.
    private long dirtyFlags;

    /**
     * Fills the view fields from the inflated layout by slot index, then schedules a full rebind.
     */
    public MessageInfoBinding(DataBindingComponent bindingComponent, View rootInputEmpty) {
        // The 0 tells the base class that this binding observes no fields, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, rootInputEmpty, 0);

        // With all bits set, hasPendingBindings reports true while the fields are still being
        // assigned; invalidateAll below narrows this to the single full-rebind bit 64.
        this.dirtyFlags = -1L;
        // Builds a 27-slot array. Slots 18 to 26 are filled by looking up the ids listed in
        // viewIdMap.
        Object[] bindings = mapBindings(bindingComponent, rootInputEmpty, 27, includedLayouts, viewIdMap);
        this.btnLoadMoreDelivered = (Button)bindings[26];
        this.btnLoadMoreSeen = (Button)bindings[23];
        this.seenStatusCard = (CardView)bindings[10];
        // Views in slots below 18 have their tag cleared after lookup, while the id-mapped views
        // in slots 18 to 26 keep theirs.
        this.seenStatusCard.setTag(null);
        this.othersList = (NestedRecyclerView)bindings[15];
        this.othersList.setTag(null);
        this.othersStatusLayout = (LinearLayout)bindings[16];
        this.othersStatusLayout.setTag(null);
        this.seenCountText = (TextView)bindings[13];
        this.seenCountText.setTag(null);
        this.layoutMessageStatus = (LinearLayout)bindings[21];
        this.deliveredStatusLayout = (LinearLayout)bindings[8];
        this.deliveredStatusLayout.setTag(null);
        this.deliveredCountText = (TextView)bindings[5];
        this.deliveredCountText.setTag(null);
        this.rootLayout = (CoordinatorLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.seenIcon = (ImageView)bindings[11];
        this.seenIcon.setTag(null);
        this.seenLabel = (TextView)bindings[12];
        this.seenLabel.setTag(null);
        this.othersDivider = (View)bindings[14];
        this.othersDivider.setTag(null);
        this.othersCountText = (TextView)bindings[17];
        this.othersCountText.setTag(null);
        this.deliveredIcon = (ImageView)bindings[3];
        this.deliveredIcon.setTag(null);
        this.deliveredLabel = (TextView)bindings[4];
        this.deliveredLabel.setTag(null);
        this.seenDivider = (View)bindings[6];
        this.seenDivider.setTag(null);
        this.deliveredOthersText = (TextView)bindings[9];
        this.deliveredOthersText.setTag(null);
        this.messagesList = (NestedRecyclerView)bindings[19];
        this.progressBar = (ProgressBar)bindings[20];
        this.progressLoadMoreDelivered = (ProgressBar)bindings[25];
        this.progressLoadMoreSeen = (ProgressBar)bindings[22];
        this.remainingCard = (CardView)bindings[2];
        this.remainingCard.setTag(null);
        this.seenList = (NestedRecyclerView)bindings[7];
        this.seenList.setTag(null);
        this.spaceSeenLayout = (Space)bindings[24];
        this.toolbar = (Toolbar)bindings[18];
        this.titleText = (TextView)bindings[1];
        this.titleText.setTag(null);
        // Attaches this binding to the root view so that it can be found again from that view.
        this.setRootTag(rootInputEmpty);

        // Replaces the -1 flags with bit 64 alone and schedules executeBindings.
        this.invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 64;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 17:
                this.setOthersSeenCount((Integer)variable);
                break;
            case 18:
                this.setRemainingCount((Integer)variable);
                break;
            case 19:
                this.setOthersTotal((Integer)variable);
                break;
            case 63:
                this.setSeenCount((Integer)variable);
                break;
            case 64:
                this.setRemainingOthers((Integer)variable);
                break;
            case 65:
                this.setTotalCount(((Integer)variable ).intValue());
                break;
            default:
                variableSet = false;
                break;
        }

        return variableSet;
    }

    /**
     * Stores the value, marks bit 1 under the lock, notifies listeners with id 65 (the same id
     * setVariable uses) and schedules a rebind. The other five setters follow this pattern with
     * their own bit and id. totalCount feeds deliveredStatusLayout and deliveredOthersText.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }

        this.notifyPropertyChanged(65);
        super.requestRebind();
    }

    /**
     * Bit 2 drives the text and visibility of seenCountText, and together with othersSeenCount it
     * drives seenStatusCard.
     */
    public void setRemainingCount(int remainingCount) {
        this.remainingCount = remainingCount;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }

        this.notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Bit 4 reaches deliveredStatusLayout, seenDivider, seenList and remainingCard.
     */
    public void setSeenCount(int seenCount) {
        this.seenCount = seenCount;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }

        this.notifyPropertyChanged(63);
        super.requestRebind();
    }

    /**
     * Bit 8 reaches seenStatusCard, othersList, othersDivider and othersStatusLayout.
     */
    public void setOthersSeenCount(int othersSeenCount) {
        this.othersSeenCount = othersSeenCount;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }

        this.notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Bit 16 reaches deliveredCountText and remainingCard.
     */
    public void setRemainingOthers(int remainingOthers) {
        this.remainingOthers = remainingOthers;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }

        this.notifyPropertyChanged(64);
        super.requestRebind();
    }

    /**
     * Bit 32 reaches only othersStatusLayout and othersCountText, together with othersSeenCount.
     */
    public void setOthersTotal(int othersTotalCount) {
        this.othersTotalCount = othersTotalCount;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }

        this.notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under the lock means a setter called during this pass marks
        // bits for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // The counts are copied into locals once, and every branch below uses these copies.
        int safeTotalCount = this.totalCount;
        int deliveredCountVisibility = 0;
        String seenText = null;
        int safeRemainingCount = this.remainingCount;
        int safeSeenCount = this.seenCount;
        boolean hasRemainingOthers = false;
        int safeOthersSeen = this.othersSeenCount;
        int safeRemaining = this.remainingOthers;
        String remainingOthersText = null;
        boolean hasSeen = false;
        int safeOthersTotal = this.othersTotalCount;

        String delivered;
        int deliveredLayout;
        int seenLayout;
        // Example: seenCount 3 and totalCount 5 format (3, 5) into the others-count string and
        // give 5 - 3 = 2 > 0, so deliveredStatusLayout is VISIBLE (0). With 5 and 5 the difference
        // is 0, so the layout becomes GONE (8).
        if((dirtyFlags & 69L) != 0L) {
            delivered = deliveredOthersText.getResources().getString(R.string.message_status_others_count, new Object[]{Integer.valueOf (safeSeenCount), Integer.valueOf (safeTotalCount)});
            boolean hasMoreDelivered = safeTotalCount - safeSeenCount > 0;
            if((dirtyFlags & 69L) != 0L) {
                if(hasMoreDelivered) {
                    dirtyFlags |= 1048576L;
                } else {
                    dirtyFlags |= 524288L;
                }
            }

            deliveredLayout = hasMoreDelivered?0:8;
            // hasSeen is computed here only when seenCount changed. If only totalCount changed,
            // seenLayout stays 0, but it is never applied, because its apply step needs mask 68.
            if((dirtyFlags & 68L) != 0L) {
                hasSeen = safeSeenCount > 0;
                seenLayout = hasSeen?0:8;
                if((dirtyFlags & 68L) != 0L) {
                    if(hasSeen) {
                        dirtyFlags |= 65536L;
                    } else {
                        dirtyFlags |= 32768L;
                    }
                }
            } else {
                seenLayout = 0;
            }
        } else {
            seenLayout = 0;
            delivered = null;
            deliveredLayout = 0;
        }

        int seenCountVisibility;
        boolean hasRemaining;
        // remainingCount feeds both seenCountText (mask 66) and seenStatusCard (mask 74). So
        // hasRemaining is computed when either input changed, but the string and
        // seenCountVisibility only when remainingCount itself did.
        if((dirtyFlags & 74L) != 0L) {
            if((dirtyFlags & 66L) != 0L) {
                seenText = seenCountText.getResources().getString(R.string.message_status_remaining_count, new Object[]{Integer.valueOf (safeRemainingCount)});
            }

            hasRemaining = safeRemainingCount > 0;
            if((dirtyFlags & 66L) != 0L) {
                if(hasRemaining) {
                    dirtyFlags |= 4096L;
                } else {
                    dirtyFlags |= 2048L;
                }
            }

            // Bit 8192 records that hasRemaining is false, which tells a later step that
            // hasOthersSeen must be known to decide seenStatusCard.
            if((dirtyFlags & 74L) != 0L) {
                if(hasRemaining) {
                    dirtyFlags |= 16384L;
                } else {
                    dirtyFlags |= 8192L;
                }
            }

            if((dirtyFlags & 66L) != 0L) {
                seenCountVisibility = hasRemaining?0:8;
            } else {
                seenCountVisibility = 0;
            }
        } else {
            seenCountVisibility = 0;
            hasRemaining = false;
        }

        boolean hasOthersSeen;
        int othersListVisibility;
        int othersLayout;
        String others;
        // Example: othersSeenCount 2 and othersTotal 6 give the text (2, 6) and 6 - 2 = 4 > 0, so
        // othersStatusLayout is VISIBLE. othersList and othersDivider also show, because 2 > 0.
        if((dirtyFlags & 104L) != 0L) {
            if((dirtyFlags & 72L) != 0L) {
                hasOthersSeen = safeOthersSeen > 0;
                if((dirtyFlags & 72L) != 0L) {
                    if(hasOthersSeen) {
                        dirtyFlags |= 67108864L;
                    } else {
                        dirtyFlags |= 33554432L;
                    }
                }

                othersListVisibility = hasOthersSeen?0:8;
            } else {
                hasOthersSeen = false;
                othersListVisibility = 0;
            }

            others = othersCountText.getResources().getString(R.string.message_status_others_count, new Object[]{Integer.valueOf (safeOthersSeen), Integer.valueOf (safeOthersTotal)});
            boolean hasMoreOthers = safeOthersTotal - safeOthersSeen > 0;
            othersLayout = hasMoreOthers?0:8;
            if((dirtyFlags & 104L) != 0L) {
                if(hasMoreOthers) {
                    dirtyFlags |= 16777216L;
                } else {
                    dirtyFlags |= 8388608L;
                }
            }
        } else {
            othersListVisibility = 0;
            othersLayout = 0;
            others = null;
            hasOthersSeen = false;
        }

        // remainingOthers drives deliveredCountText by itself (mask 80), and drives remainingCard
        // together with seenCount (mask 84).
        if((dirtyFlags & 84L) != 0L) {
            hasRemainingOthers = safeRemaining > 0;
            if((dirtyFlags & 80L) != 0L) {
                if(hasRemainingOthers) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }

            // Bit 2097152 records that hasRemainingOthers is false, so hasSeen may be needed to
            // decide remainingCard.
            if((dirtyFlags & 84L) != 0L) {
                if(hasRemainingOthers) {
                    dirtyFlags |= 4194304L;
                } else {
                    dirtyFlags |= 2097152L;
                }
            }

            if((dirtyFlags & 80L) != 0L) {
                deliveredCountVisibility = hasRemainingOthers?0:8;
            } else {
                deliveredCountVisibility = 0;
            }

            if((dirtyFlags & 80L) != 0L) {
                remainingOthersText = deliveredCountText.getResources().getString(R.string.message_status_remaining_count, new Object[]{Integer.valueOf (safeRemaining)});
            }
        }

        // When only remainingOthers changed, hasSeen was never computed above. It is filled in
        // here because remainingCard depends on it when remainingOthers is 0.
        if((dirtyFlags & 2097152L) != 0L) {
            hasSeen = safeSeenCount > 0;
            if((dirtyFlags & 68L) != 0L) {
                if(hasSeen) {
                    dirtyFlags |= 65536L;
                } else {
                    dirtyFlags |= 32768L;
                }
            }
        }

        // This is the same fill-in for hasOthersSeen, needed when remainingCount is 0 and
        // othersSeenCount did not change this pass.
        if((dirtyFlags & 8192L) != 0L) {
            hasOthersSeen = safeOthersSeen > 0;
            if((dirtyFlags & 72L) != 0L) {
                if(hasOthersSeen) {
                    dirtyFlags |= 67108864L;
                } else {
                    dirtyFlags |= 33554432L;
                }
            }
        }

        int seenCardVisibility;
        // seenStatusCard is VISIBLE when remainingCount > 0 or othersSeenCount > 0. hasOthersSeen
        // is reused as the OR result after othersListVisibility has already been derived from it,
        // so the overwrite leaves that visibility unchanged.
        if((dirtyFlags & 74L) != 0L) {
            if(hasRemaining) {
                hasOthersSeen = true;
            }

            if((dirtyFlags & 74L) != 0L) {
                if(hasOthersSeen) {
                    dirtyFlags |= 262144L;
                } else {
                    dirtyFlags |= 131072L;
                }
            }

            seenCardVisibility = hasOthersSeen?0:8;
        } else {
            seenCardVisibility = 0;
        }

        int remainingCardVisibility;
        // remainingCard is VISIBLE when remainingOthers > 0 or seenCount > 0; for example, 0 and 4
        // give VISIBLE. seenLayout was taken from hasSeen earlier, so setting hasSeen to true here
        // does not change it.
        if((dirtyFlags & 84L) != 0L) {
            if(hasRemainingOthers) {
                hasSeen = true;
            }

            if((dirtyFlags & 84L) != 0L) {
                if(hasSeen) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }

            remainingCardVisibility = hasSeen?0:8;
        } else {
            remainingCardVisibility = 0;
        }

        // In the second pass, a view is touched only when its group's mask matches, so views whose
        // inputs did not change keep their current state.
        if((dirtyFlags & 74L) != 0L) {
            this.seenStatusCard.setVisibility(seenCardVisibility);
        }

        if((dirtyFlags & 72L) != 0L) {
            this.othersList.setVisibility(othersListVisibility);
            this.othersDivider.setVisibility(othersListVisibility);
        }

        if((dirtyFlags & 104L) != 0L) {
            this.othersStatusLayout.setVisibility(othersLayout);
            TextViewBindingAdapter.setText(this.othersCountText, others);
        }

        String str;
        // seenCountText carries the remaining-count string for remainingCount and is GONE when
        // that count is 0.
        if((dirtyFlags & 66L) != 0L) {
            TextViewBindingAdapter.setText(this.seenCountText, seenText);
            this.seenCountText.setVisibility(seenCountVisibility);
        }

        // Fonts and the two status icons are set only on a full rebind, because no variable feeds
        // them.
        if((dirtyFlags & 64L) != 0L) {
            FontUtils.setFont(this.seenCountText, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.deliveredCountText, "OpenSans-Regular.ttf");
            ChatAdapter.setMessageStatusImage(this.seenIcon, 2);
            FontUtils.setFont(this.seenLabel, "OpenSans-Regular.ttf");
            FontUtils.setFont(this.othersCountText, "OpenSans-Regular.ttf");
            ChatAdapter.setMessageStatusImage(this.deliveredIcon, 3);
            str= "OpenSans-Regular.ttf";
            FontUtils.setFont(this.deliveredLabel, str);
            FontUtils.setFont(this.deliveredOthersText, str);
            str= "Lato-Regular.ttf";
            FontUtils.setFont(this.titleText, str);
        }

        if((dirtyFlags & 69L) != 0L) {
            this.deliveredStatusLayout.setVisibility(deliveredLayout);
            TextViewBindingAdapter.setText(this.deliveredOthersText, delivered);
        }

        // deliveredCountText shows the remaining-count string for remainingOthers and is GONE when
        // that count is 0.
        if((dirtyFlags & 80L) != 0L) {
            TextViewBindingAdapter.setText(this.deliveredCountText, remainingOthersText);
            this.deliveredCountText.setVisibility(deliveredCountVisibility);
        }

        if((dirtyFlags & 68L) != 0L) {
            this.seenDivider.setVisibility(seenLayout);
            this.seenList.setVisibility(seenLayout);
        }

        if((dirtyFlags & 84L) != 0L) {
            this.remainingCard.setVisibility(remainingCardVisibility);
        }

    }

    /**
     * Accepts only a root view whose tag names this layout. Any other view, including one with no
     * tag, makes the method throw, with the tag in the message.
     */
    public static MessageInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        if(!"layout/activity_message_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            MessageInfoBinding binding = new MessageInfoBinding(bindingComponent, view);
            return binding;
        }
    }

    static {
        // There are no included layouts. viewIdMap lists the views at slots 18 to 26, which
        // executeBindings never touches and which are only exposed as fields.
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 18);
        viewIdMap.put(R.id.messages, 19);
        viewIdMap.put(R.id.progressBar, 20);
        viewIdMap.put(R.id.layoutMessageStatus, 21);
        viewIdMap.put(R.id.progressLoadMoreSeen, 22);
        viewIdMap.put(R.id.btnLoadMoreSeen, 23);
        viewIdMap.put(R.id.spaceSeenLayout, 24);
        viewIdMap.put(R.id.progressLoadMoreDelivered, 25);
        viewIdMap.put(R.id.btnLoadMoreDelivered, 26);
    }
}
