/*
 * Gives each test one server world with the loader started once, when the class is first used and
 * before any instance builds its world. All helpers act on that world or on the registries. Tests
 * change state only by setting blocks, spawning players and ticking through this object.
 */
package ixbetra;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_7923;

import standin.Loader;

/** A server world of the stand-in host with the mod loaded, as the tests drive it. */
final class Fixture {
    static {
        Loader.start();
    }

    final class_3218 world = new class_3218();
    final class_2338 origin = new class_2338(0, 64, 0);

    static class_1799 stack(String id, int count) {
        // The id is looked up in field_41178 and the item it returns is wrapped with the given
        // count.
        return new class_1799(class_7923.field_41178.method_10223(new class_2960(id)), count);
    }

    @SuppressWarnings("unchecked")
    <T extends class_2586> T place(class_2248 block, class_2338 pos) {
        world.method_8652(pos, block.method_9564(), 3);
        // The cast is unchecked. A caller that expects the wrong entity class fails with
        // ClassCastException at its own assignment, not inside this method.
        return (T) world.method_8321(pos);
    }

    class_1657 player(class_1799 inHand) {
        class_1657 player = new class_1657(world);
        // The player stands at (0.5, 65, 2.5), one block above the origin's centre and two blocks
        // along z, with yaw 180. It is added to the world, so world ticks tick it too.
        player.method_5808(0.5, 65, 2.5, 180.0F, 0.0F);
        player.setStackInHand(class_1268.MAIN_HAND, inHand);
        world.method_8649(player);
        return player;
    }

    static class_3965 hit(class_2338 pos, class_2350 side) {
        return new class_3965(class_239.class_240.field_1332, pos, side);
    }

    void tick(int times) {
        for (int i = 0; i < times; i++) {
            world.tick();
        }
    }
}
