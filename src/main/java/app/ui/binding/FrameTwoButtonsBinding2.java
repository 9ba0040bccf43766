/*
 * Binds a frame layout holding two buttons, a title and a message text view. Both inflate forms
 * end in bind, the one-argument form passing no parent and no attach. bind checks the children in
 * order: first button, second button, title, message. It returns one instance holding them and the
 * root, or throws a NullPointerException naming the first child it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextView;

public final class FrameTwoButtonsBinding2 implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SimpleButton okButton;

    @NonNull
    public final SimpleButton cancelButton;

    @NonNull
    public final SimpleTextView titleText;

    @NonNull
    public final SimpleTextView messageText;

    private FrameTwoButtonsBinding2(@NonNull FrameLayout rootView, @NonNull SimpleButton okButton,
            @NonNull SimpleButton cancelButton, @NonNull SimpleTextView titleText,
            @NonNull SimpleTextView messageText) {
        this.rootView = rootView;
        this.okButton = okButton;
        this.cancelButton = cancelButton;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameTwoButtonsBinding2 bind(@NonNull View rootView) {
        int id;
        // Because id is reassigned just before each lookup, a break leaves it holding exactly the
        // ID that came back null. For example, with only the message text absent, the first three
        // lookups pass and the message text's resource name is reported.
        missingId: {
            id = 2131361993;
            SimpleButton okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = 2131362002;
            SimpleButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = 2131363603;
            // Declared as SimpleTextView, so another view type under this ID throws
            // ClassCastException at the assignment instead of reaching the throw below.
            SimpleTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363703;
            SimpleTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // Only the root cast to FrameLayout remains as a possible failure once all four
            // children are found.
            return new FrameTwoButtonsBinding2((FrameLayout) rootView, okButton, cancelButton,
                    titleText, messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Forwards with a null parent and no attach, so the root's layout params are not derived from
     * any container.
     */
    @NonNull
    public static FrameTwoButtonsBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameTwoButtonsBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is never done by the inflater here. The add below happens only when asked for,
        // and requires a non-null parent.
        View root = inflater.inflate(2131558562, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
