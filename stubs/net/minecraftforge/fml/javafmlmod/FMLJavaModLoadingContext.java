// Stand-in for Forge's FMLJavaModLoadingContext: the mod bus of the mod being loaded, and the loading itself.
package net.minecraftforge.fml.javafmlmod;

import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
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

	// Loads a mod as Forge does: constructs its @Mod class, subscribes the @Mod.EventBusSubscriber classes in its package
	// to the game's bus, then fires registration on its mod bus
	public static void load(Class<?> modClass) throws Exception {
		current = new FMLJavaModLoadingContext();
		modClass.getConstructor().newInstance();
		Path location = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
		Path root = Files.isDirectory(location) ? location : FileSystems.newFileSystem(location).getPath("/");
		List<Path> classFiles;
		try (Stream<Path> files = Files.walk(root.resolve(modClass.getPackageName().replace(".", root.getFileSystem().getSeparator())))) {
			classFiles = files.filter(file -> file.toString().endsWith(".class")).toList();
		}
		for (Path file : classFiles) {
			String name = root.relativize(file).toString().replace(root.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
			Class<?> found = Class.forName(name, false, modClass.getClassLoader());
			if (found.isAnnotationPresent(Mod.EventBusSubscriber.class))
				MinecraftForge.EVENT_BUS.register(found);
		}
		current.modEventBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
	}
}
