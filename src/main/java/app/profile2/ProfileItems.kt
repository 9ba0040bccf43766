/*
 * Turns profile data into the flat list of rows shown on the profile screen. mapBanners converts
 * the banner response into BannerItem values, and buildProfileItems takes those banners, the
 * notification count and a LoyaltyCardState to assemble the full row list in a fixed top-to-bottom
 * order. Optional rows and their spacers are emitted as null and dropped by listOfNotNull, so
 * every conditional section adds or removes its spacer together with its row. Relative image paths
 * from the profile, banners and manager all become URLs by prefixing the same baseUrl.
 */
package app.profile2

import ru.telnelio.wine.R

import app.catalog.model.ListItem
import app.profile.item.AddPhoneWarningItem
import app.profile.item.AvatarProfileItem
import app.profile.item.BannerContainerItem
import app.profile.item.BannerItem
import app.profile.item.ManagerItem
import app.profile.item.ProfileSpaceItem
import app.profile.item.WaitingLayoutCardItem
import app.selection.SelectablePositionItem
import app.selection.SelectablePositionItem.CornerStyle
import app.profile2.ProfileEvent2.OnHelpClicked
import app.profile2.ProfileEvent2.OnLoyaltyCardClicked
import app.profile2.ProfileEvent2.OnSettingsClicked
import app.profile2.ProfileEvent2.OnShowMyReviewsClicked
import app.profile2.ProfileEvent2.OnShowNotificationsClicked
import app.profile2.ProfileEvent2.OnShowOrdersClicked
import app.ui.text.TextResource
import app.user.UserProfileEntity
import ru.telnelio.wine.service.api.responses.user.ResponseProfileBanners

/**
 * Image paths are joined to baseUrl by plain string concatenation, so baseUrl must carry any
 * trailing separator itself; other banner fields pass through unchanged.
 */
internal fun ResponseProfileBanners.mapBanners(
    baseUrl: String
): List<BannerItem> {
    // A response with null data yields an empty list, which later makes buildProfileItems skip the
    // banner block and its spacer.
    return data?.map {
        BannerItem(
            title = it.title,
            subtitle = it.subtitle,
            image = baseUrl + it.image,
            deeplink = it.deeplink,
            backgroundImage = baseUrl + it.backgroundImage,
            type = it.type
        )
    } ?: listOf()
}

/**
 * The loyalty state picks which row sits under the avatar block, and whether the orders row uses
 * Rounded or Circle corners; everything else is driven by banners, phone, manager contacts and
 * notificationCount.
 */
internal fun UserProfileEntity.buildProfileItems(
    baseUrl: String,
    notificationCount: Int,
    banners: List<BannerItem>,
    loyaltyCardState: LoyaltyCardState,
    waitingLayoutCardText: String,
): List<ListItem> {
    // Order: avatar, then spacer and banners if any, spacer and phone warning if the phone is null
    // or empty, an always-present spacer, the loyalty row, a spacer unless Emitted, orders,
    // reviews, spacer, manager and its spacer if the manager has both email and phone,
    // notifications, settings, and help only without such a manager. For Emitted the card row is
    // followed directly by orders, which then takes Rounded instead of Circle corners. Name
    // example: name "Anna" with null lastname gives "Anna " and trimEnd leaves "Anna". A
    // notificationCount of 0 shows no subtitle.
    return listOfNotNull(
        AvatarProfileItem(
            avatarUrl = this.personalPhoto?.let { baseUrl + it },
            name = "${this.name} ${this.lastname ?: ""}".trimEnd(),
            phone = this.personalPhoneFormatted,
            email = this.email
        ),
        if (banners.isNotEmpty()) ProfileSpaceItem.INSTANCE else null,
        if (banners.isNotEmpty()) BannerContainerItem(banners) else null,
        if (this.personalPhoneFormatted.isNullOrEmpty()) ProfileSpaceItem.INSTANCE else null,
        if (this.personalPhoneFormatted.isNullOrEmpty()) AddPhoneWarningItem.INSTANCE else null,

        when (loyaltyCardState) {
            is LoyaltyCardState.Checking -> ProfileSpaceItem.INSTANCE
            is LoyaltyCardState.Emitted -> ProfileSpaceItem.INSTANCE
            is LoyaltyCardState.NotEmitted -> ProfileSpaceItem.INSTANCE
        },
        when (loyaltyCardState) {
            is LoyaltyCardState.Checking -> WaitingLayoutCardItem(loyaltyCardState.message)
            is LoyaltyCardState.Emitted -> SelectablePositionItem(
                icon = R.drawable.ic_credit_card,
                text = TextResource.createResource(R.string.loyalty_card),
                subtitle = loyaltyCardState.points?.let { TextResource.createSimple(it.toString()) },
                rounded = CornerStyle.Circle,
                clickEvent = OnLoyaltyCardClicked,
                isSubtitleRounded = false,
                horizontalMargin = 16,
                subtitleTextColor = R.color.text_secondary
            )
            is LoyaltyCardState.NotEmitted -> WaitingLayoutCardItem(
                text = TextResource.createSimple(waitingLayoutCardText)
            )
        },
        when (loyaltyCardState) {
            is LoyaltyCardState.Checking -> ProfileSpaceItem.INSTANCE
            is LoyaltyCardState.Emitted -> null
            is LoyaltyCardState.NotEmitted -> ProfileSpaceItem.INSTANCE
        },

        when (loyaltyCardState) {
            is LoyaltyCardState.Emitted -> SelectablePositionItem(
                icon = R.drawable.ic_order_flat,
                text = TextResource.createResource(R.string.refresh_orders),
                rounded = CornerStyle.Rounded,
                clickEvent = OnShowOrdersClicked,
                horizontalMargin = 16
            )
            else -> SelectablePositionItem(
                icon = R.drawable.ic_order_flat,
                text = TextResource.createResource(R.string.refresh_orders),
                rounded = CornerStyle.Circle,
                clickEvent = OnShowOrdersClicked,
                horizontalMargin = 16
            )
        },
        SelectablePositionItem(
            icon = R.drawable.ic_review,
            text = TextResource.createResource(R.string.my_reviews),
            rounded = CornerStyle.Sharp,
            clickEvent = OnShowMyReviewsClicked,
            horizontalMargin = 16
        ),
        ProfileSpaceItem.INSTANCE,
        this.manager?.takeIf { !it.email.isNullOrEmpty() && !it.phone.isNullOrEmpty() }
            ?.let {
                // The manager's name is not trimmed, unlike the user's. The email/phone check here
                // is repeated for the spacer and help rows, so all three must be changed together.
                ManagerItem(
                    email = it.email.orEmpty(),
                    photo = baseUrl + it.photo,
                    name = "${it.name} ${it.surname}",
                    phone = it.phone.orEmpty(),
                    startWorkTime = it.startWorkTime,
                    endWorkTime = it.endWorkTime,
                    isWorkTime = it.isWorkTime
                )
            },
        if (this.manager?.takeIf { !it.email.isNullOrEmpty() && !it.phone.isNullOrEmpty() } != null) ProfileSpaceItem.INSTANCE else null,
        SelectablePositionItem(
            icon = R.drawable.ic_notification,
            text = TextResource.createResource(R.string.notifications),
            subtitle = if (notificationCount > 0) TextResource.createSimple(notificationCount.toString()) else null,
            rounded = CornerStyle.Circle,
            clickEvent = OnShowNotificationsClicked,
            isSubtitleRounded = true,
            horizontalMargin = 16
        ),
        SelectablePositionItem(
            icon = R.drawable.ic_parameters,
            text = TextResource.createResource(R.string.settings),
            rounded = CornerStyle.Rounded,
            clickEvent = OnSettingsClicked,
            horizontalMargin = 16
        ),
        // Help is shown only when no manager with contacts is assigned
        if (this.manager?.takeIf { !it.email.isNullOrEmpty() && !it.phone.isNullOrEmpty() } == null)
            SelectablePositionItem(
                icon = R.drawable.ic_help,
                text = TextResource.createResource(R.string.help),
                rounded = CornerStyle.Sharp,
                clickEvent = OnHelpClicked,
                horizontalMargin = 16
            )
        else null
    )
}
