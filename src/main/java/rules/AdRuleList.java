package rules;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad-removal rules the application loads at start: each rule names a view class or a view id
 * entry that is hidden wherever it shows.
 */
public final class AdRuleList {

    private static final AdRuleList INSTANCE = new AdRuleList();

    public final List<String> rules = new ArrayList<>();

    private AdRuleList() {
    }

    public static AdRuleList getInstance() {
        return INSTANCE;
    }

    public boolean matches(String name) {
        return name != null && rules.contains(name);
    }
}
