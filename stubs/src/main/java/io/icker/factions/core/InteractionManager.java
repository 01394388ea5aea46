/** Factions' claim protection; the whole world is one claim of the player named owner. */
package io.icker.factions.core;
import io.icker.factions.api.events.PlayerEvents;
import net.minecraft.*;
public class InteractionManager {
    public static void register() { PlayerEvents.BREAK_BLOCK.register(InteractionManager::checkPermissions); }
    public static class_1269 onUseBlock(class_1657 player, class_1937 world, class_1268 hand, class_3965 hitResult) {
        return checkPermissions(player, hitResult.method_17777(), world);
    }
    private static class_1269 checkPermissions(class_1657 player, class_2338 position, class_1937 world) {
        return player.name().equals("owner") ? class_1269.field_5811 : class_1269.field_5814;
    }
}
