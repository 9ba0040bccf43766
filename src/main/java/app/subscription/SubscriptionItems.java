/*
 * Turns the user's subscription data into three checkable rows, always in the order promo,
 * longread, pl. Each row gets a bundled title, a subtitle taken from the server message when
 * present with a bundled fallback, and a checked flag read from the subscription flags.
 */
package app.subscription;

import kotlin.collections.CollectionsKt;

import app.ui.text.TextResource;

import java.util.List;

import ru.telnelio.wine.R;
import ru.telnelio.wine.service.api.responses.profile.UserSubscribeData;
import ru.telnelio.wine.service.api.responses.profile.UserSubscribeMessage;
import ru.telnelio.wine.service.repository.entities.api.user.UserSubscribeApi;

public abstract class SubscriptionItems {
    /**
     * Null data is accepted. The result is then the three rows with bundled subtitles and every
     * box unchecked.
     */
    public static final List<CheckableItem> buildSubscriptionItems(UserSubscribeData data) {
        UserSubscribeApi userSubscribeApi;
        UserSubscribeMessage userSubscribeMessage;
        UserSubscribeMessage userSubscribeMessage2;
        UserSubscribeApi userSubscribeApi2;
        UserSubscribeMessage userSubscribeMessage3;
        UserSubscribeApi userSubscribeApi3;
        String promoSubscribersText;
        String longreadSubscribersText;
        String plSubscribersText;
        TextResource.Factory factory = TextResource.Factory;
        // Titles never depend on the data; only subtitles and checked flags vary.
        TextResource promoTitle = factory.createResource(R.string.promo_subscribers_title);
        TextResource promoSubtitle;
        // Server-provided text wins; the bundled string is the fallback.
        if (data == null || (userSubscribeMessage = data.getUserSubscribeMessage()) == null
                || (promoSubscribersText = userSubscribeMessage.getPromoSubscribersText()) == null
                || (promoSubtitle = factory.createSimple(promoSubscribersText)) == null) {
            promoSubtitle = factory.createResource(R.string.promo_subscribers_subtitle);
        }
        CheckableItem.SubscriptionType.PromoSubscribers promoType = CheckableItem.SubscriptionType.PromoSubscribers.INSTANCE;
        boolean plChecked = false;
        // Any missing link in data or data.getData() leaves the box unchecked. For example, data
        // with a message but a null getData() gives server subtitles with all three rows off.
        boolean promoChecked = (data == null || (userSubscribeApi3 = data.getData()) == null) ? false : userSubscribeApi3.getPromoSubscribers();
        CheckableItem promoItem = new CheckableItem(promoTitle, promoSubtitle, promoChecked, promoType);
        TextResource longreadTitle = factory.createResource(R.string.server_subscribers_title);
        TextResource longreadSubtitle;
        // Each subtitle re-reads getUserSubscribeMessage, so one row can use server text while
        // another falls back, for example when only the promo text is non-null.
        if (data == null || (userSubscribeMessage2 = data.getUserSubscribeMessage()) == null
                || (longreadSubscribersText = userSubscribeMessage2.getLongreadSubscribersText()) == null
                || (longreadSubtitle = factory.createSimple(longreadSubscribersText)) == null) {
            longreadSubtitle = factory.createResource(R.string.server_subscribers_subtitle);
        }
        CheckableItem.SubscriptionType.LongreadSubscribers longreadType = CheckableItem.SubscriptionType.LongreadSubscribers.INSTANCE;
        CheckableItem longreadItem = new CheckableItem(longreadTitle, longreadSubtitle, (data == null || (userSubscribeApi2 = data.getData()) == null) ? false : userSubscribeApi2.getLongreadSubscribers(), longreadType);
        TextResource plTitle = factory.createResource(R.string.pl_subscribers_title);
        TextResource plSubtitle;
        if (data == null || (userSubscribeMessage3 = data.getUserSubscribeMessage()) == null
                || (plSubscribersText = userSubscribeMessage3.getPlSubscribersText()) == null
                || (plSubtitle = factory.createSimple(plSubscribersText)) == null) {
            plSubtitle = factory.createResource(R.string.pl_subscribers_subtitle);
        }
        CheckableItem.SubscriptionType.PlSubscribers plType = CheckableItem.SubscriptionType.PlSubscribers.INSTANCE;
        // plChecked starts false above and is overwritten only when the flags object exists,
        // matching the other two rows' inline conditions.
        if (data != null && (userSubscribeApi = data.getData()) != null) {
            plChecked = userSubscribeApi.getPlSubscribers();
        }
        // Callers can rely on indexes 0, 1 and 2 mapping to the promo, longread and pl
        // subscription types.
        return CollectionsKt.listOf(new CheckableItem[]{promoItem, longreadItem, new CheckableItem(plTitle, plSubtitle, plChecked, plType)});
    }
}
