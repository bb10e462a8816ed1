/*
 * Registers ten whip items in the Forge item registry under the namespace terrawhips_reborn, with
 * each entry exposed as a static RegistryObject field. Each field pairs a registry path with a
 * supplier for that whip's item class. The suppliers run only when the item registry event fires,
 * so the fields hold no item until registration has happened.
 */
package net.mcreator.terrawhipsreborn.init;

import net.mcreator.terrawhipsreborn.item.CoolwhipItem;
import net.mcreator.terrawhipsreborn.item.GrassWhipItem;
import net.mcreator.terrawhipsreborn.item.LeatherwhipItem;
import net.mcreator.terrawhipsreborn.item.NuclearwhipItem;
import net.mcreator.terrawhipsreborn.item.SnapthornItem;
import net.mcreator.terrawhipsreborn.item.StonewhipItem;
import net.mcreator.terrawhipsreborn.item.StormwhipItem;
import net.mcreator.terrawhipsreborn.item.ThunderwhipItem;
import net.mcreator.terrawhipsreborn.item.WardenwhipItem;
import net.mcreator.terrawhipsreborn.item.WitherwhipItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TerrawhipsRebornModItems {
	/**
	 * Deferred register for items in namespace terrawhips_reborn; entries are built only after
	 * this register is attached to an event bus and the item registry event runs.
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "terrawhips_reborn");
	/**
	 * Each supplier creates a new item instance when the registry fires, and the string becomes
	 * the id path, e.g. terrawhips_reborn:grass_whip; paths must be unique within this register.
	 */
	public static final RegistryObject<Item> GRASS_WHIP = REGISTRY.register("grass_whip", () -> new GrassWhipItem());
	public static final RegistryObject<Item> STONEWHIP = REGISTRY.register("stonewhip", () -> new StonewhipItem());
	public static final RegistryObject<Item> LEATHERWHIP = REGISTRY.register("leatherwhip", () -> new LeatherwhipItem());
	public static final RegistryObject<Item> COOLWHIP = REGISTRY.register("coolwhip", () -> new CoolwhipItem());
	public static final RegistryObject<Item> THUNDERWHIP = REGISTRY.register("thunderwhip", () -> new ThunderwhipItem());
	public static final RegistryObject<Item> WARDENWHIP = REGISTRY.register("wardenwhip", () -> new WardenwhipItem());
	public static final RegistryObject<Item> WITHERWHIP = REGISTRY.register("witherwhip", () -> new WitherwhipItem());
	public static final RegistryObject<Item> STORMWHIP = REGISTRY.register("stormwhip", () -> new StormwhipItem());
	public static final RegistryObject<Item> SNAPTHORN = REGISTRY.register("snapthorn", () -> new SnapthornItem());
	public static final RegistryObject<Item> NUCLEARWHIP = REGISTRY.register("nuclearwhip", () -> new NuclearwhipItem());
}
