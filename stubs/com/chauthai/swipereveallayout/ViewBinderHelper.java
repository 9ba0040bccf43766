// Stand-in for swipe-reveal-layout's state keeper (com.chauthai.swipereveallayout, not served): remembers which ids are open across recycled rows.
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the open ids and the layout last bound to each id, so a recycled row opens or closes to
 * match its id.
 */
public class ViewBinderHelper {
    private final Set<String> openIds = new HashSet<>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private boolean openOnlyOne;

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    public void bind(SwipeRevealLayout layout, String id) {
        String old = layout.getBoundId();
        if (old != null && layouts.get(old) == layout) layouts.remove(old);
        layout.bindTo(this, id);
        layouts.put(id, layout);
        if (openIds.contains(id)) layout.open(false);
        else layout.close(false);
    }

    public void openLayout(String id) {
        if (openOnlyOne) {
            for (String other : new HashSet<>(openIds)) {
                if (!other.equals(id)) closeLayout(other);
            }
        }
        openIds.add(id);
        SwipeRevealLayout layout = layouts.get(id);
        if (layout != null) layout.open(true);
    }

    public void closeLayout(String id) {
        openIds.remove(id);
        SwipeRevealLayout layout = layouts.get(id);
        if (layout != null) layout.close(true);
    }
}
