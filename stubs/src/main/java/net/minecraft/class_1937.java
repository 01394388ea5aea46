/** Minecraft's world. */
package net.minecraft;
public class class_1937 extends java.util.HashMap<class_2338, class_2680> {
    /**
     * Unset positions give null here; Minecraft gives an air state.
     */
    public class_2680 method_8320(class_2338 pos) { return get(pos); }
}
