/*
 * Registers the mod's items when the mod is constructed, by attaching the item registry to the mod
 * event bus so that they are created when registration fires.
 */
package net.mcreator.terrawhipsreborn;

import net.mcreator.terrawhipsreborn.init.TerrawhipsRebornModItems;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("terrawhips_reborn")
public class TerrawhipsRebornMod {
	public TerrawhipsRebornMod() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		TerrawhipsRebornModItems.REGISTRY.register(bus);
	}
}
