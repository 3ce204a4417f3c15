// Stand-in for Minecraft 1.20.1's AdvancementProgress (not the game's code): criteria and when each was obtained.
package net.minecraft.advancements;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class AdvancementProgress {
    private final Map<String, Date> obtained = new LinkedHashMap<>();

    public AdvancementProgress() {
    }

    /** Adds a criterion, obtained at the given date, or not yet obtained when it is null. */
    public void criterion(String name, Date date) {
        obtained.put(name, date);
    }

    public boolean m_8193_() {
        return !obtained.isEmpty() && !obtained.containsValue(null);
    }

    public Date m_8221_() {
        return obtained.values().stream().filter(Objects::nonNull).min(Date::compareTo).orElse(null);
    }
}
