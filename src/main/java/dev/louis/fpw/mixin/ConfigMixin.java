/*
 * Adds two string lists to the factions Config class and exposes them through FactionsConfigDuck,
 * so other code can reach them by casting the config object.
 */
package dev.louis.fpw.mixin;

import com.google.gson.annotations.SerializedName;

import dev.louis.fpw.duck.FactionsConfigDuck;

import io.icker.factions.config.Config;

import java.util.ArrayList;
import java.util.List;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = Config.class, remap = false)
public class ConfigMixin implements FactionsConfigDuck {
    /**
     * Gson reads and writes these lists under the JSON keys given here.
     */
    @SerializedName("usableOnClaims")
    public List<String> USABLE_ON_CLAIMS = new ArrayList<>();

    @SerializedName("breakableOnClaims")
    public List<String> BREAKABLE_ON_CLAIMS = new ArrayList<>();

    @Override
    public List<String> getBREAKABLE_ON_CLAIMS() {
        return BREAKABLE_ON_CLAIMS;
    }

    @Override
    public List<String> getUSABLE_ON_CLAIMS() {
        return USABLE_ON_CLAIMS;
    }

}
