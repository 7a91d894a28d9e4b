// Stand-in for Minecraft 1.20.1's Fluid (class_3611): still or flowing, with the id of its
// bucket item if it has one.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_3611 {
    @Nullable private final String bucketId;
    private final boolean still;
    private final class_3610 defaultState = new class_3610(this);

    public class_3611(@Nullable String bucketId, boolean still) {
        this.bucketId = bucketId;
        this.still = still;
    }

    public class_1792 method_15774() {
        return bucketId == null ? class_1802.field_8162 : class_7923.field_41178.method_10223(new class_2960(bucketId));
    }

    public boolean isStill() {
        return still;
    }

    public class_3610 getDefaultState() {
        return defaultState;
    }
}
