// Stand-in for Forge's FMLJavaModLoadingContext: the mod bus of the mod being loaded, and the loading itself.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class FMLJavaModLoadingContext {
	private static FMLJavaModLoadingContext current;
	private final IEventBus modEventBus = new IEventBus();

	public static FMLJavaModLoadingContext get() {
		return current;
	}

	public IEventBus getModEventBus() {
		return modEventBus;
	}

	// Loads a mod as Forge does: constructs its @Mod class, then fires registration on its mod bus
	public static void load(Class<?> modClass) throws ReflectiveOperationException {
		current = new FMLJavaModLoadingContext();
		modClass.getConstructor().newInstance();
		current.modEventBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
	}
}
