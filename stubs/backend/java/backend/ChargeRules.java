// Stand-in for the app's backend, for the start command and tests only.
package backend;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

/**
 * The server's charge decisions: which code refuses a user's action, from the user's state (paid
 * before or not: {@link StoreState#hasPaidOrder}; VIP or not; balance; one-time offers made). The
 * codes are the app's (StringExt.parseChargeCode, IGiftServiceImpl, ProgramPresenter). One rule a
 * code:
 * <ul>
 * <li>a call (invite, accept) or a program ordered in a call that the balance cannot pay: 8301
 *     (new-user offer) for a user who never paid and has no coins, 8101 (coin charge) for one who
 *     never paid and has some, 8204 (insufficient balance, coins) for one who paid before;</li>
 * <li>a gift the balance cannot pay: 6020 (non-paying user) for a user who never paid and has no
 *     coins, 6003 (coin charge) otherwise; a program ordered outside a call: 6003;</li>
 * <li>an action reserved for VIPs (the likes-me list's unlock, adding a friend from the chat):
 *     a VIP passes, a user who never paid gets 8002 (first-charge VIP), one who paid before 8001
 *     (VIP charge);</li>
 * <li>"No, thanks" on the insufficient-balance dialog: the first makes the one-time coin offer
 *     (8402), the next the one-time VIP offer (8401) to a non-VIP; after that it answers 999 (the
 *     dialog closes).</li>
 * </ul>
 */
final class ChargeRules {
    static final String NEW_USER = "8301";
    static final String COIN_CHARGE = "8101";
    static final String INSUFFICIENT_COINS = "8204";
    static final String NON_PAYING = "6020";
    static final String NEED_COINS = "6003";
    static final String FIRST_CHARGE_VIP = "8002";
    static final String VIP_CHARGE = "8001";
    static final String ONE_TIME_COINS = "8402";
    static final String ONE_TIME_VIP = "8401";
    static final String CLOSE = "999";

    /** Where a charge is asked: the codes its caller in the app reads. */
    enum Kind { CALL, GIFT, ORDER }

    private final StoreState store;
    /** Per user id: the one-time offers made after "No, thanks". */
    private final Map<Integer, Integer> offersMade = new HashMap<>();

    ChargeRules(StoreState store) {
        this.store = store;
    }

    void addTo(Map<String, Endpoint> routes) {
        routes.put("/v1/user/card/no_thank", Endpoint.signedIn(this::noThanks));
        routes.put("/v1/user/view/pay", Endpoint.signedIn(r -> vipOnly(r.user())));
        routes.put("/v1/user/add_friends", Endpoint.signedIn(r -> vipOnly(r.user())));
    }

    /** Refuses an action of kind that costs price coins when the user's balance cannot pay it. */
    void coins(User u, int price, Kind kind) {
        if (u.diamonds() >= price) {
            return;
        }
        boolean paid = store.hasPaidOrder(u);
        boolean empty = u.diamonds() == 0;
        String code = switch (kind) {
            case CALL -> paid ? INSUFFICIENT_COINS : empty ? NEW_USER : COIN_CHARGE;
            case GIFT -> !paid && empty ? NON_PAYING : NEED_COINS;
            case ORDER -> NEED_COINS;
        };
        throw new ApiException(code, "insufficient balance");
    }

    /** Answers nothing to a VIP; refuses anyone else. */
    private JsonElement vipOnly(User u) {
        if (!u.vip()) {
            throw new ApiException(store.hasPaidOrder(u) ? VIP_CHARGE : FIRST_CHARGE_VIP, "for VIPs only");
        }
        return null;
    }

    /** "No, thanks": always refused, with the next one-time offer or the code that closes the dialog. */
    private synchronized JsonElement noThanks(ApiRequest r) {
        User u = r.user();
        int made = offersMade.getOrDefault(u.id(), 0);
        String code = made == 0 ? ONE_TIME_COINS : made == 1 && !u.vip() ? ONE_TIME_VIP : CLOSE;
        if (!code.equals(CLOSE)) {
            offersMade.put(u.id(), made + 1);
        }
        throw new ApiException(code, "no thanks");
    }
}
