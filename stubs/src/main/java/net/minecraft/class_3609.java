// Stand-in for Minecraft 1.20.1's FlowableFluid (class_3609).
package net.minecraft;

public class class_3609 extends class_3611 {
    public class_3609(String bucketId, boolean still) {
        super(bucketId, still);
    }
}
