// Stand-in for Minecraft 1.20.1's Entity (class_1297): a type, a world, a position and facing,
// saved to NBT with the keys the game uses.
package net.minecraft;

import java.util.UUID;

import org.jetbrains.annotations.Nullable;

public class class_1297 {
    private final class_1299<?> type;
    protected final class_1937 world;
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private UUID uuid = UUID.randomUUID();
    private boolean sneaking;
    private boolean removed;
    @Nullable private String customName;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_37908() {
        return world;
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    /**
     * Every entity here gets a player's standing eye height of 1.62 above its feet, while the
     * game's eye height depends on the entity's type and pose.
     */
    public double getEyeY() {
        return y + 1.62D;
    }

    public float method_36454() {
        return yaw;
    }

    @Nullable
    public String getCustomName() {
        return customName;
    }

    public void setCustomName(@Nullable String customName) {
        this.customName = customName;
    }

    /** The unit vector the entity looks along: yaw 0 faces +z, pitch 90 straight down. */
    public class_243 getRotationVector() {
        double yawRadians = Math.toRadians(yaw);
        double pitchRadians = Math.toRadians(pitch);
        return new class_243(-Math.sin(yawRadians) * Math.cos(pitchRadians), -Math.sin(pitchRadians), Math.cos(yawRadians) * Math.cos(pitchRadians));
    }

    public class_2338 method_24515() {
        return class_2338.ofFloored(x, y, z);
    }

    public double method_5649(double x, double y, double z) {
        return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
    }

    public boolean method_5715() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public void method_31472() {
        removed = true;
        world.getEntities().remove(this);
    }

    public boolean isRemoved() {
        return removed;
    }

    public void tick() {
    }

    /**
     * Uses the game's key names, but Pos and Rotation are compounds of named doubles and UUID is a
     * string, where the game writes lists and an int array. Motion, FallDistance, OnGround and
     * PortalCooldown are fixed values here.
     */
    public class_2487 method_5647(class_2487 nbt) {
        nbt.method_10566("Pos", vector(x, y, z));
        nbt.method_10566("Motion", vector(0, 0, 0));
        class_2487 rotation = new class_2487();
        rotation.putDouble("yaw", yaw);
        rotation.putDouble("pitch", pitch);
        nbt.method_10566("Rotation", rotation);
        nbt.putDouble("FallDistance", 0);
        nbt.method_10556("OnGround", true);
        nbt.method_10569("PortalCooldown", 0);
        nbt.method_10582("UUID", uuid.toString());
        if (customName != null) {
            nbt.method_10582("CustomName", customName);
        }
        return nbt;
    }

    public void method_5651(class_2487 nbt) {
        if (nbt.method_10545("Pos")) {
            class_2487 pos = nbt.method_10562("Pos");
            method_5808(pos.getDouble("x"), pos.getDouble("y"), pos.getDouble("z"), yaw, pitch);
        }
        if (nbt.method_10545("Rotation")) {
            yaw = (float) nbt.method_10562("Rotation").getDouble("yaw");
            pitch = (float) nbt.method_10562("Rotation").getDouble("pitch");
        }
        if (nbt.method_10545("UUID")) {
            uuid = UUID.fromString(nbt.method_10558("UUID"));
        }
        customName = nbt.method_10545("CustomName") ? nbt.method_10558("CustomName") : null;
    }

    private static class_2487 vector(double x, double y, double z) {
        class_2487 vector = new class_2487();
        vector.putDouble("x", x);
        vector.putDouble("y", y);
        vector.putDouble("z", z);
        return vector;
    }
}
