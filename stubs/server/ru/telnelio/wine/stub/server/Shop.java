/*
 * Backend stand-in: the shop's in-memory state (catalogue, stock and the customers' accounts from shop.json, users, carts, orders) and the
 * JSON shapes of products and shops that many answers share.
 */
package ru.telnelio.wine.stub.server;

import static ru.telnelio.wine.stub.server.StubServer.i;
import static ru.telnelio.wine.stub.server.StubServer.o;
import static ru.telnelio.wine.stub.server.StubServer.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Shop {

    final JsonObject data;
    final Map<Long, JsonObject> products = new LinkedHashMap<>();
    final Map<Integer, JsonObject> shops = new LinkedHashMap<>();
    final Map<Integer, JsonObject> categories = new LinkedHashMap<>();
    final Map<Long, JsonObject> events = new LinkedHashMap<>();
    final List<JsonObject> reviews = new ArrayList<>();
    /** stock per product: shop id -> quantity */
    final Map<Long, Map<Integer, Integer>> stock = new HashMap<>();
    final Map<String, User> users = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    /** guests by device code (X-Device-Code) */
    final Map<String, User> devices = new HashMap<>();
    final Map<String, Map<Long, Integer>> shared = new HashMap<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final List<JsonObject> analytics = new ArrayList<>();
    int nextOrder = 100001;
    int nextId = 1000;

    Shop(JsonObject data) {
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            long id = p.get("id").getAsLong();
            products.put(id, p);
            Map<Integer, Integer> st = new HashMap<>();
            p.getAsJsonObject("stock").entrySet().forEach(en -> st.put(Integer.parseInt(en.getKey()), en.getValue().getAsInt()));
            stock.put(id, st);
        }
        for (JsonElement e : data.getAsJsonArray("shops")) shops.put(i(e.getAsJsonObject(), "point_id"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("categories")) categories.put(i(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("events")) events.put(e.getAsJsonObject().get("bitrix_id").getAsLong(), e.getAsJsonObject().deepCopy());
        for (JsonElement e : data.getAsJsonArray("reviews")) reviews.add(e.getAsJsonObject().deepCopy());
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            User u = guest();
            u.registered = true;
            u.phone = s(e.getAsJsonObject(), "phone");
            u.email = s(e.getAsJsonObject(), "email");
            u.password = s(e.getAsJsonObject(), "password");
            u.name = s(e.getAsJsonObject(), "name");
            if (e.getAsJsonObject().has("card")) u.card = s(e.getAsJsonObject(), "card");
            u.points = i(e.getAsJsonObject(), "points");
            u.deliveryAccess = s(e.getAsJsonObject(), "delivery_access").equals("true");
            if (e.getAsJsonObject().has("operations")) e.getAsJsonObject().getAsJsonArray("operations").forEach(op -> u.operations.add(op.getAsJsonObject().deepCopy()));
            if (e.getAsJsonObject().has("orders")) e.getAsJsonObject().getAsJsonArray("orders").forEach(ord -> u.orders.add(ord.getAsJsonObject().deepCopy()));
        }
    }

    // ---- users ----

    static final class User {
        final String token = UUID.randomUUID().toString().replace("-", "");
        final int id;
        boolean registered;
        String phone, email, password, name = "", lastName = "", birthday = "", gender = "", language = "ru", card, photo;
        int points;
        int expressPoint;
        boolean expressOn;
        /** the privileged (prive, staff) group: delivery_access in shop.json; ordinary customers are not in it */
        boolean deliveryAccess;
        String coupon;
        /** the channel the user picked for notifications: PUSH or SMS */
        String notificationType = "PUSH";
        /** cart: product id -> quantity, in the order added */
        final Map<Long, Integer> cart = new LinkedHashMap<>();
        final Set<Long> favorites = new LinkedHashSet<>();
        final Set<Long> stockSubscriptions = new LinkedHashSet<>();
        final List<JsonObject> orders = new ArrayList<>();
        final List<JsonObject> addresses = new ArrayList<>();
        final List<JsonObject> operations = new ArrayList<>();
        final Set<Long> signedEvents = new LinkedHashSet<>();
        final Map<String, Boolean> subscriptions = new LinkedHashMap<>(Map.of(
            "promo_subscribers", true, "longread_subscribers", false, "pl_subscribers", false));
        /** review id -> 1 like, -1 dislike */
        final Map<Integer, Integer> reactions = new HashMap<>();

        User(int id) {
            this.id = id;
        }
    }

    User session(String token) {
        return token == null ? null : users.get(token);
    }

    /** The guest of an install by its device code ("" before the app has one); a code whose guest has signed up gets a new guest. */
    User device(String code) {
        String key = code == null ? "" : code;
        User u = devices.get(key);
        if (u == null || u.registered) devices.put(key, u = guest());
        return u;
    }

    User guest() {
        User u = new User(nextId++);
        users.put(u.token, u);
        return u;
    }

    /** Phones are compared by their digits: the app sends them masked, "+7 (900) 123-45-67". */
    User byPhone(String phone) {
        String digits = phone.replaceAll("\\D", "");
        return users.values().stream().filter(u -> u.registered && u.phone != null && digits.equals(u.phone.replaceAll("\\D", ""))).findFirst().orElse(null);
    }

    User byEmail(String email) {
        return users.values().stream().filter(u -> u.registered && email.equalsIgnoreCase(String.valueOf(u.email))).findFirst().orElse(null);
    }

    /** Issues a sign-in code: a phone's last four digits, else four random digits; printed to the log either way. */
    String issueCode(String who) {
        String digits = who.replaceAll("\\D", "");
        String code = who.contains("@") || digits.length() < 4
            ? String.valueOf(1000 + (int) (Math.random() * 9000)) : digits.substring(digits.length() - 4);
        codes.put(who.toLowerCase(), code);
        System.out.println("[stub-server] code for " + who + ": " + code);
        return code;
    }

    boolean checkCode(String who, String code) {
        return code != null && code.equals(codes.get(who.toLowerCase()));
    }

    /** Signs the session's user into account a, moving the guest's cart and favourites over. */
    User join(User guest, User a) {
        if (guest != a) {
            guest.cart.forEach((k, v) -> a.cart.merge(k, v, Integer::sum));
            a.favorites.addAll(guest.favorites);
            guest.cart.clear();
        }
        return a;
    }

    /** An app deep link: the route (product, products, categories, promo, events, article...) is the authority. */
    static String link(String route) {
        return "simplewine://" + route;
    }

    // ---- catalogue ----

    JsonObject product(long id) {
        JsonObject p = products.get(id);
        if (p == null) throw StubServer.fail("Product not found");
        return p;
    }

    int stockAt(long id, int shop) {
        return stock.get(id).getOrDefault(shop, 0);
    }

    int stockTotal(long id) {
        return stock.get(id).values().stream().mapToInt(Integer::intValue).sum();
    }

    /** What a user can buy: the stock of the express-booking shop when one is on, else of all shops. */
    int available(long id, User u) {
        return u != null && u.expressOn && u.expressPoint > 0 ? stockAt(id, u.expressPoint) : stockTotal(id);
    }

    static int oldPrice(JsonObject p) {
        return Math.max(i(p, "old"), i(p, "price"));
    }

    static int diff(JsonObject p) {
        int old = oldPrice(p);
        return old == 0 ? 0 : Math.round(100f * (old - i(p, "price")) / old);
    }

    String section(JsonObject p) {
        JsonObject c = categories.get(i(p, "cat"));
        return c == null ? "" : s(c, "name");
    }

    List<JsonObject> promosOf(JsonObject p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : p.getAsJsonArray("promos")) {
            for (JsonElement pr : data.getAsJsonArray("promos")) {
                if (i(pr.getAsJsonObject(), "promo_id") == id.getAsInt()) out.add(pr.getAsJsonObject());
            }
        }
        return out;
    }

    /** A product in the list shape (ProductApi); the cart and checkout shapes add their keys to it. */
    JsonObject productApi(JsonObject p, User u) {
        long id = p.get("id").getAsLong();
        int avail = available(id, u);
        JsonArray sales = new JsonArray();
        for (JsonObject pr : promosOf(p)) {
            sales.add(o("promo_id", i(pr, "promo_id"), "name", s(pr, "name"), "shield_type", "sale",
                "deeplink", link("promo/" + i(pr, "promo_id")), "tooltip_text", s(pr, "promo_text"), "is_bottomsheet", false));
        }
        int inCart = u == null ? 0 : u.cart.getOrDefault(id, 0);
        return o("bitrix_id", id, "article", "A" + id, "name", s(p, "name"), "manufacturer", s(p, "maker"),
            "image", "/img/p" + id + ".png", "price", i(p, "price"), "old_price", oldPrice(p), "diff", diff(p), "pack", 1,
            "rating", p.get("rating").getAsFloat(), "vote_count", ratingCount(id), "year", i(p, "year"),
            "volume", s(p, "volume"), "country_name", s(p, "country"), "region", s(p, "region"),
            "sugar", s(p, "sugar"), "sugar_type", s(p, "sugar"), "color", s(p, "color"),
            "ratings", List.of(o("name", "Shop rating", "value", String.valueOf(p.get("rating").getAsFloat()), "type", "rating_simplewine")),
            "sale", i(p, "old") > i(p, "price"), "available", avail > 0, "canReserved", stockTotal(id) > 0, "set", false,
            "basket_quantity", inCart, "available_quantity", avail, "basket_item_id", inCart > 0 ? id : 0,
            "more_photo", List.of("/img/p" + id + "_2.png"), "sales", sales, "show_status_discount", diff(p) > 0,
            "is_non_alcoholic", p.has("nonalc"), "volume_outsize", false, "button_buy_text", "To cart",
            "item_add_points", i(p, "points"), "staticUnificator", "u" + id, "unificator", "u" + id,
            "item_type", "product", "fine_rare", i(p, "price") > 5000, "title", s(p, "name"),
            "subtitle", (s(p, "country") + " " + s(p, "volume")).trim(), "is_gift_for_promo", false,
            "section", section(p), "shields", diff(p) > 0 ? List.of("sale") : List.of());
    }

    int ratingCount(long id) {
        return i(product(id), "votes") + (int) reviews.stream().filter(r -> r.get("product").getAsLong() == id && r.has("user")).count();
    }

    /** A cart line (CartItemApi, also read as CheckOutItemApi and OrderDetailedItemApi). */
    JsonObject cartItem(long id, int qty, User u) {
        JsonObject p = product(id);
        JsonObject o = productApi(p, u);
        int price = price(p, u);
        o.addProperty("id", id);
        o.addProperty("quantity", qty);
        o.addProperty("price", price);
        o.addProperty("amount", price * qty);
        o.addProperty("total", price * qty);
        o.addProperty("price_with_discount", price);
        o.addProperty("points_by_item", i(p, "points") * qty);
        o.addProperty("picture", "/img/p" + id + ".png");
        o.addProperty("type", s(p, "color"));
        o.addProperty("country", s(p, "country"));
        o.addProperty("has_similar", true);
        o.addProperty("similar_deeplink", link("products/" + i(p, "cat")));
        o.addProperty("static_unificator", "u" + id);
        o.addProperty("fix_price", false);
        o.addProperty("is_growing_discount", p.has("growing"));
        o.addProperty("central_store_count", stockAt(id, 1));
        o.addProperty("link", link("product/" + id));
        o.addProperty("available", available(id, u) >= qty);
        o.addProperty("canReserved", stockTotal(id) >= qty);
        o.addProperty("is_comment", true);
        o.addProperty("favorite", u != null && u.favorites.contains(id));
        return o;
    }

    /** The growing discount on the wines marked "growing": 5% from two of their bottles in the cart, 10% from four, 15% from six. */
    int growingPercent(User u) {
        int bottles = u.cart.entrySet().stream().filter(e -> product(e.getKey()).has("growing")).mapToInt(Map.Entry::getValue).sum();
        return Math.min(bottles / 2, 3) * 5;
    }

    /** The price with the growing discount and the user's applied coupon, when the coupon's promo covers the product. */
    int price(JsonObject p, User u) {
        int price = i(p, "price");
        if (u != null && p.has("growing")) price = price * (100 - growingPercent(u)) / 100;
        if (u == null || u.coupon == null) return price;
        for (JsonObject pr : promosOf(p)) {
            if (s(pr, "promo_code").equalsIgnoreCase(u.coupon)) price = price * (100 - i(pr, "discount")) / 100;
        }
        return price;
    }

    JsonObject promoByCode(String code) {
        for (JsonElement e : data.getAsJsonArray("promos")) {
            if (s(e.getAsJsonObject(), "promo_code").equalsIgnoreCase(code)) return e.getAsJsonObject();
        }
        return null;
    }

    /** A shop (StoreApi); with a product, quantity is its stock there. */
    JsonObject store(JsonObject sh, long product) {
        JsonObject o = sh.deepCopy();
        int id = i(sh, "point_id");
        int qty = product > 0 ? stockAt(product, id) : 0;
        o.add("point_types", StubServer.j(List.of(1)));
        o.add("stock_types", StubServer.j(List.of("shop")));
        o.addProperty("text", s(sh, "business_hours"));
        o.addProperty("image", "/img/shop" + id + ".png");
        o.addProperty("deeplink", link("evrenix/" + id));
        o.addProperty("quantity", qty);
        o.addProperty("quantity_status", product <= 0 ? "" : qty > 5 ? "many" : qty > 0 ? "few" : "none");
        o.addProperty("shop_status", "open");
        o.addProperty("partner", false);
        return o;
    }

    List<JsonObject> storesOfCity(Integer city) {
        List<JsonObject> out = new ArrayList<>();
        shops.values().forEach(sh -> {
            if (city == null || city == 0 || i(sh, "city") == city) out.add(store(sh, 0));
        });
        return out;
    }
}
