// Stand-in for the app's backend, for the start command and tests only.
package backend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The store's orders (StoreEndpoints): each is created unpaid and becomes paid only when a
 * purchase for it is verified; the coins of its product are then added to the buyer's balance
 * once.
 */
public final class StoreState {

    /** One order: its number, buyer, product, payment method (settle_style) and whether paid. */
    public static final class Order {
        private final String orderNo;
        private final int userId;
        private final int productId;
        private final int settleStyle;
        private volatile boolean paid;

        Order(String orderNo, int userId, int productId, int settleStyle) {
            this.orderNo = orderNo;
            this.userId = userId;
            this.productId = productId;
            this.settleStyle = settleStyle;
        }

        public String orderNo() { return orderNo; }
        public int userId() { return userId; }
        public int productId() { return productId; }
        public int settleStyle() { return settleStyle; }
        public boolean paid() { return paid; }
    }

    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Set<String> usedTokens = new HashSet<>();
    private int nextOrder = 1;

    synchronized Order create(User user, int productId, int settleStyle) {
        String no = (settleStyle == 1 ? "G" : "W") + System.currentTimeMillis() % 100000000L + "-" + nextOrder++;
        Order order = new Order(no, user.id(), productId, settleStyle);
        orders.put(no, order);
        return order;
    }

    public synchronized Order order(String orderNo) {
        return orders.get(orderNo);
    }

    /** The orders of one user, oldest first. */
    public synchronized List<Order> orders(User user) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.userId == user.id()) {
                out.add(o);
            }
        }
        return out;
    }

    public synchronized boolean hasPaidOrder(User user) {
        for (Order o : orders.values()) {
            if (o.userId == user.id() && o.paid) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks the order paid with a purchase token used for no other order; credits the buyer
     * with coins. False when the token was already used.
     */
    synchronized boolean pay(Order order, String purchaseToken, User buyer, int coins) {
        if (order.paid) {
            return true;
        }
        if (!usedTokens.add(purchaseToken)) {
            return false;
        }
        order.paid = true;
        buyer.setDiamonds(buyer.diamonds() + coins);
        buyer.addRecharge(Period.WEEK, coins);
        buyer.addRecharge(Period.MONTH, coins);
        return true;
    }
}
