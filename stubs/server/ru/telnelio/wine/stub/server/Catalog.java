/*
 * Backend stand-in: catalogue, search, product card, home blocks, articles, promos, events, shops, cities and system
 * answers, all computed from shop.json and the in-memory state.
 */
package ru.telnelio.wine.stub.server;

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
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

/**
 * Answers the app's catalogue, content, event, shop and system requests. In routes() it registers
 * a handler for each method and path pattern with StubServer.on, and most handlers read shop() and
 * the request and build their reply with o. Product lists run through base (category, cashback,
 * search text, promo and code filters), then matches (the filter[slug] parameters), then order
 * (the sort code), then page. filters() repeats base and matches once per filter, leaving that
 * filter's own slug out, so its counts reflect the other chosen filters. productDetail, review and
 * event also mark what the given user liked, wrote or signed up for.
 */
final class Catalog {

    private Catalog() {
    }

    static Shop shop() {
        return StubServer.shop;
    }

    static JsonArray arr(String key) {
        return shop().data.getAsJsonArray(key);
    }

    static List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        arr(key).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    static JsonObject messages() {
        return shop().data.getAsJsonObject("messages");
    }

    static void routes() {
        // categories
        on("GET", "categories/list/", r -> List.of(shop().categories.values().stream()
            .filter(c -> !c.has("parent")).map(Catalog::category).collect(Collectors.toList())));
        on("GET", "categories/{}/", r -> shop().categories.values().stream()
            .filter(c -> i(c, "parent") == r.argLong(0)).map(Catalog::category).collect(Collectors.toList()));
        // product lists and filters
        on("GET", "products/", r -> products(r, null, ""));
        on("GET", "products/cashback/", r -> products(r, null, "cashback"));
        on("GET", "products/search/", r -> products(r, null, "search"));
        on("GET", "products/{}/", r -> products(r, (int) r.argLong(0), ""));
        on("GET", "filters/", r -> filters(r));
        on("GET", "search/suggests/", Catalog::suggests);
        // product card
        on("GET", "product/{}/", r -> productDetail(r.argLong(0), r.user));
        on("GET", "product/store/{}/", r -> {
            long id = shop().product(r.argLong(0)).get("id").getAsLong();
            return o("message", shop().stockTotal(id) > 0 ? null : "Out of stock in all shops",
                "store", shop().shops.values().stream().map(sh -> shop().store(sh, id)).collect(Collectors.toList()));
        });
        on("GET", "product/subscribe/{}/", r -> {
            r.member().stockSubscriptions.add(shop().product(r.argLong(0)).get("id").getAsLong());
            return null;
        });
        on("GET", "similar/{}/", r -> {
            long id = Long.parseLong(r.arg(0).replaceAll("\\D", "0"));
            JsonObject p = shop().product(id);
            int point = r.n("point_id", 0);
            return o("items", shop().products.values().stream()
                .filter(x -> i(x, "cat") == i(p, "cat") && x != p)
                .filter(x -> (point == 0 ? shop().stockTotal(x.get("id").getAsLong()) : shop().stockAt(x.get("id").getAsLong(), point))
                    >= r.n("quantity", 1))
                .map(Catalog::similar).collect(Collectors.toList()));
        });
        // home
        on("GET", "main_blocks/", r -> {
            JsonArray out = new JsonArray();
            int sort = 0;
            for (JsonObject b : list("home")) {
                JsonObject c = b.deepCopy();
                c.addProperty("sort", sort++);
                out.add(c);
            }
            return out;
        });
        on("GET", "main_categories/", r -> mainCategories());
        on("GET", "main_categories/{}/", r -> mainCategories());
        on("GET", "sampling/", r -> sampling());
        on("GET", "sampling/{}/", r -> sampling());
        on("GET", "banners/combo/", r -> list("banners").stream().map(b -> {
            JsonObject c = b.deepCopy();
            JsonObject pr = promo(i(b, "promo_id"));
            c.addProperty("date_from", pr.get("date_from").getAsLong());
            c.addProperty("date_to", pr.get("date_to").getAsLong());
            c.addProperty("percent", s(pr, "percent"));
            c.addProperty("back_image", s(pr, "back_image"));
            c.addProperty("white_text", true);
            return c;
        }).collect(Collectors.toList()));
        on("GET", "running_line/", r -> {
            JsonObject pr = list("promos").get(0);
            return o("text", s(pr, "name") + ": " + s(pr, "promo_text"), "image", s(pr, "image"), "deeplink", Shop.link("promo/" + i(pr, "promo_id")));
        });
        on("GET", "personal_offer/", r -> {
            JsonObject pr = list("promos").get(Math.floorMod(r.n("segment_id", 0), arr("promos").size()));
            return o("title", s(pr, "name"), "text", s(pr, "description"), "banner_text", s(pr, "percent"),
                "additional_text", s(pr, "full_rules"), "button_text", "Choose wine", "deeplink", Shop.link("promo/" + i(pr, "promo_id")),
                "image", s(pr, "image"), "background_image", s(pr, "back_image"));
        });
        on("GET", "events_banner/", r -> {
            JsonObject e = shop().events.values().iterator().next();
            return o("name", s(e, "name"), "text", s(e, "text") + " " + s(e, "date"), "image", s(e, "image"),
                "link", Shop.link("events/" + e.get("bitrix_id").getAsLong()), "link_type", "deeplink", "button_text", "Sign up",
                "button_color", "#7B1E3A", "button_text_color", "#FFFFFF", "name_color", "#000000", "text_color", "#333333");
        });
        on("GET", "main_products/{}/", r -> mainProducts((int) r.argLong(0), r.user));
        on("GET", "main_articles/", r -> shop().data.getAsJsonArray("articles").asList().stream()
            .map(e -> articleItem(e.getAsJsonObject())).collect(Collectors.toList()));
        on("POST", "link/", r -> {
            // the shop's web addresses that the app has a screen for become deep links, the rest open as web pages
            String link = r.p("link", "");
            String path = link.replaceFirst("^[a-z]+://[^/]+", "");
            String[][] map = {{"^/catalog/product/(\\d+)/?$", "product/$1"}, {"^/catalog/(\\d+)/?$", "products/$1"},
                {"^/promo/(\\d+)/?$", "promo/$1"}, {"^/events/(\\d+)/?$", "events/$1"}, {"^/articles/[^/]+/(\\w+)/?$", "article/$1"},
                {"^/cart/share/(\\w+)/?$", "cart/$1"}, {"^/cart/?$", "cart"}};
            for (String[] m : map) {
                if (path.matches(m[0])) return o("link", link, "deeplink", Shop.link(path.replaceFirst(m[0], m[1])));
            }
            return o("link", link, "deeplink", null);
        });
        // articles
        on("GET", "articles/", r -> {
            Map<String, List<JsonObject>> byCat = new LinkedHashMap<>();
            list("articles").forEach(a -> byCat.computeIfAbsent(s(a, "category"), k -> new ArrayList<>()).add(a));
            return byCat.entrySet().stream().map(en -> o("category_id", en.getKey(), "name", s(en.getValue().get(0), "category_name"),
                "deeplink", Shop.link("articles/" + en.getKey()),
                "items", en.getValue().stream().map(Catalog::articleItem).collect(Collectors.toList()))).collect(Collectors.toList());
        });
        on("GET", "articles/{}/", r -> {
            List<JsonObject> all = list("articles").stream().filter(a -> s(a, "category").equals(r.arg(0))).collect(Collectors.toList());
            if (all.isEmpty()) throw fail("No such article category");
            JsonObject page = page(all.stream().map(Catalog::articleItem).collect(Collectors.toList()), r.n("page", 1), r.n("limit", 10));
            page.addProperty("id", r.arg(0));
            page.addProperty("name", s(all.get(0), "category_name"));
            return page;
        });
        on("GET", "article/{}/", r -> {
            JsonObject a = list("articles").stream().filter(x -> s(x, "id").equals(r.arg(0))).findFirst().orElseThrow(() -> fail("Article not found"));
            List<JsonObject> prods = new ArrayList<>();
            a.getAsJsonArray("products").forEach(id -> prods.add(shop().productApi(shop().product(id.getAsLong()), r.user)));
            return o("name", s(a, "name"), "date", s(a, "date"), "image", s(a, "image"), "list", List.of(
                o("header_block", articleItem(a)), o("html", s(a, "html"), "product", prods)));
        });
        // brands: a brand's products are those of its maker
        on("GET", "brands/", r -> list("brands").stream().map(b -> o("id", i(b, "id"), "name", s(b, "name"))).collect(Collectors.toList()));
        on("GET", "brands/{}/", r -> {
            JsonObject b = list("brands").stream().filter(x -> i(x, "id") == r.argLong(0)).findFirst().orElseThrow(() -> fail("Brand not found"));
            return o("id", i(b, "id"), "name", s(b, "name"), "description", s(b, "description"), "detail_picture", s(b, "image"),
                "preview_picture", s(b, "image"), "video_link", s(b, "video"), "product_list_link", "/v3/products/?filter[brand]=" + s(b, "name"));
        });
        // promos
        on("GET", "promo/{}/", r -> {
            JsonObject pr = promo((int) r.argLong(0)).deepCopy();
            pr.addProperty("link", Shop.link("products/1?filter[promo_sales][]=" + i(pr, "promo_id")));
            pr.addProperty("white_text", true);
            pr.addProperty("is_timer", true);
            return pr;
        });
        // events and tastings
        on("GET", "events/", r -> events(r, r.n("type", 0)));
        on("GET", "degustations/", r -> events(r, 1));
        on("GET", "events/{}/", r -> eventDetail(r.argLong(0), r.user));
        on("GET", "events_points/", r -> {
            int type = r.n("type", 0);
            List<JsonObject> shops = shop().shops.values().stream().filter(sh -> shop().events.values().stream()
                    .anyMatch(e -> i(e, "point") == i(sh, "point_id") && (type == 0 || i(e, "type") == type)))
                .map(sh -> shop().store(sh, 0)).collect(Collectors.toList());
            return o("shops", shops, "message", shops.isEmpty() ? "No events yet" : "");
        });
        // shops, cities, system
        on("GET", "shops/", r -> o("shops", shop().storesOfCity(r.p("city") == null ? null : r.n("city", 0)), "message", ""));
        on("GET", "shops/all/", r -> o("shops", shop().storesOfCity(null), "message", ""));
        on("GET", "shops/{}/", r -> {
            JsonObject sh = shop().shops.get((int) r.argLong(0));
            if (sh == null) throw fail("Shop not found");
            return o("shops", List.of(shop().store(sh, 0)), "message", "");
        });
        on("GET", "cities/", r -> arr("cities"));
        on("GET", "system/config/", r -> o("static_url", r.base, "telegram_chat_link", "tg://resolve?domain=shop_support", "whatsapp_chat_link", "https://wa.me/78000000000",
            "show_gf_recommendations", true, "sunflower_chat_enabled", true, "telegram_chat_enabled", true, "whatsapp_chat_enabled", true));
        on("GET", "system/device/", r -> {
            String code = r.header("X-Device-Code") != null ? r.header("X-Device-Code") : "dev" + r.user.id;
            if (!r.user.registered) shop().devices.put(code, r.user);
            return o("device", code);
        });
        on("GET", "system/log/", r -> o("info", "user " + r.user.id + (r.user.registered ? " signed in" : " guest")
            + ", cart lines " + r.user.cart.size() + ", orders " + r.user.orders.size()));
        on("GET", "system/gf_session/", r -> o("gf_session_id", "s" + r.user.token.substring(0, 12), "gf_authorization", r.user.token));
        on("GET", "initial_data/", r -> {
            JsonObject m = messages().deepCopy();
            m.addProperty("authorization_text", "Sign in to see your orders and bonuses");
            m.addProperty("no_notifications", "No notifications yet");
            return o("new_messages", m, "hint_for_search", shop().products.values().stream().limit(5).map(p -> s(p, "name")).collect(Collectors.toList()),
                "shields_data", List.of(o("shield_id", "sale", "shield_label", "Sale", "shield_color", "#D32F2F", "shield_text_color", "#FFFFFF",
                    "tooltip_text", "Discounted price", "tooltip_text_color", "#000000", "tooltip_button_text", "OK", "tooltip_button_text_color", "#7B1E3A")),
                "bottomsheet_data", List.of(), "banner_data", List.of(o("banner_id", "gift_in_cart", "title", "A gift box for orders from 5 000 RUB",
                    "title_color", "#7B1E3A", "banner_image", "/img/gift_bg.png", "deeplink", Shop.link("promo/2")),
                    o("banner_id", "growing_discount", "color_banner", "#F3E9EC", "cart_banner_title", "The more bottles, the bigger the discount")),
                "privacy_policy_url", r.base + "/privacy/",
                "loyalty_process_text", List.of("Show your card at the till", "Collect bonuses on every purchase"),
                "links", o("user_terms_url", r.base + "/terms/", "processing_policy_url", r.base + "/privacy/",
                    "consent_to_pd1_url", r.base + "/consent1/", "consent_to_pd2_url", r.base + "/consent2/"));
        });
        // recommendations and analytics
        on("POST", "ssapi/page/", Catalog::track);
        on("POST", "ssapi/event/", Catalog::track);
        on("POST", "ssapi/engagement/", Catalog::track);
        on("POST", "ssapi/choose/", r -> {
            r.raw = true;
            List<JsonObject> slots = shop().products.values().stream().filter(p -> !r.user.cart.containsKey(p.get("id").getAsLong()))
                .sorted(Comparator.comparing((JsonObject p) -> -p.get("rating").getAsFloat())).limit(6).map(p -> o("sku", "A" + p.get("id").getAsLong(),
                    "slotId", "s" + p.get("id").getAsLong(), "productData", o("bx_id", p.get("id").getAsLong(), "sku", "A" + p.get("id").getAsLong(),
                        "name", s(p, "name"), "image_url", "/img/p" + p.get("id").getAsLong() + ".png", "price", String.valueOf(i(p, "price")),
                        "old_price", String.valueOf(Shop.oldPrice(p)), "formatted_new_price", i(p, "price") + " RUB", "discount", Shop.diff(p) / 100.0,
                        "url", Shop.link("product/" + p.get("id").getAsLong()), "color", s(p, "color"), "country", s(p, "country"),
                        "manufacturer", s(p, "maker"), "sugar", s(p, "sugar"), "volume", s(p, "volume"), "year", String.valueOf(i(p, "year")),
                        "product_h1", s(p, "name"), "product_h2", s(p, "country"), "in_stock", shop().stockTotal(p.get("id").getAsLong()) > 0)))
                .collect(Collectors.toList());
            JsonObject out = StubServer.envelope(null, null, null);
            out.add("choices", j(List.of(o("id", "recs", "name", "Recommended", "type", "products", "decisionId", "d" + r.user.id,
                "variations", List.of(o("id", "v1", "name", "default", "payload", o("type", "json",
                    "data", o("custom", o("title", "You may like", "title_for_empty_cart", "Start with these", "variation", "v1"), "slots", slots))))))));
            return out;
        });
    }

    static Object track(StubServer.Req r) {
        JsonObject o = new JsonObject();
        r.params.forEach((k, v) -> o.addProperty(k, String.join(",", v)));
        shop().analytics.add(o);
        return null;
    }

    // ---- categories and home ----

    static JsonObject category(JsonObject c) {
        int id = i(c, "id");
        boolean sub = shop().categories.values().stream().anyMatch(x -> i(x, "parent") == id);
        return o("category_id", id, "name", s(c, "name"), "deeplink", Shop.link((sub ? "categories/" : "products/") + id), "image", "/img/cat" + id + ".png",
            "sub_cat", sub, "from_front_image_flag", false, "background_color", c.has("color") ? s(c, "color") : "#F5F5F5",
            "text_color", c.has("color") ? "#FFFFFF" : "#000000", "long_block", !c.has("parent") && id == 1, "background_image", null);
    }

    static List<JsonObject> mainCategories() {
        return shop().categories.values().stream().filter(c -> !c.has("parent")).map(c -> o("id", i(c, "id"), "name", s(c, "name"),
            "icoSvg", "/img/cat" + i(c, "id") + ".svg", "icoPdf", null, "background_color", s(c, "color"),
            "background_tap_color", "#CCCCCC", "deeplink", Shop.link("categories/" + i(c, "id")))).collect(Collectors.toList());
    }

    static List<JsonObject> sampling() {
        return list("promos").stream().map(p -> o("id", i(p, "promo_id"), "name", s(p, "name"), "icoSvg", null,
            "image", s(p, "image"), "deeplink", Shop.link("promo/" + i(p, "promo_id")))).collect(Collectors.toList());
    }

    static JsonObject mainProducts(int cat, Shop.User u) {
        JsonObject c = shop().categories.get(cat);
        List<JsonObject> tabs = shop().categories.values().stream().filter(x -> c == null ? !x.has("parent") : i(x, "parent") == cat || x == c)
            .map(x -> o("category_id", i(x, "id"), "name", s(x, "name"), "deeplink", Shop.link("products/" + i(x, "id")),
                "items", inCategory(i(x, "id")).stream().map(p -> {
                    JsonObject a = shop().productApi(p, u);
                    a.addProperty("volume", s(p, "volume").isEmpty() ? 0f : Float.parseFloat(s(p, "volume")));
                    a.addProperty("reserved", a.get("canReserved").getAsBoolean());
                    a.addProperty("discount_online", false);
                    return a;
                }).collect(Collectors.toList())))
            .filter(t -> t.getAsJsonArray("items").size() > 0).collect(Collectors.toList());
        return o("name", c == null ? "Popular" : s(c, "name"), "deeplink", Shop.link("products/" + cat), "tabs", tabs);
    }

    static JsonObject articleItem(JsonObject a) {
        return o("name", s(a, "name"), "date", s(a, "date"), "image", s(a, "image"), "link", Shop.link("article/" + s(a, "id")));
    }

    static JsonObject promo(int id) {
        return list("promos").stream().filter(p -> i(p, "promo_id") == id).findFirst().orElseThrow(() -> fail("Promotion not found"));
    }

    // ---- product lists ----

    static List<JsonObject> inCategory(int cat) {
        return shop().products.values().stream().filter(p -> {
            JsonObject c = shop().categories.get(i(p, "cat"));
            return i(p, "cat") == cat || c != null && i(c, "parent") == cat;
        }).collect(Collectors.toList());
    }

    /** The products of a category (or all) that match the search text, before the filters. */
    static List<JsonObject> base(StubServer.Req r, Integer cat, String mode) {
        Integer c = cat != null ? cat : r.p("categoryId") != null ? Integer.valueOf(r.n("categoryId", 0)) : null;
        List<JsonObject> out = c == null ? new ArrayList<>(shop().products.values()) : inCategory(c);
        if (mode.equals("cashback")) out.removeIf(p -> i(p, "points") <= 0);
        String q = r.p("q");
        if (q != null) {
            String t = q.toLowerCase(Locale.ROOT).trim();
            out.removeIf(p -> !(s(p, "name") + " " + s(p, "maker") + " " + s(p, "country") + " " + s(p, "region") + " "
                + s(p, "grape") + " " + shop().section(p)).toLowerCase(Locale.ROOT).contains(t));
        }
        // a promo card's list asks for its products with promo=<id>
        if (r.p("promo") != null) out.removeIf(p -> shop().promosOf(p).stream().noneMatch(pr -> s(pr, "promo_id").equals(r.p("promo"))));
        for (String[] f : new String[][]{{"barcode", "barcode"}, {"pdf417", "barcode"}, {"brand", "maker"}}) {
            String v = r.p("filter[" + f[0] + "]");
            if (v != null) out.removeIf(p -> !s(p, f[1]).equalsIgnoreCase(v.trim()));
        }
        return out;
    }

    static String field(JsonObject p, String slug) {
        return slug.equals("promo_sales") ? p.getAsJsonArray("promos").toString() : s(p, slug);
    }

    /** Applies the filter[slug] parameters of the query, leaving out the one named skip. */
    static boolean matches(StubServer.Req r, JsonObject p, String skip) {
        for (JsonObject f : list("filters")) {
            String slug = s(f, "slug");
            if (slug.equals(skip)) continue;
            List<String> v = r.all("filter[" + slug + "]");
            if (v.isEmpty()) continue;
            switch (s(f, "type")) {
                case "check" -> {
                    if (v.get(0).equals("true") || v.get(0).equals("1")) {
                        if (slug.equals("sale") && i(p, "old") <= i(p, "price")) return false;
                    }
                }
                case "multi_list" -> {
                    // origin: countries, each with its regions (filter[region]) under it
                    if (v.stream().noneMatch(x -> x.equalsIgnoreCase(s(p, "country")))) return false;
                    List<String> regions = r.all("filter[region]");
                    if (!regions.isEmpty() && regions.stream().noneMatch(x -> x.equalsIgnoreCase(s(p, "region")))) return false;
                }
                case "range", "range_combo" -> {
                    String[] mm = v.get(0).split("-", -1);
                    double x = p.get(slug).getAsDouble();
                    if (!mm[0].isBlank() && x < Double.parseDouble(mm[0].trim())) return false;
                    if (mm.length > 1 && !mm[1].isBlank() && x > Double.parseDouble(mm[1].trim())) return false;
                }
                default -> {
                    if (slug.equals("promo_sales")) {
                        if (v.stream().noneMatch(id -> p.getAsJsonArray("promos").toString().matches(".*\\b" + id + "\\b.*"))) return false;
                    } else if (v.stream().noneMatch(x -> x.equalsIgnoreCase(s(p, slug)))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    static List<JsonObject> select(StubServer.Req r, Integer cat, String mode) {
        List<JsonObject> out = base(r, cat, mode);
        out.removeIf(p -> !matches(r, p, null));
        out.sort(order(r.p("sort", "popular")));
        return out;
    }

    /** The order a sort code of shop.json "sorts" stands for. */
    static Comparator<JsonObject> order(String code) {
        return switch (code) {
            case "price_asc" -> Comparator.comparingInt(p -> i(p, "price"));
            case "price_desc" -> Comparator.comparingInt(p -> -i(p, "price"));
            case "rating" -> Comparator.comparingDouble(p -> -p.get("rating").getAsDouble());
            case "new" -> Comparator.comparingInt(p -> -i(p, "year"));
            default -> Comparator.comparingInt(p -> -i(p, "votes"));
        };
    }

    static JsonObject page(List<?> all, int page, int limit) {
        int pages = Math.max(1, (all.size() + limit - 1) / Math.max(1, limit));
        int from = Math.min(all.size(), (Math.max(page, 1) - 1) * limit);
        return o("items", all.subList(from, Math.min(all.size(), from + limit)), "page", page, "page_limit", limit,
            "total_pages", pages, "total_products", all.size(), "allCount", all.size());
    }

    static JsonObject products(StubServer.Req r, Integer cat, String mode) {
        if (cat != null && !shop().categories.containsKey(cat)) throw fail("Category not found");
        List<JsonObject> found = select(r, cat, mode);
        JsonObject out = page(found.stream().map(p -> shop().productApi(p, r.user)).collect(Collectors.toList()), r.n("page", 1), r.n("limit", 20));
        JsonObject c = cat == null ? null : shop().categories.get(cat);
        String title = c != null ? s(c, "name") : mode.equals("cashback") ? "Cashback" : r.p("q") != null ? "Search: " + r.p("q") : "Catalogue";
        out.addProperty("name", title);
        out.addProperty("screen_title", title);
        // the app opens this link instead of the list: a scanned code that finds one product goes straight to it,
        // and a search that names a category exactly is sent on to that category's list
        String code = r.p("filter[barcode]") != null ? r.p("filter[barcode]") : r.p("filter[pdf417]");
        JsonObject named = r.p("q") != null ? shop().categories.values().stream()
            .filter(x -> s(x, "name").equalsIgnoreCase(r.p("q").trim())).findFirst().orElse(null) : null;
        out.addProperty("deeplink", code != null ? found.size() == 1 ? Shop.link("product/" + i(found.get(0), "id")) : null
            : r.p("q") != null ? named == null ? null : Shop.link("products/" + i(named, "id"))
            : Shop.link(cat == null ? "categories" : "products/" + cat));
        out.add("filters", new JsonArray());
        out.add("list_sort", arr("sorts"));
        JsonObject m = messages().deepCopy();
        m.addProperty("search_title", "Nothing found");
        m.addProperty("search_text", "Try another word or fewer filters");
        out.add("new_messages", m);
        out.addProperty("mindbox_event", mode.equals("search") ? "search:" + r.p("q", "") : null);
        return out;
    }

    static JsonObject filters(StubServer.Req r) {
        JsonObject out = products(r, null, r.p("q") != null ? "search" : "");
        out.add("items", new JsonArray());
        JsonArray fs = new JsonArray();
        for (JsonObject f : list("filters")) {
            String slug = s(f, "slug");
            // counts of each value among the products that match every other filter
            List<JsonObject> pool = base(r, null, "");
            pool.removeIf(p -> !matches(r, p, slug));
            JsonObject o = f.deepCopy();
            o.addProperty("fast_title", s(f, "title"));
            o.addProperty("is_fast_items", f.get("fast").getAsBoolean());
            o.addProperty("only_fast_filter", false);
            o.addProperty("count", pool.size());
            switch (s(f, "type")) {
                case "list" -> {
                    Map<String, Integer> counts = new TreeMap<>();
                    Map<String, String> names = new TreeMap<>();
                    for (JsonObject p : pool) {
                        if (slug.equals("promo_sales")) {
                            for (JsonObject pr : shop().promosOf(p)) {
                                counts.merge(String.valueOf(i(pr, "promo_id")), 1, Integer::sum);
                                names.put(String.valueOf(i(pr, "promo_id")), s(pr, "name"));
                            }
                        } else if (!s(p, slug).isEmpty()) {
                            counts.merge(s(p, slug), 1, Integer::sum);
                            names.put(s(p, slug), s(p, slug).substring(0, 1).toUpperCase(Locale.ROOT) + s(p, slug).substring(1));
                        }
                    }
                    o.add("items", j(counts.entrySet().stream().map(e -> o("value", e.getKey(), "name", names.get(e.getKey()),
                        "count", e.getValue())).collect(Collectors.toList())));
                }
                case "multi_list" -> {
                    Map<String, Integer> countries = new TreeMap<>();
                    Map<String, Integer> regions = new TreeMap<>();
                    Map<String, String> countryOf = new TreeMap<>();
                    for (JsonObject p : pool) {
                        countries.merge(s(p, "country"), 1, Integer::sum);
                        if (s(p, "region").isEmpty()) continue;
                        regions.merge(s(p, "region"), 1, Integer::sum);
                        countryOf.put(s(p, "region"), s(p, "country"));
                    }
                    o.add("items", j(countries.entrySet().stream().map(e -> o("value", e.getKey(), "name", e.getKey(),
                        "count", e.getValue())).collect(Collectors.toList())));
                    o.add("sub_items", o("slug", "region", "inner_title", "Region", "items", regions.entrySet().stream()
                        .map(e -> o("value", e.getKey(), "name", e.getKey(), "binding", countryOf.get(e.getKey()), "count", e.getValue()))
                        .collect(Collectors.toList())));
                }
                case "range", "range_combo" -> {
                    double min = pool.stream().mapToDouble(p -> p.get(slug).getAsDouble()).filter(x -> x > 0).min().orElse(0);
                    double max = pool.stream().mapToDouble(p -> p.get(slug).getAsDouble()).max().orElse(0);
                    o.add("items", j(List.of(min, max)));
                    o.addProperty("low", min);
                    o.addProperty("hight", max);
                    o.addProperty("group", slug);
                    o.addProperty("group_main", true);
                    o.addProperty("max_symbols", 6);
                    o.addProperty("separator_thousand", slug.equals("price"));
                    o.addProperty("symbols_after_dot", 0);
                    o.addProperty("sort", 0);
                    if (!o.has("symbol")) o.addProperty("symbol", "");
                }
                default -> o.addProperty("count", (int) pool.stream().filter(p -> i(p, "old") > i(p, "price")).count());
            }
            fs.add(o);
        }
        out.add("filters", fs);
        return out;
    }

    static JsonObject similar(JsonObject p) {
        long id = p.get("id").getAsLong();
        return o("bitrix_id", id, "article", "A" + id, "year", String.valueOf(i(p, "year")), "volume", s(p, "volume"),
            "country", o("name", s(p, "country")), "type", s(p, "color"), "price", (double) i(p, "price"), "old_price", (double) Shop.oldPrice(p),
            "name", s(p, "name"), "picture", "/img/p" + id + ".png", "pack", 1, "discount", Shop.diff(p) / 100.0, "diff", (float) Shop.diff(p),
            "color", s(p, "color"), "volume_outsize", false);
    }

    static JsonObject suggests(StubServer.Req r) {
        String q = r.p("query", r.p("q", "")).toLowerCase(Locale.ROOT).trim();
        List<JsonObject> prods = q.isEmpty() ? List.of() : shop().products.values().stream()
            .filter(p -> (s(p, "name") + " " + s(p, "maker")).toLowerCase(Locale.ROOT).contains(q)).limit(5)
            .map(p -> o("id", p.get("id").getAsLong(), "name", s(p, "name"), "title", s(p, "name"),
                "link_url", Shop.link("product/" + p.get("id").getAsLong()), "image_url", "/img/p" + p.get("id").getAsLong() + ".png",
                "price", (double) i(p, "price"), "score", p.get("rating").getAsDouble())).collect(Collectors.toList());
        List<JsonObject> cats = q.isEmpty() ? List.of() : shop().categories.values().stream()
            .filter(c -> s(c, "name").toLowerCase(Locale.ROOT).contains(q))
            .map(c -> o("id", i(c, "id"), "name", s(c, "name"), "link_url", Shop.link("products/" + i(c, "id")), "direct", true)).collect(Collectors.toList());
        Map<String, Integer> words = new TreeMap<>();
        if (!q.isEmpty()) shop().products.values().forEach(p -> {
            for (String w : (s(p, "name") + " " + s(p, "country") + " " + s(p, "grape")).toLowerCase(Locale.ROOT).split("\\s+")) {
                if (w.startsWith(q)) words.merge(w, 1, Integer::sum);
            }
        });
        return o("query", q, "correction", "", "products", prods, "categories", cats,
            "sts", words.entrySet().stream().map(e -> o("st", e.getKey(), "amount", e.getValue())).collect(Collectors.toList()));
    }

    // ---- product card ----

    static JsonObject productDetail(long id, Shop.User u) {
        JsonObject p = shop().product(id);
        JsonObject o = shop().productApi(p, u);
        o.add("image", j(List.of("/img/p" + id + ".png", "/img/p" + id + "_2.png")));
        o.addProperty("url", "https://shop.example/catalog/product/" + id + "/");
        o.addProperty("deeplink", Shop.link("product/" + id));
        o.addProperty("description", s(p, "desc"));
        o.addProperty("detail_text", s(p, "desc"));
        o.addProperty("section_id", i(p, "cat"));
        o.addProperty("section_root", shop().section(shop().product(id)));
        o.addProperty("type", s(p, "color"));
        o.addProperty("gastronomy", s(p, "food"));
        o.addProperty("price", shop().price(p, u));
        o.add("sale", o.getAsJsonArray("sales").isEmpty() ? null : o.getAsJsonArray("sales").get(0));
        o.add("food", j(s(p, "food").isEmpty() ? List.of() : List.of(s(p, "food").split(",\\s*")).stream()
            .map(f -> o("name", f, "png", "/img/food.png", "link", Shop.link("products/search?search_query=" + f))).collect(Collectors.toList())));
        o.add("taste_characteristics", j(p.getAsJsonObject("taste").entrySet().stream()
            .map(e -> o("name", e.getKey(), "code", e.getKey(), "value", e.getValue().getAsInt())).collect(Collectors.toList())));
        List<JsonObject> ch = new ArrayList<>();
        for (String[] c : new String[][]{{"country", "Country"}, {"region", "Region"}, {"grape", "Grape"}, {"color", "Colour"},
            {"sugar", "Sweetness"}, {"volume", "Volume"}, {"year", "Vintage"}, {"maker", "Producer"}}) {
            String v = s(p, c[0]);
            if (v.isEmpty() || v.equals("0")) continue;
            String link = c[0].equals("country") || c[0].equals("grape") || c[0].equals("color") || c[0].equals("sugar")
                ? Shop.link("products/" + i(p, "cat") + "?filter[" + c[0] + "][]=" + v) : null;
            ch.add(o("id", c[0], "title", c[1], "value", v, "deeplink", link, "values", List.of(o("value", v, "deeplink", link))));
        }
        o.add("characteristics", j(ch));
        List<JsonObject> revs = reviewsOf(id, u);
        o.add("review", revs.isEmpty() ? null : revs.get(0));
        o.add("vintage", j(List.of()));
        o.add("composition", j(List.of()));
        List<JsonObject> delivery = new ArrayList<>(List.of(o("type", "pickup", "text", "Pickup today in " + shop().shops.values().stream()
            .filter(sh -> shop().stockAt(id, i(sh, "point_id")) > 0).count() + " shops"), o("type", "courier", "text", "Courier from tomorrow")));
        if (shop().stockTotal(id) > 0) delivery.add(o("type", "booking", "text", "Reserve in a shop"));
        o.add("delivery_block", j(delivery));
        o.add("review_flags", j(Map.of("gift", "Bought as a gift", "repeat", "Will buy again")));
        o.add("review_tags", j(Map.of("fruit", "Fruity", "oak", "Oaky", "fresh", "Fresh")));
        o.add("new_messages", messages());
        o.addProperty("text_review", "Share your impression");
        o.addProperty("fix_price", false);
        return o;
    }

    static List<JsonObject> reviewsOf(long product, Shop.User u) {
        return shop().reviews.stream().filter(r -> product == 0 || r.get("product").getAsLong() == product)
            .sorted(Comparator.comparingLong(r -> -r.get("timestamp").getAsLong())).map(r -> review(r, u)).collect(Collectors.toList());
    }

    static JsonObject review(JsonObject r, Shop.User u) {
        JsonObject o = r.deepCopy();
        int mine = u == null ? 0 : u.reactions.getOrDefault(i(r, "id"), 0);
        JsonObject p = shop().product(r.get("product").getAsLong());
        o.addProperty("hasUserLike", mine > 0);
        o.addProperty("hasUserDislike", mine < 0);
        o.addProperty("is_user_review", u != null && r.has("user") && i(r, "user") == u.id);
        o.addProperty("is_moderation", false);
        if (!o.has("expert")) o.addProperty("expert", false);
        o.add("offer", o("bitrix_id", p.get("id").getAsLong(), "name", s(p, "name"), "year", String.valueOf(i(p, "year")), "color", s(p, "color"),
            "sugar", s(p, "sugar"), "country_name", s(p, "country"), "volume", s(p, "volume"), "manufacturer", s(p, "maker"),
            "title", s(p, "name"), "subtitle", s(p, "country")));
        return o;
    }

    // ---- events ----

    static JsonObject event(JsonObject e, Shop.User u) {
        LocalDate d = LocalDate.parse(s(e, "date"));
        long id = e.get("bitrix_id").getAsLong();
        // the app tells a tasting by the name "degustation"
        return o("type", List.of("degustation", "course", "event").get(Math.max(0, i(e, "type") - 1) % 3), "bitrix_id", id, "name", s(e, "name"), "text", s(e, "text"), "price", s(e, "price"),
            "date", s(e, "date"), "date_num", d.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")), "day_of_week", d.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH),
            "date_for_title", d.getDayOfMonth() + " " + d.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH),
            "time", s(e, "time"), "time_end", s(e, "time_end"), "button_text", i(e, "places") > 0 ? "Sign up" : "No places left",
            "image", s(e, "image"), "background_image", s(e, "image"), "drink_shield", "", "isWrite", u != null && u.signedEvents.contains(id),
            "point", shop().store(shop().shops.get(i(e, "point")), 0), "link", Shop.link("events/" + id), "link_type", "deeplink");
    }

    static JsonObject events(StubServer.Req r, int type) {
        String date = r.p("filter[date]");
        List<String> points = r.all("filter[point]");
        // the "hall" check filter keeps the events held in a shop with a tasting hall
        boolean hall = !r.all("filter[hall]").isEmpty();
        List<JsonObject> all = shop().events.values().stream().filter(e -> type == 0 || i(e, "type") == type)
            .filter(e -> date == null || s(e, "date").equals(date)).filter(e -> points.isEmpty() || points.contains(String.valueOf(i(e, "point"))))
            .filter(e -> !hall || shop().shops.get(i(e, "point")).get("hall").getAsBoolean())
            .sorted(Comparator.comparing(e -> s(e, "date"))).collect(Collectors.toList());
        Map<String, List<JsonObject>> byMonth = new LinkedHashMap<>();
        shop().events.values().stream().filter(e -> type == 0 || i(e, "type") == type).sorted(Comparator.comparing(e -> s(e, "date")))
            .forEach(e -> byMonth.computeIfAbsent(s(e, "date").substring(0, 7), k -> new ArrayList<>()).add(e));
        List<JsonObject> dates = byMonth.entrySet().stream().map(en -> {
            Map<String, Integer> days = new TreeMap<>();
            en.getValue().forEach(e -> days.merge(s(e, "date"), 1, Integer::sum));
            return o("month", LocalDate.parse(en.getKey() + "-01").getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH),
                "days", days.entrySet().stream().map(d -> {
                    LocalDate ld = LocalDate.parse(d.getKey());
                    return o("number", String.valueOf(ld.getDayOfMonth()), "date_num", d.getKey(), "count", d.getValue(),
                        "day_of_week", ld.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH),
                        "selected", d.getKey().equals(date), "weekend", ld.getDayOfWeek().getValue() > 5);
                }).collect(Collectors.toList()));
        }).collect(Collectors.toList());
        // the app takes a page shorter than 30 events for the last one
        JsonObject paged = page(all.stream().map(e -> event(e, r.user)).collect(Collectors.toList()), r.n("page", 1), r.n("limit", 30));
        return o("events", paged.get("items"), "dates", dates, "new_messages", o("empty_courses", "No courses yet",
                "empty_welvetro", "No events yet", "empty_tasting_filters", "No tastings match the filters"),
            "filters", List.of(o("title", "Shop", "slug", "point", "type", "list", "show_search", false,
                "items", shop().shops.values().stream().map(sh -> o("name", s(sh, "name"), "value", String.valueOf(i(sh, "point_id")),
                    "count", (int) shop().events.values().stream().filter(e -> i(e, "point") == i(sh, "point_id")).count(),
                    "color", List.of(), "metro", sh.get("metro"))).collect(Collectors.toList())),
                o("title", "Tasting hall", "slug", "hall", "type", "check", "show_search", false, "items", List.of())),
            "banner", null, "hall_hint", o("title", "Tasting hall", "text", "Tastings in a hall of the shop: seats, glasses and a sommelier.", "image", "/img/hall.png"));
    }

    static JsonObject eventDetail(long id, Shop.User u) {
        JsonObject e = shop().events.get(id);
        if (e == null) throw fail("Event not found");
        JsonObject o = event(e, u);
        boolean signed = u != null && u.signedEvents.contains(id);
        o.addProperty("description", s(e, "text"));
        o.addProperty("show_button", !signed && i(e, "places") > 0);
        o.addProperty("button", signed ? "You are signed up" : i(e, "places") > 0 ? "Sign up" : "No places left");
        o.addProperty("event_status", signed ? "registered" : i(e, "places") > 0 ? "open" : "full");
        o.addProperty("show_calendar", signed);
        o.addProperty("yclients", false);
        o.addProperty("format_guests", "Up to " + i(e, "places") + " guests");
        List<JsonObject> wines = new ArrayList<>();
        e.getAsJsonArray("wines").forEach(w -> wines.add(shop().productApi(shop().product(w.getAsLong()), u)));
        o.add("wines", j(wines));
        o.add("more_photos", j(List.of(s(e, "image"))));
        o.add("faq", j(List.of(o("title", "How long does it last?", "text", s(e, "time") + " - " + s(e, "time_end")))));
        o.addProperty("age_limit_text", "18+");
        o.add("calvario", e.get("host"));
        return o;
    }
}
