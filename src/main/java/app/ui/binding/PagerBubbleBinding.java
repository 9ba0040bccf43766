/*
 * Binds a ConstraintLayout tree holding a barrier, title and subtitle texts, a badge, a
 * ViewPager2, two RecyclerViews, an icon, a footer text, an arrow bubble view and two nested card
 * bindings. inflate creates the layout detached, optionally attaches it and delegates to bind.
 * bind resolves the twelve children in a fixed order and either returns a complete instance or
 * throws. Each card view is wrapped by CardImageBinding.bind, so its inner views are reached
 * through firstCard and secondCard rather than as fields here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import ru.telnelio.wine.ui.widget.FlexibleArrowBubbleView;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class PagerBubbleBinding implements Bindings.ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final SimpleTextView titleText;
    @NonNull
    public final SimpleTextView subtitleText;
    @NonNull
    public final TextView badge;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final RecyclerView tabList;
    @NonNull
    public final ImageView icon;
    /**
     * Holds the binding built from the first card view, not the view itself.
     */
    @NonNull
    public final CardImageBinding firstCard;
    @NonNull
    public final CardImageBinding secondCard;
    @NonNull
    public final SimpleTextView footerText;
    @NonNull
    public final FlexibleArrowBubbleView arrowBubble;
    @NonNull
    public final RecyclerView detailList;

    private PagerBubbleBinding(@NonNull ConstraintLayout root,
            @NonNull Barrier barrier,
            @NonNull SimpleTextView titleText,
            @NonNull SimpleTextView subtitleText,
            @NonNull TextView badge,
            @NonNull ViewPager2 pager,
            @NonNull RecyclerView tabList,
            @NonNull ImageView icon,
            @NonNull CardImageBinding firstCard,
            @NonNull CardImageBinding secondCard,
            @NonNull SimpleTextView footerText,
            @NonNull FlexibleArrowBubbleView arrowBubble,
            @NonNull RecyclerView detailList) {
        this.root = root;
        this.barrier = barrier;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.badge = badge;
        this.pager = pager;
        this.tabList = tabList;
        this.icon = icon;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.footerText = footerText;
        this.arrowBubble = arrowBubble;
        this.detailList = detailList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PagerBubbleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the layout root. With attachToRoot true the
        // inflater would return parent, and bind would search and cast that view instead.
        View root = inflater.inflate(2131558850, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PagerBubbleBinding bind(@NonNull View rootView) {
        // id is set before each lookup and is not changed by the nested card binds, so a break
        // always reports the outer child that was missing.
        int id;
        missingId: {
            id = 2131361943;
            // The Barrier is checked first, so a layout missing both the barrier and later views
            // reports the barrier.
            Barrier barrier = Bindings.ViewFinder.findChildViewById(rootView, id);
            if (barrier != null) {
                id = 2131362038;
                SimpleTextView titleText = Bindings.ViewFinder.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = 2131362039;
                    SimpleTextView subtitleText = Bindings.ViewFinder.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        id = 2131362448;
                        TextView badge = Bindings.ViewFinder.findChildViewById(rootView, id);
                        if (badge != null) {
                            id = 2131362453;
                            // The pager is only stored; no adapter is attached here.
                            ViewPager2 pager = Bindings.ViewFinder.findChildViewById(rootView, id);
                            if (pager != null) {
                                id = 2131362455;
                                RecyclerView tabList = Bindings.ViewFinder.findChildViewById(rootView, id);
                                if (tabList != null) {
                                    id = 2131362612;
                                    ImageView icon = Bindings.ViewFinder.findChildViewById(rootView, id);
                                    if (icon != null) {
                                        id = 2131362939;
                                        // The trailing underscore marks the raw card view; the
                                        // binding built from it below takes the plain name.
                                        View firstCard_ = Bindings.ViewFinder.findChildViewById(rootView, id);
                                        if (firstCard_ != null) {
                                            // Runs as soon as the first card is found, before the
                                            // second card and later views are checked. Any
                                            // exception from CardImageBinding.bind escapes this
                                            // method directly instead of producing the
                                            // missing-view message.
                                            CardImageBinding firstCard = CardImageBinding.bind(firstCard_);
                                            id = 2131362940;
                                            View secondCard_ = Bindings.ViewFinder.findChildViewById(rootView, id);
                                            if (secondCard_ != null) {
                                                // The second card is bound separately from its own
                                                // looked-up view.
                                                CardImageBinding secondCard = CardImageBinding.bind(secondCard_);
                                                id = 2131363095;
                                                SimpleTextView footerText = Bindings.ViewFinder.findChildViewById(rootView, id);
                                                if (footerText != null) {
                                                    id = 2131363270;
                                                    FlexibleArrowBubbleView arrowBubble = Bindings.ViewFinder.findChildViewById(rootView, id);
                                                    if (arrowBubble != null) {
                                                        id = 2131363272;
                                                        RecyclerView detailList = Bindings.ViewFinder.findChildViewById(rootView, id);
                                                        if (detailList != null) {
                                                            // Reached only after all twelve lookups succeed; the
                                                            // root cast to ConstraintLayout comes last.
                                                            return new PagerBubbleBinding((ConstraintLayout) rootView, barrier, titleText, subtitleText, badge, pager, tabList, icon, firstCard, secondCard, footerText, arrowBubble, detailList);
                                                        }
                                                        break missingId;
                                                    }
                                                    break missingId;
                                                }
                                                break missingId;
                                            }
                                            break missingId;
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // The message is built from id. If id is not a resource known to rootView, getResourceName
        // throws Resources.NotFoundException instead.
        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
    }
}
