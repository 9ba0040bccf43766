/*
 * Singleton ListItem with fixed id AddPhoneWarning and a diff hash computed once from the
 * instance.
 */
package app.profile.item;

import app.catalog.model.ListItem;

public final class AddPhoneWarningItem implements ListItem {
    public static final AddPhoneWarningItem INSTANCE = new AddPhoneWarningItem();
    private static final int ITEM_HASH;
    private static final String ITEM_ID;

    @Override // app.catalog.model.ListItem
    public int getDiffHash() {
        return ITEM_HASH;
    }

    @Override // app.catalog.model.ListItem
    public String getItemId() {
        return ITEM_ID;
    }

    private AddPhoneWarningItem() {
    }

    static {
        String str = "AddPhoneWarning";
        ITEM_ID = str;
        // INSTANCE, declared earlier, already exists here; with no hashCode override the value is
        // identity-based and can change between runs.
        ITEM_HASH = INSTANCE.hashCode();
    }
}
