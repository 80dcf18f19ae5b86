// Stand-in for the app's backend, for the start command and tests only.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The store: product lists, payment methods, orders and their payment, and the web pay page.
 *
 * <p>Catalogue from data.json "store": "products" (each names the lists it is in, the last part
 * of /v1/payment/product/... or, for task/find, of /v1/payment/..., and the coins it gives) and
 * "payments". First-charge lists (newUser, task/find, newUserProductList) are offered until the
 * user's first paid order; then they answer no data.
 *
 * <p>Orders ({@link StoreState}): /v1/payment/pay creates one, unpaid. /v1/payment/query/google
 * pays it when the purchase JSON from Play names the order's product, the order number as its
 * profile id, the PURCHASED state and a token used for no other order; the product's coins are
 * then added to the balance. /v1/payment/query and /v1/payment/query/paytm answer NotPaid for an
 * unpaid order.
 *
 * <p>Web pay page: GET /web/h5/payment/transaction?token&payment&id&page_location (the app's
 * otherPayUrl) creates an unpaid order and answers an HTML page whose buttons report the order
 * through the app's JavaScript interface {@code Bak}: payFail while it is unpaid (no payment
 * provider stands behind this page), paySuccess once it is paid, payCancel for cancel.
 */
final class StoreEndpoints {
    /** Product type of the VIP products: a paid one makes its buyer a VIP. */
    private static final int VIP = 2;
    private static final String[] FIRST_CHARGE_LISTS = {"newUser", "task/find", "newUserProductList"};

    private final BackendState state;
    private final JsonArray products;
    private final JsonArray payments;

    StoreEndpoints(BackendState state) {
        this.state = state;
        JsonObject store = BackendState.readData().getAsJsonObject("store");
        products = store.getAsJsonArray("products");
        payments = store.getAsJsonArray("payments");
    }

    void addTo(Map<String, Endpoint> routes, HttpServer server) {
        for (String list : new String[] {"newUser", "CardPopup", "diamondStore", "task/find", "diamondWill",
                "diamondPopup", "vipStore", "vipWill", "vipPopup", "newUserProductList"}) {
            routes.put((list.contains("/") ? "/v1/payment/" : "/v1/payment/product/") + list,
                    Endpoint.signedIn(r -> productList(r, list)));
        }
        routes.put("/v1/payment/product/diamondPopupTimes", Endpoint.signedIn(this::popupShown));
        routes.put("/v1/payment/product/vipPopupTimes", Endpoint.signedIn(this::popupShown));
        routes.put("/v1/payment/product/ways", Endpoint.signedIn(this::ways));
        routes.put("/v1/payment/pay", Endpoint.signedIn(this::pay));
        routes.put("/v1/payment/query/google", Endpoint.signedIn(this::queryGoogle));
        routes.put("/v1/payment/query", Endpoint.signedIn(this::query));
        routes.put("/v1/payment/query/paytm", Endpoint.signedIn(this::query));
        server.createContext("/web/", this::page);
    }

    // ---- products --------------------------------------------------------------------------

    /**
     * ProductData {list}: the products of one list, as the app's Product reads them. A first-charge
     * list after the user's first paid order answers success with no data (nothing to offer).
     */
    private JsonElement productList(ApiRequest r, String list) {
        JsonArray out = new JsonArray();
        boolean firstCharge = false;
        for (String l : FIRST_CHARGE_LISTS) {
            firstCharge |= l.equals(list);
        }
        if (firstCharge && state.store().hasPaidOrder(r.user())) {
            return null;
        }
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            for (JsonElement l : p.getAsJsonArray("lists")) {
                if (l.getAsString().equals(list)) {
                    out.add(view(p, r));
                    break;
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("list", out);
        return o;
    }

    /** The app reports each charge popup shown; nothing depends on it here. */
    private JsonElement popupShown(ApiRequest r) {
        return JsonNull.INSTANCE;
    }

    /** ProductData {payment}: the payment methods. */
    private JsonElement ways(ApiRequest r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : payments) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("icon", r.imageUrl(p.get("icon").getAsString()));
            out.add(p);
        }
        JsonObject o = new JsonObject();
        o.add("payment", out);
        return o;
    }

    // ---- orders ----------------------------------------------------------------------------

    /** Body: payment (settle_style), id. PayOrderData {order_no, product, order_string}. */
    private JsonElement pay(ApiRequest r) {
        int settleStyle = r.requiredInteger("payment");
        JsonObject product = product(r.requiredInteger("id"));
        StoreState.Order order = state.store().create(r.user(), product.get("id").getAsInt(), settleStyle);
        JsonObject o = new JsonObject();
        o.addProperty("order_no", order.orderNo());
        o.add("product", view(product, r));
        // Paytm (2) and UPI (6) open a payment app with an upi:// link; the others need none.
        if (settleStyle == 2 || settleStyle == 6) {
            o.addProperty("order_string", "upi://pay?pa=standin@upi&pn=BakBak&tr=" + order.orderNo()
                    + "&am=" + product.get("goo_price").getAsString() + "&cu=USD");
        } else {
            o.add("order_string", JsonNull.INSTANCE);
        }
        return o;
    }

    /** Body: data (Play's purchase JSON), order_no. Pays the order when the purchase proves it. */
    private JsonElement queryGoogle(ApiRequest r) {
        StoreState.Order order = ownOrder(r);
        JsonObject purchase;
        try {
            purchase = JsonParser.parseString(r.string("data", "")).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw new ApiException("PayFail", "data is not a purchase");
        }
        JsonObject product = product(order.productId());
        if (!product.get("google").getAsString().equals(str(purchase, "productId"))) {
            throw new ApiException("PayFail", "the purchase is not of the order's product");
        }
        if (!order.orderNo().equals(str(purchase, "obfuscatedProfileId"))) {
            throw new ApiException("PayFail", "the purchase belongs to another order");
        }
        if (!purchase.has("purchaseState") || purchase.get("purchaseState").getAsInt() != 0) {
            throw new ApiException("PayFail", "the purchase is not completed");
        }
        String token = str(purchase, "purchaseToken");
        if (token.isEmpty() || !state.store().pay(order, token, r.user(), product.get("coins").getAsInt())) {
            throw new ApiException("PayFail", "the purchase token was already used");
        }
        if (product.get("type").getAsInt() == VIP) {
            r.user().setVip(true);
        }
        return payResult(order, product, r);
    }

    /** Body: order_no. PayResult of a paid order; NotPaid while it is unpaid. */
    private JsonElement query(ApiRequest r) {
        StoreState.Order order = ownOrder(r);
        if (!order.paid()) {
            throw new ApiException("NotPaid", "order " + order.orderNo() + " is not paid");
        }
        return payResult(order, product(order.productId()), r);
    }

    private StoreState.Order ownOrder(ApiRequest r) {
        StoreState.Order order = state.store().order(r.string("order_no", ""));
        if (order == null || order.userId() != r.user().id()) {
            throw new ApiException("NotFound", "no such order");
        }
        return order;
    }

    private JsonObject payResult(StoreState.Order order, JsonObject product, ApiRequest r) {
        JsonObject o = new JsonObject();
        JsonObject ord = new JsonObject();
        ord.addProperty("order_no", order.orderNo());
        ord.addProperty("payment", String.valueOf(order.settleStyle()));
        ord.addProperty("product_name", product.get("name").getAsString());
        o.add("order", ord);
        o.add("product", view(product, r));
        return o;
    }

    // ---- web pay page ----------------------------------------------------------------------

    private void page(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        int status = 200;
        String html;
        User user = state.userForToken(query.getOrDefault("token", ""));
        JsonObject product = null;
        try {
            product = product(Integer.parseInt(query.getOrDefault("id", "")));
        } catch (NumberFormatException | ApiException e) {
            // answered below
        }
        if (!path.endsWith("/h5/payment/transaction")) {
            status = 404;
            html = "<html><body><p>No such page</p></body></html>";
        } else if (user == null || product == null) {
            status = 400;
            html = "<html><body><p>Unknown user or product</p></body></html>";
        } else {
            int settleStyle;
            try {
                settleStyle = Integer.parseInt(query.getOrDefault("payment", "3"));
            } catch (NumberFormatException e) {
                settleStyle = 3;
            }
            StoreState.Order order = state.store().create(user, product.get("id").getAsInt(), settleStyle);
            html = payPage(order, product);
        }
        System.err.println("backend-stand-in: GET " + path + " -> page " + status);
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        } finally {
            exchange.close();
        }
    }

    /** The order's result JSON as the page embeds it and reports it. */
    static JsonObject pageResult(StoreState.Order order, JsonObject product) {
        JsonObject result = new JsonObject();
        result.addProperty("order_no", order.orderNo());
        result.addProperty("status", order.paid() ? "paid" : "unpaid");
        JsonObject data = new JsonObject();
        data.addProperty("product_type", product.get("type").getAsInt());
        data.addProperty("product_id", product.get("id").getAsInt());
        result.add("data", data);
        return result;
    }

    private static String payPage(StoreState.Order order, JsonObject product) {
        String name = escape(product.get("name").getAsString());
        String price = escape(product.get("display_unit").getAsString() + product.get("display_price").getAsString());
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>Pay</title></head><body>\n"
                + "<h3>" + name + "</h3>\n<p>" + price + "</p>\n<p>Order " + escape(order.orderNo()) + "</p>\n"
                + "<button id=\"pay\" onclick=\"pay()\">Pay " + price + "</button>\n"
                + "<button id=\"cancel\" onclick=\"cancel()\">Cancel</button>\n"
                + "<script>\n"
                + "var result = " + pageResult(order, product) + ";\n"
                + "function pay() {\n"
                + "  if (result.status == \"paid\") { Bak.paySuccess(result.order_no, JSON.stringify(result)); }\n"
                + "  else { Bak.payFail(result.order_no, JSON.stringify(result)); }\n"
                + "}\n"
                + "function cancel() { Bak.payCancel(result.order_no, JSON.stringify(result)); }\n"
                + "</script>\n</body></html>\n";
    }

    // ---- helpers ---------------------------------------------------------------------------

    private JsonObject product(int id) {
        for (JsonElement e : products) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiException("NotFound", "no product with id " + id);
    }

    /** The product as the app reads it: without the stand-in's own keys. */
    private static JsonObject view(JsonObject p, ApiRequest r) {
        JsonObject o = p.deepCopy();
        o.remove("lists");
        o.remove("coins");
        if (o.has("link_url") && !o.get("link_url").getAsString().isEmpty()) {
            o.addProperty("link_url", r.imageUrl(o.get("link_url").getAsString()));
        }
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            out.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
