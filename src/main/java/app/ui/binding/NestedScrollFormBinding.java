/*
 * Binds an existing NestedScrollView tree holding a submit button, a LinearLayout of fields and
 * two text inputs. There is no inflate method, so callers must create the view tree and pass its
 * root to bind. bind checks the submit button, the fields container, the first input and the
 * second input in that order and throws, naming the first one not found. Every field on a returned
 * instance is non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import ru.telnelio.wine.ui.widget.font.SimpleButton;
import ru.telnelio.wine.ui.widget.font.SimpleTextInputEditText;

public final class NestedScrollFormBinding implements Bindings.ViewBinding {
    @NonNull
    private final NestedScrollView root;
    @NonNull
    public final SimpleButton submitButton;
    @NonNull
    public final LinearLayout fieldsContainer;
    @NonNull
    public final SimpleTextInputEditText firstInput;
    @NonNull
    public final SimpleTextInputEditText secondInput;

    private NestedScrollFormBinding(@NonNull NestedScrollView root,
            @NonNull SimpleButton submitButton,
            @NonNull LinearLayout fieldsContainer,
            @NonNull SimpleTextInputEditText firstInput,
            @NonNull SimpleTextInputEditText secondInput) {
        this.root = root;
        this.submitButton = submitButton;
        this.fieldsContainer = fieldsContainer;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static NestedScrollFormBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, and that ID is what the thrown message
        // reports.
        int id;
        missingId: {
            id = 2131362064;
            SimpleButton submitButton = Bindings.ViewFinder.findChildViewById(rootView, id);
            if (submitButton != null) {
                id = 2131362114;
                LinearLayout fieldsContainer = Bindings.ViewFinder.findChildViewById(rootView, id);
                if (fieldsContainer != null) {
                    id = 2131362283;
                    SimpleTextInputEditText firstInput = Bindings.ViewFinder.findChildViewById(rootView, id);
                    if (firstInput != null) {
                        id = 2131362284;
                        SimpleTextInputEditText secondInput = Bindings.ViewFinder.findChildViewById(rootView, id);
                        if (secondInput != null) {
                            // The NestedScrollView cast happens last; a root of another type
                            // throws ClassCastException even though all children were found.
                            return new NestedScrollFormBinding((NestedScrollView) rootView, submitButton, fieldsContainer, firstInput, secondInput);
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // getResourceName gives the package-qualified resource name for the message. An ID not in
        // rootView's resources makes it throw Resources.NotFoundException instead.
        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(id)));
    }
}
