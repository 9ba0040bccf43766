/*
 * Declares the accessors through which callers obtain, for many view model and presenter classes,
 * the nested factory, provider, holder, owner or host type that class defines. No accessor takes
 * arguments. ServiceInjector.getAppComponent hands out an instance of this interface. Several
 * classes share a simple name across packages, so each accessor's fully qualified return type, not
 * its method name, decides which class it serves.
 */
package app.components;

import app.home.HomeViewModel;

import app.catalog.ProductListViewModel;

import filters.FilterViewModel;

import app.shops.ui.ShopsListPresenter;

import app.profile.ProfileHostPresenter;

import evrenix.EvreNixViewModel;

import app.profile2.ProfileViewModel;

import app.di2.SelectCityViewModel;

import notifications.NotificationsViewModel;

import app.eventsignup.EventSignUpViewModel;

import cart.CartViewModel;

import app.welvetro.WelvetroViewModel;

import app.favorites.FavoritesViewModel;

import catalog.categories.ui.CategoryViewModel;

import ru.telnelio.wine.features.articles.detail.ArticleDetailViewModel;
import ru.telnelio.wine.features.product_card.ProductCardViewModel;

import app.deeplink.DeeplinkViewModel;

import app.feed.delegates.EventsViewModel;

import app.auth.forgotpassword.SignInViewModel;

public interface AppComponent2 {
    /**
     * Most accessor names follow the nested type they return, as welvetroViewModelFactory does for
     * WelvetroViewModelFactory; the exceptions are marked below, so check the return type before
     * wiring a new caller.
     */
    WelvetroViewModel.WelvetroViewModelFactory welvetroViewModelFactory();

    /**
     * LoyaltyInfoViewModel, reached through loyaltyInfoViewModelSource, is a separate class with
     * its own nested source type, not this Factory.
     */
    ru.telnelio.wine.features.loyalty.LoyaltyViewModel.Factory loyaltyViewModelFactory();

    CartViewModel.Factory cartViewModelFactory();

    NotificationsViewModel.Factory notificationsViewModelFactory();

    ru.telnelio.wine.features.events.detail.EventDetailViewModel.Factory eventDetailViewModelFactory();

    ArticleDetailViewModel.Factory articleDetailViewModelFactory();

    FilterViewModel.Factory filterViewModelFactory();

    ru.telnelio.wine.features.scan.ScanViewModel.Factory scanViewModelFactory();

    ProductCardViewModel.Factory productCardViewModelFactory();

    EventSignUpViewModel.Factory eventSignUpViewModelFactory();

    ru.telnelio.wine.features.evrenix.host.EvreNixHostViewModel.Factory evreNixHostViewModelFactory();

    /**
     * The accessor name says change password while the class is
     * PersonalDataChangePasswordViewModel; it is unrelated to the PasswordChangeSuccessViewModel
     * returned by passwordChangeSuccessViewModelFactory.
     */
    passwordchange.PersonalDataChangePasswordViewModel.Factory changePasswordViewModelFactory();

    app.subscription.SubscriptionsViewModel.SubscriptionsViewModelHolder subscriptionsViewModelHolder();

    picker.PickerViewModel.ViewModelProvider pickerViewModelProvider();

    ru.telnelio.wine.features.auth.AuthViewModel.Factory authViewModelFactory();

    FavoritesViewModel.ViewModelProvider favoritesViewModelProvider();

    ru.telnelio.wine.features.web.WebViewModel.Factory webViewModelFactory();

    ru.telnelio.wine.features.catalog.feed_cash_back.FeedCashBackViewModel.ViewModelHolder feedCashBackViewModelHolder();

    /**
     * Returns HomeViewModel's nested owner type rather than a Factory, so callers get whatever
     * that owner exposes.
     */
    HomeViewModel.HomeViewModelOwner homeViewModelOwner();

    ru.telnelio.wine.features.profile.referral.ReferralViewModel.ViewModelProvider referralViewModelProvider();

    ru.telnelio.wine.features.cart.similar.SimilarViewModel.SimilarViewModelProvider similarViewModelProvider();

    ru.telnelio.wine.features.coursesandtastings.individual.IndividualViewModel.Factory individualViewModelFactory();

    app.module.main.SignUpViewModel.Factory signUpViewModelFactory();

    ru.telnelio.wine.features.you_purchases.YouPurchasesViewModel.Factory youPurchasesViewModelFactory();

    ShopsListPresenter.Factory shopsListPresenterFactory();

    ru.telnelio.wine.features.coursesandtastings.tastingdetail.calvario.CalvarioViewModel.Factory calvarioViewModelFactory();

    /**
     * Despite the Factory suffix in its name, this returns ProfileHostPresenter.HostOwner, not a
     * Factory type.
     */
    ProfileHostPresenter.HostOwner profileHostPresenterFactory();

    ru.telnelio.wine.features.booking.BookingViewModel.Factory bookingViewModelFactory();

    notificationchannels.NotificationChannelViewModel.ViewModelFactory notificationChannelViewModelFactory();

    DeeplinkViewModel.Factory deeplinkViewModelFactory();

    ru.telnelio.wine.features.edit_address.EditAddressViewModel.Factory editAddressViewModelFactory();

    ru.telnelio.wine.features.myadress.MyAddressViewModel.MyAddressViewModelFactory myAddressViewModelFactory();

    ProductListViewModel.Factory productListViewModelFactory();

    ru.telnelio.wine.features.check_out.CheckOutViewModel.Factory checkOutViewModelFactory();

    ru.telnelio.wine.features.reviews.add_review.AddReviewViewModel.Factory addReviewViewModelFactory();

    app.devsettings.DevViewModel.DevViewModelProvider devViewModelProvider();

    ru.telnelio.wine.features.reviews.ReviewsViewModel.ReviewsViewModelFactory reviewsViewModelFactory();

    ru.telnelio.wine.features.coursesandtastings.tastingdetail.TastingDetailViewModel.Factory tastingDetailViewModelFactory();

    ru.telnelio.wine.features.full_screen_gallery.GalleryViewModel.ViewModelFactory galleryViewModelFactory();

    app.module.session.ReportOnReceiptViewModel.ViewModelFactory reportOnReceiptViewModelFactory();

    ru.telnelio.wine.features.splash.SplashViewModel.SplashViewModelFactory splashViewModelFactory();

    ru.telnelio.wine.features.loyalty.info.LoyaltyInfoViewModel.LoyaltyInfoViewModelSource loyaltyInfoViewModelSource();

    app.filters.FilterMultiListViewModel.Factory filterMultiListViewModelFactory();

    /**
     * app.checklist.FilterListViewModel differs by one letter from
     * ui.filterlist.FiltersListViewModel, returned by filtersListViewModelFactory; the two
     * accessors serve different classes.
     */
    app.checklist.FilterListViewModel.Factory filterListViewModelFactory();

    ru.telnelio.wine.features.evrenix.activity_map_container.ActivityMapContainerViewModel.ViewModelFactory activityMapContainerViewModelFactory();

    SignInViewModel.Provider signInViewModelProvider();

    ru.telnelio.wine.features.promo.PromoViewModel.PromoViewModelFactory promoViewModelFactory();

    EventsViewModel.ViewModelFactory eventsViewModelFactory();

    ru.telnelio.wine.features.chat_sunflower.ChatSunflowerViewModel.Factory chatSunflowerViewModelFactory();

    EvreNixViewModel.EvreNixViewModelFactory evreNixViewModelFactory();

    ru.telnelio.wine.features.coursesandtastings.CoursesAndWelvetroViewModel.ViewModelFactory coursesAndWelvetroViewModelFactory();

    ru.telnelio.wine.features.container.ContainerViewModel.Factory containerViewModelFactory();

    ru.telnelio.wine.features.evrenix.details_express_delivery.StoreDetailsExpressDeliveryViewModel.Factory storeDetailsExpressDeliveryViewModelFactory();

    address.AddressViewModel.AddressViewModelProvider addressViewModelProvider();

    ru.telnelio.wine.features.orders.details.OrderDetailsViewModel.Factory orderDetailsViewModelFactory();

    ru.telnelio.wine.features.fullscreen.FullScreenViewModel.Factory fullScreenViewModelFactory();

    ru.telnelio.wine.features.on_boarding.OnBoardingViewModel.Factory onBoardingViewModelFactory();

    ru.telnelio.wine.features.articles.ArticlesViewModel.Factory articlesViewModelFactory();

    help.HelpViewModel.HelpViewModelFactory helpViewModelFactory();

    SelectCityViewModel.Factory selectCityViewModelFactory();

    CategoryViewModel.Factory categoryViewModelFactory();

    /**
     * Three classes named LoginViewModel appear here, in app.auth.login, auth.email and
     * auth.login; Java can import only one class per simple name, so each is written fully
     * qualified.
     */
    app.auth.login.LoginViewModel.Factory loginViewModelFactory();

    shopdetails.ShopDetailsViewModel.ViewModelFactory shopDetailsViewModelFactory();

    /**
     * This ProfileViewModel is the app.profile2 class from the imports; profileEditHost returns a
     * nested type of the separate profile.edit.ProfileViewModel.
     */
    ProfileViewModel.ProfileHolder profileViewModelHolder();

    solvaria.SolvaRiaViewModel.SolvaRiaViewModelFactory solvaRiaViewModelFactory();

    app.melsarel.MelsaRelViewModel.ViewModelFactory melsaRelViewModelFactory();
    sorting.SortingViewModel.SortingViewModelFactory sortingViewModelFactory();

    filter.range.FilterRangeViewModel.Factory filterRangeViewModelFactory();

    app.filter.rangecombo.RangeComboViewModel.Factory rangeComboViewModelFactory();

    ui.filterlist.FiltersListViewModel.Factory filtersListViewModelFactory();

    /**
     * This FiltersViewModel is a different class from the imported filters.FilterViewModel
     * returned by filterViewModelFactory.
     */
    ru.telnelio.wine.features.catalog.product_list.filters.FiltersViewModel.FiltersViewModelFactory filtersViewModelFactory();
    search.SearchSuggestPresenter.PresenterHolder searchSuggestPresenterHolder();
    orders.OrdersViewModel.ViewModelHolder ordersViewModelHolder();

    auth.email.LoginViewModel.LoginHost loginHost();

    app.phoneauth.PhoneLoginViewModel.Host phoneLoginHost();

    /**
     * Named for phone sign-in but typed as auth.login.LoginViewModel.Factory; the
     * PhoneLoginViewModel type is reached through phoneLoginHost instead.
     */
    auth.login.LoginViewModel.Factory phoneSignInViewModelFactory();

    app.di3.PasswordChangeSuccessViewModel.ViewModelFactory passwordChangeSuccessViewModelFactory();

    app.writesupport.WriteSupportViewModel.Factory writeSupportViewModelFactory();

    app.feedback2.FeedbackViewModel.Factory feedbackViewModelFactory();

    notification.history.NotificationHistoryViewModel.NotificationHistoryViewModelProvider notificationHistoryViewModelProvider();

    profile.edit.ProfileViewModel.ProfileHost profileEditHost();

    ru.telnelio.wine.features.profile.crop_image.CropImageViewModel.Factory cropImageViewModelFactory();

    /**
     * The only accessor here whose return type is not nested in a view model or presenter class;
     * it returns di.ActivityComponent itself.
     */
    di.ActivityComponent activityComponent();

    ru.telnelio.wine.features.example.ExampleViewModel.Factory exampleViewModelFactory();
}
