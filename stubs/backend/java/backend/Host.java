// Stand-in for the app's backend, for the start command and tests only.
package backend;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * A host (the app calls them anchors) loaded from data.json. Profile fields are fixed; the like
 * count and the recorded income change while the server runs. Requests are handled on one server
 * thread; the mutable fields are volatile or guarded so that tests on another thread see them.
 */
public final class Host {
    private final int id;
    private final String nickname;
    private final String avatar;
    private final int age;
    private final int gender;
    private final String country;
    private final String countryName;
    private final String city;
    private final String language;
    private final int price;
    private final List<String> photos;
    private final List<Integer> labelIds;
    private final String intro;
    private final String hiText;

    private volatile int online;
    private volatile boolean albumLocked;
    private volatile int likeCount;
    private final Map<Period, Long> income = new EnumMap<>(Period.class);

    Host(int id, String nickname, String avatar, int age, int gender, String country,
            String countryName, String city, String language, int online, int price, int likeCount,
            List<String> photos, List<Integer> labelIds, String intro, String hiText) {
        this.id = id;
        this.nickname = nickname;
        this.avatar = avatar;
        this.age = age;
        this.gender = gender;
        this.country = country;
        this.countryName = countryName;
        this.city = city;
        this.language = language;
        this.online = online;
        this.price = price;
        this.likeCount = likeCount;
        this.photos = List.copyOf(photos);
        this.labelIds = List.copyOf(labelIds);
        this.intro = intro;
        this.hiText = hiText;
        for (Period p : Period.values()) {
            income.put(p, 0L);
        }
    }

    public int id() { return id; }
    public String nickname() { return nickname; }
    /** Image path as written in data.json (relative paths are served under /img/). */
    public String avatar() { return avatar; }
    public int age() { return age; }
    public int gender() { return gender; }
    /** Two-letter country code, e.g. "IN". */
    public String country() { return country; }
    public String countryName() { return countryName; }
    public String city() { return city; }
    /** Language code, e.g. "hi"; matches a code in the language lists. */
    public String language() { return language; }
    public int price() { return price; }
    public List<String> photos() { return photos; }
    public List<Integer> labelIds() { return labelIds; }
    public String intro() { return intro; }
    public String hiText() { return hiText; }

    /** 0 offline, 1 online, 2 busy (the app's AnchorBean.online). */
    public int online() { return online; }
    public void setOnline(int online) { this.online = online; }

    /** Whether the album is locked until a user pays the config's album_price (data.json album_locked). */
    public boolean albumLocked() { return albumLocked; }
    void setAlbumLocked(boolean locked) { this.albumLocked = locked; }

    public int likeCount() { return likeCount; }
    public void setLikeCount(int likeCount) { this.likeCount = likeCount; }

    public synchronized long income(Period period) {
        return income.get(period);
    }

    /** Adds to the income recorded for one period; the income rank orders hosts by it. */
    public synchronized void addIncome(Period period, long amount) {
        income.put(period, income.get(period) + amount);
    }
}
