/*
 * Backend stand-in: sign-in (plain stand-in, see StubServer), profile, loyalty, addresses, favourites, cart, checkout,
 * orders, reservations, reviews, event sign-ups, express booking and feedback, kept per user in memory.
 */
package ru.telnelio.wine.stub.server;

import static ru.telnelio.wine.stub.server.Catalog.list;
import static ru.telnelio.wine.stub.server.Catalog.messages;
import static ru.telnelio.wine.stub.server.Catalog.shop;
import static ru.telnelio.wine.stub.server.StubServer.fail;
import static ru.telnelio.wine.stub.server.StubServer.i;
import static ru.telnelio.wine.stub.server.StubServer.j;
import static ru.telnelio.wine.stub.server.StubServer.o;
import static ru.telnelio.wine.stub.server.StubServer.on;
import static ru.telnelio.wine.stub.server.StubServer.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

final class Account {

    /**
     * Provider names that email() accepts, in any letter case, in place of an e-mail address to
     * start a social sign-in; the same list is served by user/auth_config/.
     */
    private static final List<String> SOCIAL = List.of("google", "vk", "apple");
    /**
     * Day.month.year with two-digit day and month, used for bonus operation dates, reservation
     * deadlines, the card's registration date and delivery date names.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd.MM.yyyy");

    /**
     * Only static members; the class is never instantiated.
     */
    private Account() {
    }

    /**
     * Registers each handler with on(method, path, handler); a "{}" in a path is read back by
     * index through r.arg or r.argLong, and the handler's return value becomes the answer body.
     */
    static void routes() {
        // sign-in
        on("GET", "user/auth_config/", r -> o("socservices", SOCIAL));
        on("POST", "user/auth/phone/", Account::phone);
        on("POST", "user/auth/email/", Account::email);
        on("POST", "user/register/main/", Account::register);
        on("POST", "user/auth/forgot/", Account::forgot);
        // The member check runs before the removal, and the session entry is dropped from
        // shop().users by the member's token.
        on("POST", "user/logout/", r -> {
            shop().users.remove(r.member().token);
            return o("result", "ok");
        });
        // profile
        on("GET", "user/profile/", r -> profile(r.member()));
        // Each field passes its current value as r.p's fallback, so a field the request does not
        // send keeps what it had.
        on("POST", "user/profile/", r -> {
            Shop.User u = r.member();
            u.name = r.p("first_name", u.name);
            u.lastName = r.p("last_name", u.lastName);
            u.birthday = r.p("birth_date", u.birthday);
            u.language = r.p("language", u.language);
            return null;
        });
        // Only the presence of a "file" parameter is checked; the stored photo is a path built
        // from the user id, e.g. id 7 gives "/img/user7.jpg".
        on("POST", "user/profile/photo/", r -> {
            if (r.p("file") == null) throw fail("No file");
            r.member().photo = "/img/user" + r.user.id + ".jpg";
            return null;
        });
        on("POST", "user/profile/sync/", r -> profile(r.member()));
        // Only the cart, favourites and addresses are emptied; orders, points, reviews and
        // subscriptions stay.
        on("POST", "user/profile/clear/", r -> {
            Shop.User u = r.member();
            u.cart.clear();
            u.favorites.clear();
            u.addresses.clear();
            return null;
        });
        on("POST", "user/phone/", r -> {
            String phone = r.p("phone");
            // Digits are counted after every non-digit is stripped, so "+7 (912) 345-67-89" has 11
            // and passes, while "123-45" has 5 and fails; phone() applies the same rule.
            if (phone == null || phone.replaceAll("\\D", "").length() < 10) throw fail("Enter a valid phone number");
            if (shop().byPhone(phone) != null) throw fail("This phone is already in use");
            r.member().phone = phone;
            return null;
        });
        on("POST", "user/password/", r -> {
            String password = r.p("password");
            // Six characters is the minimum here, in email() and in forgot() alike.
            if (password == null || password.length() < 6) throw fail("The password must have at least 6 characters");
            r.member().password = password;
            return null;
        });
        on("POST", "user/notification_type/", r -> {
            String type = r.p("notification_type", "");
            // The match is exact and case-sensitive: "push" fails. "PUSH" turns promo_subscribers
            // on, "SMS" turns it off, and profile() derives allow_sms_notification from the stored
            // type.
            if (!type.equals("PUSH") && !type.equals("SMS")) throw fail("Unknown notification type");
            r.member().subscriptions.put("promo_subscribers", type.equals("PUSH"));
            r.member().notificationType = type;
            return null;
        });
        on("GET", "user/bonuses/", r -> o("loyalty_points", r.member().points));
        on("GET", "user/operations/", r -> o("bonuses", r.member().operations, "new_messages", o("alarm_bonuses", "Bonuses expire in a year")));
        on("GET", "user/referral/", r -> {
            Shop.User u = r.member();
            // The code and link come from the user id, e.g. id 42 gives "REF42" and base +
            // "/ref/REF42/"; every referral counter is a fixed zero.
            return o("referralCode", "REF" + u.id, "referralLink", r.base + "/ref/REF" + u.id + "/", "maxOrdersLimit", 10, "maxBonusLimit", 5000,
                "limitReached", false, "referrals", o("totalCount", 0, "activeCount", 0, "totalRevenue", 0,
                    "total", o("totalCount", 0, "activeCount", 0, "totalRevenue", 0), "users", List.of()),
                "messages", o("topTitleMessage", "Invite friends", "ruleInfoMessage", "A friend gets 500 bonuses, you get 10% of their first order",
                    "button_text_referral_rules", "Rules"), "url_referral_rules", r.base + "/ref/rules/");
        });
        on("GET", "user/subscriptions/", r -> subscriptions(r.member()));
        on("POST", "user/subscriptions/", r -> {
            Shop.User u = r.member();
            // Only keys already present in the user's map can change; a value counts as true only
            // when it is "true" or "1", so "TRUE" or "yes" stores false, and keys that are not
            // sent stay as they were.
            u.subscriptions.keySet().forEach(k -> {
                if (r.p(k) != null) u.subscriptions.put(k, r.p(k).equals("true") || r.p(k).equals("1"));
            });
            return subscriptions(u);
        });
        on("GET", "user/discount_card/", r -> card(r.member()));
        on("POST", "user/discount_card/", r -> {
            // Whitespace is removed before the check, so "1234 5678" becomes "12345678" (8 digits)
            // and passes, while 5 digits or any letter fails.
            String number = r.p("number", "").replaceAll("\\s", "");
            if (!number.matches("\\d{6,16}")) throw fail("Card number must have 6 to 16 digits");
            r.member().card = number;
            return null;
        });
        on("GET", "user/discount_card/check/", r -> o("QR_LOYALTY_CARD_NUMBER", r.member().card));
        // The level line comes from level(r.user); the three thresholds listed match the ones
        // level() applies.
        on("GET", "user/loyalty_program/", r -> o("screen_title", "Loyalty programme", "blocks", List.of(
            o("type", "title_with_text", "content", o("type", "title_with_text", "title_value", "Your level", "content_values", List.of(level(r.user)))),
            o("type", "title_with_text", "content", o("type", "title_with_text", "title_value", "Levels",
                "content_values", List.of("5% from the start", "10% after 30 000 RUB", "15% after 100 000 RUB"))))));
        on("GET", "user/banners/", r -> {
            // One banner per "promos" catalogue entry, each linking to its promo by id.
            List<JsonObject> banners = list("promos").stream().map(p -> o("title", s(p, "name"), "subtitle", s(p, "promo_text"),
                "type", "promo", "deeplink", Shop.link("promo/" + i(p, "promo_id")), "image", s(p, "image"))).collect(Collectors.toList());
            // a customer with a finished order is asked to rate the app
            if (r.member().orders.stream().anyMatch(ord -> !ord.get("is_canceled").getAsBoolean() && !canCancel(ord))) {
                // Inserted at index 0 so the rating request comes first; an order counts as
                // finished when it is neither cancelled nor still cancellable by canCancel.
                banners.add(0, o("title", "Rate the app", "subtitle", "Tell us how we are doing", "type", "app_rate", "deeplink", null, "image", ""));
            }
            return banners;
        });
        on("GET", "user/purchases/", r -> {
            // Product ids from all non-cancelled orders, each kept once; the LinkedHashMap keeps
            // first-seen order, and since orders are stored newest first, the newest purchases
            // lead.
            Map<Long, Boolean> seen = new LinkedHashMap<>();
            r.member().orders.stream().filter(ord -> !ord.get("is_canceled").getAsBoolean())
                .forEach(ord -> ord.getAsJsonArray("lines").forEach(l -> seen.put(l.getAsJsonObject().get("id").getAsLong(), true)));
            JsonObject out = Catalog.page(seen.keySet().stream().map(id -> shop().productApi(shop().product(id), r.user)).collect(Collectors.toList()),
                r.n("page", 1), r.n("limit", 20));
            out.add("new_messages", o("empty_bought_description", "You have bought nothing yet"));
            return out;
        });
        // favourites
        on("GET", "favorites/", r -> {
            // Ids are turned into catalogue records through shop().product in the order they were
            // added; the sort below reorders this list in place.
            List<JsonObject> favourites = r.user.favorites.stream().map(id -> shop().product(id)).collect(Collectors.toList());
            // the app names the chosen order by its title in "link"; without one they stay in the order they were added
            list("sorts").stream().filter(x -> s(x, "title").equals(r.p("link")) || s(x, "code").equals(r.p("link"))).findFirst()
                .ifPresent(x -> favourites.sort(Catalog.order(s(x, "code"))));
            // The page defaults to 1 and holds up to 100 products unless a limit is sent.
            JsonObject out = Catalog.page(favourites.stream().map(p -> shop().productApi(p, r.user)).collect(Collectors.toList()),
                r.n("page", 1), r.n("limit", 100));
            // Carries every favourite id, not only those on the returned page.
            out.add("favorite_items", j(r.user.favorites));
            out.add("list_sort", Catalog.arr("sorts"));
            out.add("new_messages", messages());
            out.addProperty("name", "Favourites");
            return out;
        });
        on("POST", "favorites/{}/", r -> {
            // The id stored is the one read from the catalogue record, so the product is looked up
            // before anything is added.
            r.user.favorites.add(shop().product(r.argLong(0)).get("id").getAsLong());
            return o("favorite_items", r.user.favorites);
        });
        on("DELETE", "favorites/{}/", r -> {
            // The raw path id is removed without a catalogue lookup, so an id that was never a
            // favourite leaves the list unchanged.
            r.user.favorites.remove(r.argLong(0));
            return o("favorite_items", r.user.favorites);
        });
        // addresses
        on("GET", "user/addresses/", r -> o("addresses", r.member().addresses, "new_messages",
            o("my_address_teg_add_address", "Add an address", "my_address_teg_add_address_description", "For courier delivery")));
        on("GET", "user/addresses/suggest/", r -> suggest(r.p("query", "")));
        on("POST", "user/addresses/", r -> {
            // The id comes from the shared shop().nextId counter, which also numbers reviews, and
            // is stored as a string; address() validates the name before the add, so a rejected
            // name adds nothing.
            JsonObject a = address(r, o("id", String.valueOf(shop().nextId++)));
            r.member().addresses.add(a);
            return a;
        });
        // Edits the stored address object in place and returns it.
        on("POST", "user/addresses/{}/", r -> address(r, findAddress(r)));
        on("DELETE", "user/addresses/{}/", r -> {
            r.member().addresses.remove(findAddress(r));
            return null;
        });
        // cart
        on("GET", "cart/", r -> {
            // an unknown code is not applied: the answer's cart has no coupon
            if (r.p("coupon") != null && shop().promoByCode(r.p("coupon")) != null) r.user.coupon = r.p("coupon").toUpperCase(Locale.ROOT);
            // Checked after the coupon parameter, so a request that sends both ends with no
            // coupon.
            if (r.p("coupon_del") != null) r.user.coupon = null;
            return cart(r.user);
        });
        on("DELETE", "cart/", r -> {
            r.user.cart.clear();
            return null;
        });
        on("POST", "cart/", r -> {
            // Repeating an order: each of its lines is added to the cart, capped at what is
            // available.
            if (r.p("order_id") != null) {
                for (JsonElement l : order(r.member(), r.p("order_id")).getAsJsonArray("lines")) {
                    long id = l.getAsJsonObject().get("id").getAsLong();
                    // E.g. 5 available, 2 already in the cart and 4 ordered gives min(5, 6) = 5;
                    // with 1 available and 3 in the cart the line drops to 1.
                    int qty = Math.min(shop().available(id, r.user), r.user.cart.getOrDefault(id, 0) + i(l.getAsJsonObject(), "qty"));
                    // With nothing available the quantity is 0 and the line is skipped, so any
                    // quantity already in the cart stays.
                    if (qty > 0) r.user.cart.put(id, qty);
                }
                return small(r.user);
            }
            // Deletion runs before the quantity update, so one request can remove one item and set
            // another.
            if (r.p("item_for_delete") != null) r.user.cart.remove(Long.parseLong(r.p("item_for_delete")));
            // setQuantity throws when the quantity exceeds what is available, leaving the cart as
            // it was.
            if (r.p("item") != null) setQuantity(r.user, Long.parseLong(r.p("item")), r.n("quantity", 1));
            return small(r.user);
        });
        on("GET", "cart/small/", r -> small(r.user));
        // This route and cart/offer/ below do the same thing: set one line's quantity and return
        // the small cart.
        on("PUT", "cart/basket_item/{}/", r -> {
            setQuantity(r.user, r.argLong(0), r.n("quantity", 1));
            return small(r.user);
        });
        on("PUT", "cart/offer/{}/", r -> {
            setQuantity(r.user, r.argLong(0), r.n("quantity", 1));
            return small(r.user);
        });
        on("POST", "cart/share/", r -> {
            if (r.user.cart.isEmpty()) throw fail("The cart is empty");
            // The key is the first 8 characters of a random UUID string.
            String key = UUID.randomUUID().toString().substring(0, 8);
            // A snapshot copy, so later changes to the sharer's cart do not alter the shared link.
            shop().shared.put(key, new LinkedHashMap<>(r.user.cart));
            return o("url", r.base + "/cart/share/" + key + "/");
        });
        // Lines are priced by cartItem for the viewing user, not for the one who shared them.
        on("GET", "cart/share/{}/", r -> o("user", "A friend", "items", sharedCart(r.arg(0)).entrySet().stream()
            .map(e -> shop().cartItem(e.getKey(), e.getValue(), r.user)).collect(Collectors.toList())));
        on("POST", "cart/share/{}/", r -> {
            // Quantities are added to the viewer's cart, e.g. 2 already there plus 3 shared gives
            // 5.
            sharedCart(r.arg(0)).forEach((id, qty) -> r.user.cart.merge(id, qty, Integer::sum));
            return null;
        });
        on("GET", "cart/sale/", r -> {
            int total = total(r.user);
            // The gift threshold is 5000, e.g. a total of 3200 gives "Add 1800 RUB more for a gift
            // box"; the gift shown is product 119.
            boolean got = total >= 5000;
            return o("id", 1, "promo_id", 2, "name", got ? "A gift box is yours" : "Add " + (5000 - total) + " RUB more for a gift box",
                "deeplink", Shop.link("promo/2"), "terms_achived", got, "items", List.of(shop().cartItem(119, 1, r.user)),
                "gift_picture", "/img/p119.png", "gift_bg_img", "/img/gift_bg.png");
        });
        // checkout
        on("GET", "checkout/init/", r -> checkout(r.member(), true, r.header("X-City-Code")));
        // With init false, checkout() returns only the cart figures, without deliveries, payments,
        // messages or the miles settings.
        on("GET", "checkout/basket/", r -> checkout(r.member(), false, null));
        on("GET", "checkout/winestores/", r -> o("shops", shop().shops.values().stream().map(sh -> pickupStore(r.user, sh)).collect(Collectors.toList()),
            "message", "Pick a shop where the whole order is in stock"));
        // a shop's reservation holds the cart lines it has in stock
        on("GET", "checkout/reserv/", r -> shop().shops.values().stream().map(sh -> o("point_id", i(sh, "point_id"), "items",
            r.user.cart.entrySet().stream().filter(e -> shop().stockAt(e.getKey(), i(sh, "point_id")) > 0).map(e -> o("offer_id", e.getKey(), "quantity",
                Math.min(e.getValue(), shop().stockAt(e.getKey(), i(sh, "point_id"))))).collect(Collectors.toList()))).collect(Collectors.toList()));
        on("GET", "checkout/get_basket_limits/", r -> {
            // A basketPrice sent by the app takes precedence over the cart total.
            int price = r.p("basketPrice") != null ? r.n("basketPrice", 0) : total(r.user);
            int fee = deliveryFee(price);
            // Both delivery prices are sent in every case, the courier's and 0; only the message
            // depends on whether this price clears free delivery.
            return o("delivery_prices", List.of(i(courier(), "price"), 0), "mess", fee == 0 ? "Free delivery" : "Free delivery from " + courier().get("free_from").getAsInt() + " RUB");
        });
        on("POST", "checkout/get_shop_delivery/", Account::shopDelivery);
        on("POST", "checkout/", Account::placeOrder);
        // orders and reservations
        on("GET", "user/orders/", r -> o("orders", r.member().orders.stream().map(Account::orderShort).collect(Collectors.toList()),
            "new_messages", o("empty_history_orders_title", "No orders yet", "empty_history_orders_description", "Your orders will show here")));
        // The order id is read from "order-id" here but from "order_id" in cancel and in cart
        // repeat.
        on("GET", "user/orders/detail/", r -> orderDetail(order(r.member(), r.p("order-id"))));
        on("POST", "user/orders/cancel/", r -> {
            JsonObject ord = order(r.member(), r.p("order_id"));
            // Cancelled, delivered or received orders are refused.
            if (!canCancel(ord)) throw fail("This order can no longer be cancelled");
            ord.addProperty("is_canceled", true);
            ord.addProperty("status", "ОТМЕНЁН");
            // Stock returns to the shop only for orders tied to one (pickups and reservations);
            // orders with store 0, such as courier or manager orders, give nothing back here.
            for (JsonElement l : ord.getAsJsonArray("lines")) {
                if (i(ord, "store") > 0) shop().stock.get(l.getAsJsonObject().get("id").getAsLong()).merge(i(ord, "store"), i(l.getAsJsonObject(), "qty"), Integer::sum);
            }
            // the bonuses paid come back, those earned by the order go
            bonus(r.user, i(ord, "bonuses") - (s(ord, "kind").equals("reserve") ? 0 : i(ord, "points")), "Cancelled order", s(ord, "id"));
            return orderDetail(ord);
        });
        // Guests get an empty list; registered users get only their cancellable orders and
        // reservations, with the id parsed to an int.
        on("GET", "main_orders/", r -> !r.user.registered ? List.of() : r.user.orders.stream().filter(Account::canCancel).map(ord -> o("order_id", Integer.parseInt(s(ord, "id")),
            "name", s(ord, "kind").equals("reserve") ? "Reservation" : "Order", "count", ord.getAsJsonArray("lines").size(), "amount", String.valueOf(i(ord, "total")),
            "status", s(ord, "status"), "text", s(ord, "address"), "reserve_until", s(ord, "reserve_until"))).collect(Collectors.toList()));
        on("POST", "reservation/", r -> {
            Shop.User u = r.member();
            // A missing product_id becomes 0 and goes through the catalogue lookup below.
            long id = Long.parseLong(r.p("product_id", "0"));
            int store = r.n("store", 0);
            int qty = r.n("quantity", 1);
            // Called for the lookup alone; its result is not used.
            shop().product(id);
            if (!shop().shops.containsKey(store)) throw fail("Shop not found");
            // Zero or negative quantities fail too, with the same message giving the shop's stock.
            if (qty < 1 || shop().stockAt(id, store) < qty) throw fail("Only " + shop().stockAt(id, store) + " left in this shop");
            Map<Long, Integer> lines = Map.of(id, qty);
            // Passing the store makes newOrder take the stock from this shop only; payment 1 and
            // fee 0 are fixed.
            JsonObject ord = newOrder(u, "reserve", lines, store, s(shop().shops.get(store), "address"), 1, 0);
            // Held for two days from today.
            ord.addProperty("reserve_until", LocalDate.now().plusDays(2).format(DAY));
            return o("order_id", Integer.parseInt(s(ord, "id")), "new_messages", o("successfully_reserved", "Reserved",
                "successfully_reserved_description", "Pick it up in " + s(shop().shops.get(store), "name") + " until " + s(ord, "reserve_until")));
        });
        // reviews
        on("GET", "reviews/{}/", r -> reviews(Catalog.reviewsOf(r.argLong(0), r.user), r));
        // Catalog.reviewsOf is called with product 0 for this member, and only entries flagged
        // is_user_review are kept.
        on("GET", "user/reviews/", r -> reviews(Catalog.reviewsOf(0, r.member()).stream()
            .filter(x -> x.get("is_user_review").getAsBoolean()).collect(Collectors.toList()), r));
        on("POST", "reviews/{}/", r -> {
            Shop.User u = r.member();
            // The id is read from the catalogue record, so the product is looked up before the
            // rating check.
            long id = shop().product(r.argLong(0)).get("id").getAsLong();
            int rating = r.n("rating", 0);
            if (rating < 1 || rating > 5) throw fail("Choose a rating from 1 to 5");
            // One review per user and product: an earlier one by this user is replaced; entries
            // with no "user" key are never removed here.
            shop().reviews.removeIf(x -> x.has("user") && i(x, "user") == u.id && x.get("product").getAsLong() == id);
            // The id comes from the shared nextId counter; an empty name shows as "Guest".
            shop().reviews.add(o("id", shop().nextId++, "product", id, "user", u.id, "user_name", u.name.isEmpty() ? "Guest" : u.name,
                "rating", rating, "comment", r.p("comment", ""), "tastes", r.all("tastes"), "flags", r.all("flags"),
                "likes", 0, "dislikes", 0, "timestamp", System.currentTimeMillis() / 1000));
            return null;
        });
        on("POST", "reviews/react/{}/", r -> {
            Shop.User u = r.member();
            // Review ids are compared as ints, so the path id is narrowed to int.
            int id = (int) r.argLong(0);
            JsonObject rev = shop().reviews.stream().filter(x -> i(x, "id") == id).findFirst().orElseThrow(() -> fail("Review not found"));
            // The user's previous reaction to this review: 1 like, -1 dislike, 0 none.
            int was = u.reactions.getOrDefault(id, 0);
            // A quantity of 0 withdraws the reaction; otherwise "dislike" in any case gives -1 and
            // anything else, including a missing reaction, gives 1.
            int now = r.n("quantity", 1) == 0 ? 0 : "dislike".equalsIgnoreCase(r.p("reaction")) ? -1 : 1;
            // The old reaction is undone before the new one is counted, so switching from like to
            // dislike gives likes −1 and dislikes +1, and liking twice leaves the count unchanged.
            if (was > 0) rev.addProperty("likes", i(rev, "likes") - 1);
            if (was < 0) rev.addProperty("dislikes", i(rev, "dislikes") - 1);
            if (now > 0) rev.addProperty("likes", i(rev, "likes") + 1);
            if (now < 0) rev.addProperty("dislikes", i(rev, "dislikes") + 1);
            u.reactions.put(id, now);
            return Catalog.review(rev, u);
        });
        // event sign-ups
        on("POST", "events/{}/", r -> {
            // Uses r.user, not r.member(), so a guest can sign up as well.
            Shop.User u = r.user;
            JsonObject e = shop().events.get(r.argLong(0));
            if (e == null) throw fail("Event not found");
            // At least one guest: 0 or a negative count is taken as 1.
            int guests = Math.max(1, r.n("reg_event_count", 1));
            if (r.p("reg_event_name") == null || r.p("reg_event_phone") == null) throw fail("Enter your name and phone number");
            // A promo code is optional, but one that is sent must exist.
            if (r.p("reg_event_promo") != null && shop().promoByCode(r.p("reg_event_promo")) == null) throw fail("Promo code not found");
            // Checked in order: name and phone, promo, an earlier sign-up, then free places;
            // places are only taken after every check has passed.
            if (u.signedEvents.contains(r.argLong(0))) throw fail("You are already signed up");
            if (i(e, "places") < guests) throw fail("No places left");
            e.addProperty("places", i(e, "places") - guests);
            u.signedEvents.add(r.argLong(0));
            return o("thanks_for_registration", "See you on " + s(e, "date"), "new_messages", o("thanks_for_registration", "See you on " + s(e, "date")));
        });
        on("POST", "events/individual/register/", r -> {
            if (r.p("name") == null || r.p("phone_number") == null) throw fail("Enter your name and phone number");
            // Only stored in shop().feedback; no event or place count changes.
            shop().feedback.add(o("subject", "individual event", "name", r.p("name"), "phone", r.p("phone_number"), "point", r.p("point_id"),
                "guests", r.p("quantity_guests"), "date", r.p("date"), "message", r.p("desire")));
            return o("message", "Thank you! A sommelier will call you back");
        });
        // express booking
        on("GET", "expressbooking/toggle/", r -> express(r.user));
        on("GET", "expressbooking/disable_toggle/", r -> {
            // Only turns express booking off; the chosen shop stays, so enabling again through
            // set_vinoteka_code overwrites it.
            r.user.expressOn = false;
            return express(r.user);
        });
        on("POST", "expressbooking/set_vinoteka_code/", r -> {
            int point = r.n("point_id", 0);
            // Point 0 or an unknown id fails before anything is saved.
            if (!shop().shops.containsKey(point)) throw fail("Shop not found");
            r.user.expressPoint = point;
            r.user.expressOn = true;
            return express(r.user);
        });
        // feedback
        on("GET", "feedback/", r -> o("subjects", Catalog.arr("feedback_subjects"), "new_messages", o("sim_add_feedback_hint", "Describe your question")));
        on("POST", "feedback/", r -> {
            if (r.p("message") == null) throw fail("Write a message");
            // Falls back to the user's own e-mail when none is sent.
            String email = r.p("email", r.user.email);
            // Registered users pass without contact data; a guest needs an e-mail containing "@"
            // or a phone.
            if (!r.user.registered && (email == null || !email.contains("@")) && r.p("phone") == null) throw fail("Leave an e-mail or a phone number");
            shop().feedback.add(o("user", r.user.id, "subject", r.p("subject"), "message", r.p("message"), "name", r.p("name", r.user.name),
                "phone", r.p("phone", r.user.phone), "email", email));
            return null;
        });
    }

    // ---- sign-in ----

    static JsonObject signedIn(Shop.User u) {
        // The user id is sent as a string.
        return o("token", u.token, "user_id", String.valueOf(u.id), "needReg", false, "need_code", false);
    }

    static JsonObject codeSent(String who) {
        // The issued code is returned in the answer under code_for_test as well as in the message.
        return o("need_code", true, "needReg", false, "code_for_test", shop().issueCode(who), "message", "We sent a code to " + who);
    }

    /**
     * Three paths: a token joins this session to a registered account with the same phone; no code
     * sends one; a code is checked and signs in, or asks for registration when no account has this
     * phone.
     */
    static Object phone(StubServer.Req r) {
        String phone = r.p("phone");
        if (phone == null || phone.replaceAll("\\D", "").length() < 10) throw fail("Enter a valid phone number");
        if (r.p("token") != null) {
            Shop.User a = shop().session(r.p("token"));
            if (a == null || !a.registered || !phone.equals(a.phone)) throw fail("Sign-in link expired");
            return signedIn(shop().join(r.user, a));
        }
        if (r.p("code") == null) return codeSent(phone);
        if (!shop().checkCode(phone, r.p("code"))) throw fail("Wrong code");
        Shop.User a = shop().byPhone(phone);
        // The code is kept here, so register() can check it again when the details arrive.
        if (a == null) return o("needReg", true, "need_code", false, "message", "Fill in your details to finish");
        // Codes are keyed by the lowercased address, matching the removals in register, email and
        // forgot.
        shop().codes.remove(phone.toLowerCase());
        return signedIn(shop().join(r.user, a));
    }

    static Object register(StubServer.Req r) {
        String phone = r.p("phone");
        if (phone == null) throw fail("Enter a valid phone number");
        if (!shop().checkCode(phone, r.p("code"))) throw fail("Wrong code");
        if (shop().byPhone(phone) != null) throw fail("This phone is already registered");
        if (r.p("name") == null) throw fail("Enter your name");
        // A session that already belongs to an account gets a fresh guest instead, so the existing
        // account is not overwritten.
        Shop.User u = r.user.registered ? shop().guest() : r.user;
        u.registered = true;
        u.phone = phone;
        u.name = r.p("name");
        u.email = r.p("email");
        u.birthday = r.p("birthday", "");
        // The club flag counts only as "true" or "1".
        u.subscriptions.put("promo_subscribers", "true".equals(r.p("club")) || "1".equals(r.p("club")));
        shop().codes.remove(phone.toLowerCase());
        // Every new account, by phone or by e-mail, starts with 500 welcome bonuses.
        bonus(u, 500, "Welcome bonus", "");
        return signedIn(u);
    }

    static Object email(StubServer.Req r) {
        String email = r.p("email", "").trim();
        if (SOCIAL.contains(email.toLowerCase(Locale.ROOT))) {
            // social sign-in: the provider's token stands for the account
            String key = email + ":" + r.p("password", "");
            Shop.User a = shop().byEmail(key);
            if (a == null) {
                // A new social account reuses the guest session unless that session is already
                // registered, and the provider name becomes the user name.
                a = r.user.registered ? shop().guest() : r.user;
                a.registered = true;
                a.email = key;
                a.name = email;
            }
            return signedIn(shop().join(r.user, a));
        }
        // The password is checked before the code, so even the first, code-requesting call must
        // carry it.
        if (!email.contains("@")) throw fail("Enter a valid e-mail");
        String password = r.p("password");
        if (password == null || password.length() < 6) throw fail("The password must have at least 6 characters");
        Shop.User a = shop().byEmail(email);
        // An existing account signs in with its password alone, without a code.
        if (a != null) {
            if (!password.equals(a.password)) throw fail("Wrong e-mail or password");
            return signedIn(shop().join(r.user, a));
        }
        // A new account needs two calls: without a code one is sent, and with a correct code the
        // account is created.
        if (r.p("code") == null) return codeSent(email);
        if (!shop().checkCode(email, r.p("code"))) throw fail("Wrong code");
        a = r.user.registered ? shop().guest() : r.user;
        a.registered = true;
        a.email = email;
        a.password = password;
        shop().codes.remove(email.toLowerCase());
        bonus(a, 500, "Welcome bonus", "");
        return signedIn(a);
    }

    static Object forgot(StubServer.Req r) {
        String email = r.p("email", "").trim();
        Shop.User a = shop().byEmail(email);
        if (a == null) throw fail("No account with this e-mail");
        // Steps: no code sends one; a correct code without a password answers that it was accepted
        // and keeps the code for the next call; a correct code with a password of six or more
        // characters sets it and signs in.
        if (r.p("code") == null) return codeSent(email);
        if (!shop().checkCode(email, r.p("code"))) throw fail("Wrong code");
        if (r.p("password") == null) return o("need_code", false, "message", "Code accepted, choose a new password");
        if (r.p("password").length() < 6) throw fail("The password must have at least 6 characters");
        a.password = r.p("password");
        shop().codes.remove(email.toLowerCase());
        return signedIn(shop().join(r.user, a));
    }

    // ---- profile ----

    static JsonObject profile(Shop.User u) {
        // The login is the phone, or the e-mail when there is no phone; the birthday can be
        // changed only while it is empty; segment_id is id % 2, e.g. id 7 gives 1.
        return o("id", u.id, "login", u.phone != null ? u.phone : u.email, "email", u.email, "name", u.name, "last_name", u.lastName,
            "active", "Y", "clientcode", "C" + u.id, "personal_phone", u.phone, "personal_photo", u.photo, "personal_gender", u.gender,
            "personal_birthday", u.birthday, "is_card_loyalty", u.card != null, "loyalty_card_number", u.card,
            "qr_loyalty_card_number", u.card, "birthday_can_changed", u.birthday.isEmpty(), "expert", false,
            "group_cache", "retail", "group_cache_name", "Customer", "show_my_address", true,
            "allow_push_notification", u.subscriptions.get("promo_subscribers"), "allow_sms_notification", u.notificationType.equals("SMS"),
            "available_notifications", List.of("push", "sms", "email"), "delivery_access", u.deliveryAccess, "loyalty_points", u.points,
            "segment_id", u.id % 2, "new_messages", o("change_pers_data", "Contact support to change your data"));
    }

    static JsonObject subscriptions(Shop.User u) {
        // Confirmation depends only on the user having an e-mail.
        JsonObject sub = o("subscr_confirmed", u.email != null);
        u.subscriptions.forEach(sub::addProperty);
        // Every flag appears twice, at the top level and under "subscriptions"; the deep copy is
        // needed because adding sub to itself would make it contain itself.
        JsonObject out = sub.deepCopy();
        out.add("subscriptions", sub);
        out.add("new_messages", o("promo_subscribers_text", "Promotions and offers",
            "longread_subscribers_text", "Articles and stories", "pl_subscribers_text", "Personal selections"));
        return out;
    }

    /**
     * Sums the stored totals of non-cancelled orders, which already include the delivery fee minus
     * the bonuses and miles paid.
     */
    static int spent(Shop.User u) {
        return u.orders.stream().filter(ord -> !ord.get("is_canceled").getAsBoolean()).mapToInt(ord -> i(ord, "total")).sum();
    }

    static String level(Shop.User u) {
        int sum = spent(u);
        // E.g. 45000 spent gives "10%"; the thresholds are inclusive, so exactly 30000 also gives
        // "10%".
        return sum >= 100000 ? "15%" : sum >= 30000 ? "10%" : "5%";
    }

    static JsonObject card(Shop.User u) {
        int sum = spent(u);
        // The status is "Silver" from 30000 and "Base" below it; discount_to_new names the next
        // level, empty at the top, and sum_to_max is what is left to 100000, e.g. 55000 after
        // 45000 spent.
        return o("card", u.card != null ? u.card : "C" + u.id, "discount", level(u), "status", sum >= 30000 ? "Silver" : "Base",
            "discount_to_new", sum >= 100000 ? "" : sum >= 30000 ? "15%" : "10%", "status_img", "/img/level.png", "sum", (float) sum,
            "sum_to_max", (float) Math.max(0, 100000 - sum), "registration_date", LocalDate.now().format(DAY), "discount_stores", "All shops",
            "points", String.valueOf(u.points), "qr_loyalty_card_number", u.card != null ? u.card : "C" + u.id, "url_rules", "/loyalty/rules/",
            "new_messages", o("loyalty_about", "Show the card at the till to earn bonuses"));
    }

    static void bonus(Shop.User u, int amount, String title, String orderId) {
        // A negative amount spends points and is logged as "spend"; the newest operation goes
        // first in the list.
        u.points += amount;
        u.operations.add(0, o("title", title, "bonuses", amount, "operation", amount >= 0 ? "add" : "spend",
            "date", LocalDate.now().format(DAY), "days_left", "365", "order_id", orderId));
    }

    // ---- addresses ----

    static JsonObject address(StubServer.Req r, JsonObject a) {
        // the address comes as one line, "City, street house" (a suggestion's address), in "name"
        String name = r.p("name", s(a, "name")).trim();
        // On an update the stored name is the fallback, so only a blank name that is actually sent
        // fails.
        if (name.isEmpty()) throw fail("Enter the address");
        // A value that is sent replaces the stored one; otherwise the field is set blank when it
        // is missing or when a new address line was sent, so changing the address clears the old
        // flat, entrance and so on.
        for (String k : new String[]{"flat", "entrance", "floor", "doorphone_code", "comment"}) {
            if (r.p(k) != null) a.addProperty(k, r.p(k));
            else if (!a.has(k) || r.p("name") != null) a.addProperty(k, "");
        }
        // Split at the first comma only: "Moscow, Tverskaya 12" gives city "Moscow" and street
        // "Tverskaya 12", while a line without a comma gives an empty city and the whole line as
        // the street.
        String[] parts = name.split(",", 2);
        String city = parts.length > 1 ? parts[0].trim() : "";
        String street = parts[parts.length - 1].trim();
        a.addProperty("name", name);
        a.addProperty("city", city);
        a.addProperty("street", street);
        // Takes the last token if it follows a space and starts with a digit: "Tverskaya 12" gives
        // "12"; "Tverskaya" does not match, stays unchanged, and the house is left empty.
        String house = street.replaceAll("^.*?\\s(\\d+\\S*)$", "$1");
        a.addProperty("house", house.equals(street) ? "" : house);
        a.addProperty("address", name);
        a.addProperty("address_short", street);
        // The city name is matched to the catalogue without regard to case; no match gives an
        // empty code.
        a.addProperty("city_code", Catalog.list("cities").stream().filter(c -> s(c, "name").equalsIgnoreCase(city)).map(c -> s(c, "short")).findFirst().orElse(""));
        // Only "1" or "true" count, so each save that leaves it out resets it to false.
        a.addProperty("pass_required", "1".equals(r.p("pass_required")) || "true".equals(r.p("pass_required")));
        return a;
    }

    static JsonObject findAddress(StubServer.Req r) {
        // Address ids are strings compared with the path segment.
        return r.member().addresses.stream().filter(a -> s(a, "id").equals(r.arg(0))).findFirst().orElseThrow(() -> fail("Address not found"));
    }

    static JsonObject suggest(String query) {
        // "City, street house": the city is matched against the shop's cities, the rest is taken as typed
        String[] parts = query.split(",", 2);
        // The text before the first comma is matched as a case-insensitive prefix of a city name;
        // an empty query matches the first city, and the empty street below then yields no
        // suggestions.
        JsonObject city = Catalog.list("cities").stream().filter(c -> s(c, "name").toLowerCase(Locale.ROOT).startsWith(parts[0].trim().toLowerCase(Locale.ROOT)))
            .findFirst().orElse(null);
        // With a city and a comma the rest follows the comma; a city matched without a comma
        // leaves nothing; with no city the whole query is the street text.
        String rest = (city != null && parts.length > 1 ? parts[1] : city != null ? "" : query).trim();
        String house = rest.replaceAll("^.*?\\s(\\d+\\S*)$", "$1");
        // E.g. "Tverskaya 12" splits into street "Tverskaya" and house "12"; with no trailing
        // number the whole text is the street and the house is empty.
        String street = house.equals(rest) ? rest : rest.substring(0, rest.length() - house.length()).trim();
        if (house.equals(rest)) house = "";
        List<JsonObject> out = new ArrayList<>();
        // With no city matched, one suggestion is made for each catalogue city, all with the same
        // street.
        for (JsonObject c : city != null ? List.of(city) : Catalog.list("cities")) {
            // No street means an empty suggestion list.
            if (street.isEmpty() || query.isBlank()) continue;
            out.add(o("city", s(c, "name"), "street", street, "house", house, "block", "",
                "address", s(c, "name") + ", " + street + (house.isEmpty() ? "" : " " + house), "simple", street + (house.isEmpty() ? "" : " " + house)));
        }
        return o("suggestions", out, "new_messages", o("address_not_found_title", "Address not found",
            "address_not_found_text", "Type the city, then the street and house", "button_text", "Enter by hand"));
    }

    // ---- cart ----

    static void setQuantity(Shop.User u, long id, int qty) {
        // Called for the lookup alone; its result is not used.
        shop().product(id);
        // Zero or a negative quantity removes the line.
        if (qty <= 0) {
            u.cart.remove(id);
            return;
        }
        int avail = shop().available(id, u);
        // E.g. 3 available and 5 asked fails with "Only 3 left"; 0 available gives "Out of stock".
        if (qty > avail) throw fail(avail == 0 ? "Out of stock" : "Only " + avail + " left");
        u.cart.put(id, qty);
    }

    static int total(Shop.User u) {
        // Uses the user's own price per product, as given by shop().price, times the quantity.
        return u.cart.entrySet().stream().mapToInt(e -> shop().price(shop().product(e.getKey()), u) * e.getValue()).sum();
    }

    static int totalOld(Shop.User u) {
        return u.cart.entrySet().stream().mapToInt(e -> Shop.oldPrice(shop().product(e.getKey())) * e.getValue()).sum();
    }

    static int points(Shop.User u) {
        return u.cart.entrySet().stream().mapToInt(e -> i(shop().product(e.getKey()), "points") * e.getValue()).sum();
    }

    static JsonObject small(Shop.User u) {
        // The same 5000 threshold as cart/sale/; the count is the sum of quantities, e.g. lines of
        // 2 and 3 give 5.
        int gift = 5000 - total(u);
        return o("count", u.cart.values().stream().mapToInt(Integer::intValue).sum(), "get_gift_text",
            gift > 0 ? "Add " + gift + " RUB more for a gift box" : "A gift box is yours",
            "items", u.cart.entrySet().stream().map(e -> o("id", e.getKey(), "bitrix_id", e.getKey(), "quantity", e.getValue())).collect(Collectors.toList()));
    }

    static JsonObject cart(Shop.User u) {
        List<JsonObject> items = u.cart.entrySet().stream().map(e -> shop().cartItem(e.getKey(), e.getValue(), u)).collect(Collectors.toList());
        int price = total(u);
        int old = totalOld(u);
        // Lines cartItem marks as not available.
        long missing = items.stream().filter(x -> !x.get("available").getAsBoolean()).count();
        // The minimum order is a fifth of the courier's free-delivery threshold, e.g. 5000 gives
        // 1000; checkout() uses the same figure.
        int min = courier().get("free_from").getAsInt() / 5;
        // A copy, so the shared message set from messages() is not changed by the keys added here.
        JsonObject m = messages().deepCopy();
        m.addProperty("sim_cart_empty_header", "Nothing here yet");
        m.addProperty("cart_share_tooltip", "Share the cart with a friend");
        m.addProperty("no_available_items", "Some items are out of stock");
        m.addProperty("has_similar_item_text", "Out of stock, but there are similar ones");
        m.addProperty("has_similar_button_text", "Choose a similar one");
        // The cart can be ordered only with no missing lines and a price at or above the minimum;
        // the minimum message appears only for a non-empty cart below it, and the growing-discount
        // block only when some product in the cart has "growing".
        return o("city", "MSK", "cart_price", price, "cart_price_old", old, "cart_min_price", min, "cart_quantity", small(u).get("count"),
            "cart_available", missing == 0 && price >= min, "items", items, "discount_cart", old > price ? String.valueOf(old - price) : null,
            "discount_loyalty", 0, "discount_action", old - price, "add_points", points(u), "coupon", u.coupon,
            "new_messages", m, "message", price < min && price > 0 ? "Minimum order is " + min + " RUB" : null, "error", null, "is_cashback", false,
            "cart_quantity_available", items.size() - missing, "cart_quantity_not_available", missing, "min_summ_banner", price < min,
            "refferal_banner", false, "only_delivery", false, "growing_discount_banner",
            u.cart.keySet().stream().anyMatch(id -> shop().product(id).has("growing")) ? o("steps", List.of(5, 10, 15), "fill_steps", shop().growingPercent(u)) : null);
    }

    static Map<Long, Integer> sharedCart(String key) {
        Map<Long, Integer> c = shop().shared.get(key);
        if (c == null) throw fail("The shared cart link is not valid");
        return c;
    }

    // ---- checkout ----

    static JsonObject courier() {
        // The first delivery of type "microservice"; without one, orElseThrow raises
        // NoSuchElementException.
        return Catalog.list("delivery").stream().filter(d -> s(d, "type").equals("microservice")).findFirst().orElseThrow();
    }

    static int deliveryFee(int price) {
        JsonObject c = courier();
        // The threshold is inclusive: with free_from 5000, a price of 5000 ships free and 4999
        // pays the courier price.
        return price >= i(c, "free_from") ? 0 : i(c, "price");
    }

    static int spendable(Shop.User u) {
        // Capped at the points held and at 30% of the cart, with integer division: a total of 3333
        // allows 999, and a user with 500 points can spend 500.
        return Math.min(u.points, total(u) * 30 / 100);
    }

    /** The deliveries of a city: pickup where it has shops, the courier in the shops' home city, else a manager calls. */
    static List<JsonObject> deliveries(String cityCode) {
        JsonObject city = Catalog.list("cities").stream().filter(c -> s(c, "short").equals(cityCode)).findFirst().orElse(null);
        // An unknown or missing city code leaves the delivery list unfiltered.
        if (city == null) return Catalog.list("delivery");
        // Pickup is offered only when some shop's city id equals this city's id.
        boolean shops = shop().shops.values().stream().anyMatch(sh -> i(sh, "city") == i(city, "id"));
        return Catalog.list("delivery").stream().filter(d -> switch (s(d, "type")) {
            case "pickup" -> shops;
            case "microservice" -> city.get("global").getAsBoolean();
            // Types other than pickup and the courier are always kept.
            default -> true;
        }).collect(Collectors.toList());
    }

    static JsonObject checkout(Shop.User u, boolean init, String cityCode) {
        if (u.cart.isEmpty()) throw fail("The cart is empty");
        int price = total(u);
        List<JsonObject> items = u.cart.entrySet().stream().map(e -> shop().cartItem(e.getKey(), e.getValue(), u)).collect(Collectors.toList());
        // basket_price is the total before discounts and order_price the total after them.
        JsonObject o = o("basket_price", totalOld(u), "order_price", price, "discount_price", totalOld(u) - price, "available_points", u.points,
            "available_items_count", (int) items.stream().filter(x -> x.get("available").getAsBoolean()).count(), "add_points", points(u),
            "available_to_spend", spendable(u), "today_description", "Pickup today in shops with stock", "bonuses_pay", "Pay with bonuses",
            "bonuses_all", u.points + " bonuses", "items", items);
        if (!init) return o;
        List<JsonObject> deliveries = deliveries(cityCode);
        // The first delivery in the filtered list is marked active; the identity check works
        // because the same objects come from the list.
        o.add("delivery", j(deliveries.stream().map(d -> o("id", i(d, "id"), "name", s(d, "name"), "type", s(d, "type"),
            "icon", "/img/delivery" + i(d, "id") + ".png", "description", s(d, "name"), "possible_payments", d.get("possible_payments"),
            "active", d == deliveries.get(0), "disable", false)).collect(Collectors.toList())));
        o.add("payments", Catalog.arr("payments"));
        o.addProperty("is_bonuses_disabled", false);
        o.addProperty("min_sum_order_delivery", courier().get("free_from").getAsInt() / 5);
        o.addProperty("show_min_sum_order_delivery", price < courier().get("free_from").getAsInt() / 5);
        JsonObject m = new JsonObject();
        // Each key is first set to an empty string so every key is present, then a few are given
        // text below.
        for (String k : List.of("bonuses_title", "bonuses_bottomsheet_text", "aeroflot_miles_pay", "bonuses_miles_title", "bonuses_miles",
            "bonuses_miles_bottomsheet_title", "bonuses_miles_bottomsheet_text", "add_product_for_delivery", "add_product_for_delivery_deeplink",
            "change_city_title", "change_city_text", "disclaimer_employee", "pay_for_cart_or_cash", "pay_for_cart", "bonus_description",
            "miles_description", "min_sum_order_delivery_subtitle", "only_qr_step_one", "only_qr_step_two", "only_qr_step_three",
            "need_manager_call_text", "no_bonuses_description_title", "no_bonuses_description_subtitle", "no_bonuses_for_promo", "shop_delivery",
            "no_bonuses_fix_price_max_discount")) {
            m.addProperty(k, "");
        }
        m.addProperty("bonuses_title", "Pay up to 30% with bonuses");
        m.addProperty("need_manager_call_text", "A manager will call you to confirm");
        m.addProperty("shop_delivery", "Choose a shop for pickup");
        m.addProperty("bonuses_miles_title", "Miles");
        m.addProperty("change_city_title", "Change the city?");
        m.addProperty("change_city_text", "The order's delivery, shops and prices will be those of the new city");
        m.addProperty("no_bonuses_for_promo", "Bonuses are not earned or spent on some promotional items");
        o.add("new_messages", m);
        // miles pay for pickup orders, one rouble a mile, up to a tenth of the order
        o.add("config_miles", o("enable", true, "max_discount", 10, "max_discount_miles", price / 10, "course", 1.0,
            "delivery", o("manager", false, "courier", false, "pickup", true)));
        return o;
    }

    /** A shop for pickup: quantity is how many cart lines it holds in full. */
    static JsonObject pickupStore(Shop.User u, JsonObject sh) {
        int id = i(sh, "point_id");
        JsonObject o = shop().store(sh, 0);
        // A line counts only when this shop holds the whole quantity in the cart.
        long full = u.cart.entrySet().stream().filter(e -> shop().stockAt(e.getKey(), id) >= e.getValue()).count();
        o.addProperty("quantity", (int) full);
        // An empty cart counts as "all", since 0 equals 0.
        o.addProperty("quantity_status", full == u.cart.size() ? "all" : full == 0 ? "none" : "part");
        o.addProperty("informer_delivery_point", full == u.cart.size() ? "Everything is in stock" : (u.cart.size() - full) + " items are not in stock");
        return o;
    }

    static List<LocalDate> days() {
        List<LocalDate> out = new ArrayList<>();
        // Today plus the next four days.
        for (int d = 0; d < 5; d++) out.add(LocalDate.now().plusDays(d));
        return out;
    }

    static long epoch(LocalDate d) {
        // Midnight of the date at UTC, whatever the server's zone.
        return d.atStartOfDay().toEpochSecond(ZoneOffset.UTC);
    }

    static Object shopDelivery(StubServer.Req r) {
        Shop.User u = r.member();
        if (u.cart.isEmpty()) throw fail("The cart is empty");
        int store = r.n("store", 0);
        // Any store id above 0 means pickup; 0 or a missing store means courier.
        boolean pickup = store > 0;
        // Every line must be covered by this shop's stock; for courier delivery this is false and
        // is not used.
        boolean inStock = pickup && u.cart.entrySet().stream().allMatch(e -> shop().stockAt(e.getKey(), store) >= e.getValue());
        int fee = deliveryFee(total(u));
        List<JsonObject> dates = new ArrayList<>();
        for (LocalDate d : days()) {
            // A pickup that the shop cannot fill from stock is not offered today.
            if (pickup && !inStock && d.equals(LocalDate.now())) continue;
            // The first date that is added is the default.
            dates.add(o("name", d.format(DAY), "value", epoch(d), "isToday", d.equals(LocalDate.now()), "default", dates.isEmpty(),
                "message", pickup ? "Pickup from " + s(shop().shops.get(store), "business_hours") : null,
                "intervals", pickup ? List.of() : Catalog.list("intervals").stream().map(iv -> o("name", s(iv, "name"), "code", s(iv, "code"),
                    "price", fee, "is_comfort_delivery", false)).collect(Collectors.toList())));
        }
        // Courier dates start tomorrow: of the five days, the first is dropped.
        if (!pickup && dates.size() > 0) dates.remove(0);
        // a courier's info is shown instead of its intervals: it is sent only when there are none
        return o("dates", dates, "info", pickup ? (inStock ? "Ready today" : "Brought from the warehouse in a day") : dates.isEmpty() ? "No courier delivery to this address" : null,
            "is_forbidden", false, "can_create_order", true, "delivery_prices", List.of(fee), "mess", fee == 0 ? "Free delivery" : fee + " RUB");
    }

    static Object placeOrder(StubServer.Req r) {
        Shop.User u = r.member();
        if (u.cart.isEmpty()) throw fail("The cart is empty");
        // The delivery is matched by its id as a string, e.g. "2".
        JsonObject type = Catalog.list("delivery").stream().filter(d -> String.valueOf(i(d, "id")).equals(r.p("delivery"))).findFirst()
            .orElseThrow(() -> fail("Choose how to receive the order"));
        int store = 0;
        String where;
        int fee = 0;
        // Pickup needs an existing shop, the courier needs an address and an interval and may
        // carry a fee, and any other type is left to a manager's call.
        switch (s(type, "type")) {
            case "pickup" -> {
                store = r.n("store", 0);
                if (!shop().shops.containsKey(store)) throw fail("Choose a shop");
                where = s(shop().shops.get(store), "address");
            }
            case "microservice" -> {
                where = r.p("courier[address]");
                if (where == null) throw fail("Choose a delivery address");
                if (r.p("courier[interval]") == null) throw fail("Choose a delivery interval");
                fee = deliveryFee(total(u));
            }
            default -> where = "A manager will call you";
        }
        for (Map.Entry<Long, Integer> e : u.cart.entrySet()) {
            // Stock is checked against the total across all shops.
            if (shop().stockTotal(e.getKey()) < e.getValue()) throw fail(s(shop().product(e.getKey()), "name") + " is out of stock");
        }
        // Bonuses are spent only when spend_bonuses is "1", and then as many as spendable()
        // allows.
        int bonuses = "1".equals(r.p("spend_bonuses")) ? spendable(u) : 0;
        // Miles count only when no bonuses are spent and are capped at a tenth of the cart, e.g. a
        // total of 2000 and 500 miles asked gives 200.
        int miles = bonuses > 0 ? 0 : Math.min(r.n("miles", 0), total(u) / 10);
        // A copy of the cart, since the cart is cleared below.
        JsonObject ord = newOrder(u, s(type, "type"), new LinkedHashMap<>(u.cart), store, where, r.n("payment_id", 1), fee);
        ord.addProperty("bonuses", bonuses);
        // E.g. 3000 of goods plus a 300 fee is 3300; with 600 bonuses spent, 2700 is paid.
        ord.addProperty("total", i(ord, "total") - bonuses - miles);
        ord.addProperty("interval", r.p("courier[interval]", ""));
        if (bonuses > 0) bonus(u, -bonuses, "Paid for order", s(ord, "id"));
        // Points earned are read from the cart, so this must run before the cart is cleared.
        bonus(u, points(u), "Bonuses for order", s(ord, "id"));
        u.cart.clear();
        u.coupon = null;
        // an order paid online, or partly with miles, is paid on the payment page
        boolean online = Catalog.list("payments").stream().anyMatch(p -> i(p, "id") == i(ord, "payment") && s(p, "code").equals("online"));
        return o("order_id", s(ord, "id"), "user_name", u.name, "redirect", online || miles > 0 ? r.base + "/pay/" + s(ord, "id") + "/" : null,
            "success_icon_color", true,
            "new_messages", o("success_order", "Order " + s(ord, "id") + " placed", "success_order_description", where));
    }

    /** Creates an order from the lines, taking the stock from the shop (pickup, reservation) or from any shop. */
    static JsonObject newOrder(Shop.User u, String kind, Map<Long, Integer> lines, int store, String where, int payment, int fee) {
        JsonArray ls = new JsonArray();
        int total = 0, old = 0;
        for (Map.Entry<Long, Integer> e : lines.entrySet()) {
            JsonObject p = shop().product(e.getKey());
            // Each line keeps the price this user pays at ordering time, with the catalogue's old
            // price beside it.
            int price = shop().price(p, u);
            ls.add(o("id", e.getKey(), "qty", e.getValue(), "price", price, "old", Shop.oldPrice(p)));
            total += price * e.getValue();
            old += Shop.oldPrice(p) * e.getValue();
            int left = e.getValue();
            // A given store draws from that shop only; otherwise the shops holding the product are
            // drawn in turn, over a copy of their ids, e.g. 5 needed from shops with 3 and 4 takes
            // 3, then 2.
            for (int sh : store > 0 ? List.of(store) : new ArrayList<>(shop().stock.get(e.getKey()).keySet())) {
                // After the need is met, take is 0 and later shops are left as they are.
                int take = Math.min(left, shop().stockAt(e.getKey(), sh));
                shop().stock.get(e.getKey()).merge(sh, -take, Integer::sum);
                left -= take;
            }
        }
        // Order ids come from nextOrder and are stored as strings; the total includes the fee, and
        // the points are what the order earns.
        JsonObject ord = o("id", String.valueOf(shop().nextOrder++), "kind", kind, "lines", ls, "store", store, "address", where,
            "payment", payment, "fee", fee, "total", total + fee, "old", old, "is_canceled", false, "status", kind.equals("reserve") ? "Reserved" : "Accepted",
            "date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")), "reserve_until", "", "bonuses", 0, "interval", "",
            "points", lines.entrySet().stream().mapToInt(e -> i(shop().product(e.getKey()), "points") * e.getValue()).sum());
        // New orders go first, so lists show the newest first.
        u.orders.add(0, ord);
        return ord;
    }

    static JsonObject order(Shop.User u, String id) {
        // Compares the stored string id with the id as sent.
        return u.orders.stream().filter(x -> s(x, "id").equals(id)).findFirst().orElseThrow(() -> fail("Order not found"));
    }

    /**
     * Used by cancellation, main_orders, the rate-app banner and order detail.
     */
    static boolean canCancel(JsonObject ord) {
        // a delivered or received order is done
        return !ord.get("is_canceled").getAsBoolean() && !List.of("ДОСТАВЛЕН", "ПОЛУЧЕН").contains(s(ord, "status"));
    }

    static JsonObject orderShort(JsonObject ord) {
        boolean off = ord.get("is_canceled").getAsBoolean();
        // Cancelled orders are archived, with status code "C" in grey; all others get "N" in
        // green.
        return o("id", s(ord, "id"), "id_show", s(ord, "id"), "amount", (float) i(ord, "total"), "arhive", off, "date", s(ord, "date"),
            "points", i(ord, "points"), "quantity_position", ord.getAsJsonArray("lines").size(), "reserve_until", s(ord, "reserve_until"),
            "status", s(ord, "status"), "status_bitrix", off ? "C" : "N", "status_color", off ? "#9E9E9E" : "#2E7D32", "status_text_color", "#FFFFFF",
            "delivery_interval", s(ord, "interval"), "icon_informer", null, "text_informer", null);
    }

    static JsonObject orderDetail(JsonObject ord) {
        JsonObject o = orderShort(ord);
        List<JsonObject> items = new ArrayList<>();
        int total = 0;
        for (JsonElement l : ord.getAsJsonArray("lines")) {
            JsonObject line = l.getAsJsonObject();
            // Built without a user, then the stored order-time prices and the image replace what
            // cartItem sets.
            JsonObject it = shop().cartItem(line.get("id").getAsLong(), i(line, "qty"), null);
            it.addProperty("price", (float) i(line, "price"));
            it.addProperty("old_price", (float) i(line, "old"));
            it.addProperty("image", "/img/p" + line.get("id").getAsLong() + ".png");
            it.addProperty("desc", s(shop().product(line.get("id").getAsLong()), "desc"));
            items.add(it);
            // The goods total without the fee or any bonuses.
            total += i(line, "price") * i(line, "qty");
        }
        o.add("items", j(items));
        o.addProperty("price_total", (float) total);
        o.addProperty("price_old", (float) i(ord, "old"));
        o.addProperty("price_discount", (float) (i(ord, "old") - total));
        o.addProperty("price_delivery", (float) i(ord, "fee"));
        // What the customer pays: the stored total with the fee, less any bonuses and miles.
        o.addProperty("price_pay", (float) i(ord, "total"));
        o.addProperty("price_currency", "RUB");
        o.addProperty("discount_points", (float) i(ord, "bonuses"));
        o.addProperty("discount_action", (float) (i(ord, "old") - total));
        o.addProperty("add_points", i(ord, "points"));
        o.addProperty("is_canceled", ord.get("is_canceled").getAsBoolean());
        o.addProperty("is_paid", false);
        o.addProperty("is_shipped", false);
        o.addProperty("can_cancel", canCancel(ord));
        o.addProperty("delivery_address", s(ord, "address"));
        o.add("payment", j(List.of(Catalog.list("payments").stream().filter(p -> i(p, "id") == i(ord, "payment")).map(p -> s(p, "name")).findFirst().orElse(""))));
        o.add("delivery", j(List.of(s(ord, "kind"))));
        // Only orders tied to a shop carry the pickup point.
        o.add("point", i(ord, "store") > 0 ? shop().store(shop().shops.get(i(ord, "store")), 0) : null);
        o.addProperty("feedback_phone", "+74950000000");
        o.add("new_messages", o("order_description", s(ord, "kind").equals("reserve") ? "Pay for the reservation in the shop" : "We will let you know when it is ready"));
        return o;
    }

    // ---- reviews, express booking ----

    static JsonObject reviews(List<JsonObject> all, StubServer.Req r) {
        String sort = r.p("sort", "new");
        // Sorts the passed list in place, highest first; "new" or any other value keeps the order
        // it came in.
        if (sort.equals("rating")) all.sort((a, b) -> i(b, "rating") - i(a, "rating"));
        if (sort.equals("useful")) all.sort((a, b) -> i(b, "likes") - i(a, "likes"));
        JsonObject out = Catalog.page(all, r.n("page", 1), r.n("limit", 10));
        // The page's "items" is renamed to "reviews".
        out.add("reviews", out.remove("items"));
        // Counts every review, not only those on the page.
        out.addProperty("total_reviews", all.size());
        out.addProperty("vote_count", all.size());
        String[] keys = {"one_stars", "two_stars", "three_stars", "four_stars", "five_stars"};
        JsonObject rv = new JsonObject();
        // n runs 0 to 4 for ratings 1 to 5; the rating is copied to a final local so the lambda
        // can use it.
        for (int n = 0; n < 5; n++) {
            int star = n + 1;
            rv.addProperty(keys[n], (int) all.stream().filter(x -> i(x, "rating") == star).count());
        }
        out.add("rating_value", rv);
        out.add("list_sort", j(List.of(o("code", "new", "title", "Newest"), o("code", "rating", "title", "Best rated"), o("code", "useful", "title", "Most useful"))));
        out.add("new_messages", o("empty_review_title", "No reviews yet", "empty_review_description", "Be the first to write one"));
        return out;
    }

    static JsonObject express(Shop.User u) {
        // Names the chosen shop only while a point is set, whether or not booking is enabled.
        return o("enabled", u.expressOn, "globalReservation", true, "new_messages",
            o("set_vinoteka", u.expressPoint > 0 ? "Showing stock of " + s(shop().shops.get(u.expressPoint), "name") : "Choose a shop to see its stock"));
    }
}
