/** Minecraft's registry. */
package net.minecraft;
public class class_2378 {
    public static final class_2378 field_11146 = new class_2378();
    /**
     * Reads the block's own id; Minecraft's registry looks ids up instead.
     */
    public String method_10221(class_2248 block) { return block.id(); }
}
