package dev.louis.fpw;

import net.fabricmc.api.ModInitializer;

/**
 * Mod entry point. All behaviour comes from the mixins, so initialisation has nothing to do.
 */
public class FactionsProtectionWhitelist implements ModInitializer {
    @Override
    public void onInitialize() {
        //we don't need to do anything here atm
    }
}
