// Stand-in for the app's backend, for the start command and tests only.
package backend;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * An app user: created by socialLogin for a device, or seeded from data.json's "fans" (those have
 * no device and can only appear in ranks). Requests are handled on one server thread; accessors
 * are volatile or synchronized so that tests on another thread see current values.
 */
public final class User {
    private final int id;
    private final String deviceId;
    private final int loginType;

    private volatile String nickname;
    private volatile String avatar;
    private volatile int gender;
    private volatile int role;
    private volatile String countryCode;
    private volatile int level;
    private volatile int experience;
    private volatile int diamonds;
    private volatile int freeSeconds;
    private volatile int freeCards;
    private volatile boolean vip;
    private volatile String favouriteLanguage;

    private final Set<Integer> likedHosts = new LinkedHashSet<>();
    private final Set<Integer> unlockedAlbums = new LinkedHashSet<>();
    private final List<Integer> greetedHosts = new ArrayList<>();
    private final Map<Period, Long> recharge = new EnumMap<>(Period.class);

    User(int id, String deviceId, int loginType, String nickname, String avatar, int gender,
            String countryCode) {
        this.id = id;
        this.deviceId = deviceId;
        this.loginType = loginType;
        this.nickname = nickname;
        this.avatar = avatar;
        this.gender = gender;
        this.countryCode = countryCode;
        for (Period p : Period.values()) {
            recharge.put(p, 0L);
        }
    }

    public int id() { return id; }
    /** The device_id the user signed up from, or null for a seeded fan. */
    public String deviceId() { return deviceId; }
    /** The type_id sent at sign-up (3 = visitor). */
    public int loginType() { return loginType; }

    public String nickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String avatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public int gender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
    /** 0 for an ordinary user. */
    public int role() { return role; }
    public void setRole(int role) { this.role = role; }
    public String countryCode() { return countryCode; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    public int level() { return level; }
    public void setLevel(int level) { this.level = level; }
    /** Experience points toward the next level (the level page's progress). */
    public int experience() { return experience; }
    public void setExperience(int experience) { this.experience = experience; }

    /** Coin balance (the app calls it diamonds). */
    public int diamonds() { return diamonds; }
    public void setDiamonds(int diamonds) { this.diamonds = diamonds; }
    public int freeSeconds() { return freeSeconds; }
    public void setFreeSeconds(int freeSeconds) { this.freeSeconds = freeSeconds; }
    public int freeCards() { return freeCards; }
    public void setFreeCards(int freeCards) { this.freeCards = freeCards; }
    /** Whether the user holds VIP (bought with a VIP product). */
    public boolean vip() { return vip; }
    void setVip(boolean vip) { this.vip = vip; }

    /** Language code chosen through /v1/user/language/set (or at login), or null. */
    public String favouriteLanguage() { return favouriteLanguage; }
    public void setFavouriteLanguage(String code) { this.favouriteLanguage = code; }

    public synchronized boolean likes(int hostId) {
        return likedHosts.contains(hostId);
    }

    /** Flips the like on a host and returns the new state. */
    synchronized boolean toggleLike(int hostId) {
        if (likedHosts.remove(hostId)) {
            return false;
        }
        likedHosts.add(hostId);
        return true;
    }

    public synchronized Set<Integer> likedHosts() {
        return new LinkedHashSet<>(likedHosts);
    }

    /** Whether the user has paid to unlock the host's locked album. */
    public synchronized boolean hasUnlockedAlbum(int hostId) {
        return unlockedAlbums.contains(hostId);
    }

    synchronized void unlockAlbum(int hostId) {
        unlockedAlbums.add(hostId);
    }

    /** Host ids this user has said hi to, in the order of the greetings (repeats kept). */
    public synchronized List<Integer> greetedHosts() {
        return new ArrayList<>(greetedHosts);
    }

    synchronized void recordGreeting(int hostId) {
        greetedHosts.add(hostId);
    }

    public synchronized boolean hasGreeted(int hostId) {
        return greetedHosts.contains(hostId);
    }

    private final List<java.time.LocalDate> checkInDays = new ArrayList<>();

    /** The days the user checked in (daily sign-in), in order. */
    public synchronized List<java.time.LocalDate> checkInDays() {
        return new ArrayList<>(checkInDays);
    }

    synchronized void addCheckInDay(java.time.LocalDate day) {
        checkInDays.add(day);
    }

    public synchronized long recharge(Period period) {
        return recharge.get(period);
    }

    /** Adds to the recharge recorded for one period; the charge rank orders users by it. */
    public synchronized void addRecharge(Period period, long amount) {
        recharge.put(period, recharge.get(period) + amount);
    }
}
