/*
 * Declares one members-injection entry point per screen that uses an old-style presenter. Each
 * inject call fills that activity's or fragment's presenter fields. A screen without an overload
 * here cannot be injected through this component.
 */
package di;

import ru.telnelio.wine.ui.activity.AllOperationsActivity;
import ru.telnelio.wine.ui.activity.BannerCardActivity;
import ru.telnelio.wine.ui.activity.BrandCardActivity;
import ru.telnelio.wine.ui.activity.BrandsListActivity;
import catalog.BrandsFragment;
import ru.telnelio.wine.ui.activity.AllProfileCharacteristicsActivity;
import ru.telnelio.wine.ui.activity.DevActivity;
import ru.telnelio.wine.ui.activity.MailingManagementActivity;
import ru.telnelio.wine.ui.activity.NotificationsFromUsActivity;
import ru.telnelio.wine.ui.activity.SocialNetworkAuthActivity;

/**
 * Injects the old screens' presenters; the application component hands it out.
 */
public interface ActivityComponent {
    /**
     * Overloads are chosen at compile time, so callers must pass the concrete screen type, not a
     * base Activity or Fragment.
     */
    void inject(NotificationsFromUsActivity activity);

    void inject(AllOperationsActivity activity);

    void inject(DevActivity activity);

    void inject(MailingManagementActivity activity);

    void inject(BannerCardActivity activity);

    void inject(BrandCardActivity activity);

    void inject(BrandsListActivity activity);

    void inject(BrandsFragment fragment);
    void inject(AllProfileCharacteristicsActivity activity);

    void inject(SocialNetworkAuthActivity activity);
}
