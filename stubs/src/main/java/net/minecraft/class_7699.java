// Stand-in for Minecraft 1.20.1's FeatureSet (class_7699): the feature flags content needs.
package net.minecraft;

import java.util.Set;

public record class_7699(Set<String> flags) {
}
