/** Factions' player events. */
package io.icker.factions.api.events;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.*;
public class PlayerEvents {
    /**
     * A bare list here; Fabric API builds events through EventFactory, each with an invoker.
     */
    public static final Event<BreakBlock> BREAK_BLOCK = new Event<>();
    public interface BreakBlock { class_1269 onBreakBlock(class_1657 player, class_2338 pos, class_1937 world); }
}
