/** Factions' mod class. */
package io.icker.factions;
import io.icker.factions.config.Config;
public class FactionsMod { public static Config CONFIG; }
