/** Factions' config; ConfigMixin adds its lists. */
package io.icker.factions.config;
public class Config {}
