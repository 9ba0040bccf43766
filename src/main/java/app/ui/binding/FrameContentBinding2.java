/*
 * Inflates or binds a layout rooted in a FrameLayout and exposes twelve views from it: an icon,
 * two LinearLayout panels, heading and footer SimpleTextViews, six TextViews, and the root itself
 * as container. inflate builds the hierarchy from R.layout.unit_frame_content, optionally adds it
 * to the given parent, and hands it to bind. bind looks up each child by ID in a fixed order and
 * throws NullPointerException for the first one missing. Because the root doubles as container,
 * getRoot() and container return the same FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.R;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class FrameContentBinding2 implements ViewBinding {

    /**
     * Корневой XML-элемент.
     */
    @NonNull
    private final FrameLayout root;

    /**
     * Элемент (UI).
     */
    @NonNull
    public final ImageView icon;

    /**
     * Корневой элемент, доступный как контейнер.
     */
    @NonNull
    public final FrameLayout container;

    /**
     * Элемент (UI).
     */
    @NonNull
    public final LinearLayout leftPanel;

    /**
     * Элемент (UI).
     */
    @NonNull
    public final SimpleTextView heading;

    /**
     * Элемент (UI).
     */
    @NonNull
    public final TextView firstText;

    /**
     * Элемент (UI).
     */
    @NonNull
    public final TextView secondText;

    /**
     * Элемент (UI).
     */
    @NonNull
    public final TextView thirdText;

    /**
     * Элемент (UI).
     */
    @NonNull
    public final TextView fourthText;

    /**
     * Элемент (UI).
     */
    @NonNull
    public final TextView fifthText;

    /**
     * Элемент (UI).
     */
    @NonNull
    public final TextView detailText;

    /**
     * Элемент (UI).
     */
    @NonNull
    public final LinearLayout rightPanel;

    /**
     * Элемент (UI).
     */
    @NonNull
    public final SimpleTextView footer;

    /**
     * Конструктор.
     */
    private FrameContentBinding2(@NonNull FrameLayout root, @NonNull ImageView icon, @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel, @NonNull SimpleTextView heading, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull FrameLayout container, @NonNull TextView detailText, @NonNull SimpleTextView footer) {
        // Thirteen references are stored, and root and container receive the same object from
        // bind. No argument is checked here, so the non-null guarantee rests on bind.
        this.root = root;
        this.icon = icon;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.heading = heading;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.container = container;
        this.detailText = detailText;
        this.footer = footer;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates the layout and binds its views.
     * @param inflater LayoutInflater to inflate views.
     * @param rootView Viewgroup that will hold the inflated views.
     * @param attachToParent Whether the inflated views should be attached to the root.
     */
    @NonNull
    public static FrameContentBinding2 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup rootView, boolean attachToParent) {

        // Passing the parent with attachToRoot set to false lets the inflater build layout params
        // from that parent without adding the view, so attachment depends only on the
        // attachToParent flag below.
        View inflatedRoot =
            inflater.inflate(R.layout.unit_frame_content, rootView,false);

        // With attachToParent true, the view is added before bind runs, so if bind throws, the
        // inflated view is already a child of rootView.
        if (attachToParent)
            rootView.addView(inflatedRoot);

        // bind receives the inflated root, not the parent, so its lookups search only the new
        // hierarchy.
        return bind(inflatedRoot);
    }

    /**
     * Связывает уже созданную иерархию view с полями binding-класса.
     *
     * @param rootView корневой view разметки
     * @throws NullPointerException если обязательный view не найден
     */
    @NonNull
    public static FrameContentBinding2 bind(@NonNull View rootView) {

        int id;
        // Lookups run in the order frame_icon, left_panel, right_panel, heading, first to fifth
        // text, then detail_text and footer; the first missing ID ends bind.
        id = R.id.frame_icon;

        final ImageView icon =
                ViewBindings.findChildViewById(rootView, id);

        if (icon == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.left_panel;

        final LinearLayout leftPanel =
                ViewBindings.findChildViewById(rootView, id);

        if (leftPanel == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // rightPanel is looked up third, right after leftPanel, which matches its place in the
        // constructor rather than its place among the fields.
        id = R.id.right_panel;

        final LinearLayout rightPanel =
                ViewBindings.findChildViewById(rootView, id);

        if (rightPanel == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.heading;

        final SimpleTextView heading =
                ViewBindings.findChildViewById(rootView, id);

        if (heading == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // first_text through fifth_text are typed as plain TextView, so a TextView subclass with
        // any of these IDs is also accepted.
        id = R.id.first_text;

        final TextView firstText =
                ViewBindings.findChildViewById(rootView, id);

        if (firstText == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.second_text;

        final TextView secondText =
                ViewBindings.findChildViewById(rootView, id);

        if (secondText == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.third_text;

        final TextView thirdText =
                ViewBindings.findChildViewById(rootView, id);

        if (thirdText == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.fourth_text;

        final TextView fourthText =
                ViewBindings.findChildViewById(rootView, id);

        if (fourthText == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.fifth_text;

        final TextView fifthText =
                ViewBindings.findChildViewById(rootView, id);

        if (fifthText == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // The container is the root view itself.
        final FrameLayout container = (FrameLayout) rootView;

        // Reached only when the root cast above succeeded, so a root that is not a FrameLayout is
        // reported before detail_text or footer is looked up.
        id = R.id.detail_text;

        final TextView detailText =
                ViewBindings.findChildViewById(rootView, id);

        if (detailText == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        id = R.id.footer;

        final SimpleTextView footer =
            ViewBindings.findChildViewById(rootView, id);

        // Passing this last check means all eleven child lookups succeeded; the root itself is
        // never searched for by ID.
        if (footer == null)
            throw new NullPointerException
                ("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

        // container is passed in two positions: first as root, and again as the container argument
        // after fifthText.
        return new FrameContentBinding2(
            container, icon, leftPanel, rightPanel, heading,
            firstText, secondText, thirdText, fourthText, fifthText, container,
            detailText, footer);
    }
}
