/*
 * Lets blocks listed in the factions config skip the claim permission check. Using a block goes
 * through onUseBlock, which is cut short at its head for blocks in the usable list. Breaking goes
 * through a listener that replaces the first one register adds; it lets blocks in the breakable
 * list through and otherwise calls checkPermissions. Both checks read FactionsMod.CONFIG on every
 * event.
 */
package dev.louis.fpw.mixin;

import dev.louis.fpw.duck.FactionsConfigDuck;

import io.icker.factions.FactionsMod;
import io.icker.factions.api.events.PlayerEvents;
import io.icker.factions.core.InteractionManager;

import java.util.List;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Debug;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Debug(export = true)
@Mixin(value = InteractionManager.class, remap = false)
public abstract class InteractionManagerMixin {
    /**
     * Mixin binds this to InteractionManager's own private static checkPermissions, so the body
     * here is never run.
     */
    @Shadow
    private static class_1269 checkPermissions(class_1657 player, class_2338 position, class_1937 world) {
        return class_1269.field_5811;
    }

    /**
     * Runs before any other code in onUseBlock; setting a return value ends the method there, so
     * nothing after the head runs for exempted blocks.
     */
    @Inject(method = "onUseBlock", at=@At("HEAD"), cancellable = true, remap = false)
    private static void cancelPermissionCheckIfBlockIsExempted(class_1657 player, class_1937 world, class_1268 hand, class_3965 hitResult, CallbackInfoReturnable<class_1269> cir) {
        if (isExemptedForInteraction(world, hitResult.method_17777())) {
            cir.setReturnValue(class_1269.field_5811);
        }
    }

    //Replaces the first registered listener so whitelisted blocks skip the permission check when broken.
    @Redirect(method = "register", at = @At(value = "INVOKE", target = "Lnet/fabricmc/fabric/api/event/Event;register(Ljava/lang/Object;)V", ordinal = 0), remap = false)
    private static void changeBreakBlockEventListener(Event<PlayerEvents.BreakBlock> instance, Object o) {
        // The original listener o is dropped, not registered, so for blocks that are not exempt,
        // checkPermissions alone decides the result.
        instance.register((playerEntity, blockPos, world) -> {
            if (isExemptedForBreaking(world, blockPos)) {
                return class_1269.field_5811;
            }
            return checkPermissions(playerEntity, blockPos, world);
        });
    }

    private static boolean isExemptedForInteraction(class_1937 world, class_2338 position) {
        // This cast works because ConfigMixin makes Config implement FactionsConfigDuck.
        var factionConfig = (FactionsConfigDuck) FactionsMod.CONFIG;
        List<String> usableOnClaims = factionConfig.getUSABLE_ON_CLAIMS();
        if (usableOnClaims.isEmpty()) return false;
        // Reads the block state at position, takes its block and looks up its identifier in
        // class_2378.field_11146; contains compares with equals, so list entries must match that
        // string exactly.
        String blockId = class_2378.field_11146.method_10221(world.method_8320(position).method_26204()).toString();
        return usableOnClaims.contains(blockId);
    }

    /**
     * Same lookup as isExemptedForInteraction, but against the breakable list.
     */
    private static boolean isExemptedForBreaking(class_1937 world, class_2338 position) {
        var factionConfig = (FactionsConfigDuck) FactionsMod.CONFIG;
        List<String> breakableOnClaims = factionConfig.getBREAKABLE_ON_CLAIMS();
        if (breakableOnClaims.isEmpty()) return false;
        String blockId = class_2378.field_11146.method_10221(world.method_8320(position).method_26204()).toString();
        return breakableOnClaims.contains(blockId);
    }

}
