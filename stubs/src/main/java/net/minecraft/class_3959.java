// Stand-in for Minecraft 1.20.1's RaycastContext (class_3959): only its fluid handling is used.
package net.minecraft;

public class class_3959 {
    public enum class_242 {
        field_1345
    }
}
