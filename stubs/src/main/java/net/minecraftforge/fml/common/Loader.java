// Stand-in for Forge's Loader: loads one @Mod class as Forge does, playing an integrated client.
package net.minecraftforge.fml.common;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.potion.Potion;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.discovery.ASMDataTable;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.registries.IForgeRegistry;
import sun.misc.Unsafe;

public class Loader {
	public static final List<String> MODIDS = new ArrayList<>();
	public static String activeModId = "minecraft";

	public static Object load(Class<?> modClass) throws Exception {
		activeModId = modClass.getAnnotation(Mod.class).modid();
		MODIDS.add(activeModId);
		List<Class<?>> classes = scan(modClass);
		Object mod = modClass.getDeclaredConstructor().newInstance();
		for (Class<?> c : classes)
			if (c.isAnnotationPresent(Mod.EventBusSubscriber.class))
				MinecraftForge.EVENT_BUS.register(c);
		handle(mod, new FMLPreInitializationEvent(new ASMDataTable(classes)));
		// Only these five registries get a Register event here, while Forge also posts one for its
		// other registries, such as biomes and enchantments.
		MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Block.class, ForgeRegistries.BLOCKS));
		MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Item.class, ForgeRegistries.ITEMS));
		MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Potion.class, ForgeRegistries.POTIONS));
		MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(SoundEvent.class, ForgeRegistries.SOUND_EVENTS));
		MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(EntityEntry.class, ForgeRegistries.ENTITIES));
		for (Class<?> c : classes)
			fillObjectHolders(c);
		MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
		handle(mod, new FMLInitializationEvent());
		return mod;
	}

	private static void handle(Object mod, Object event) throws Exception {
		for (Method m : mod.getClass().getDeclaredMethods())
			if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes()[0] == event.getClass())
				m.invoke(mod, event);
	}

	// the classes in the mod's package, from its class folder or jar
	private static List<Class<?>> scan(Class<?> modClass) throws Exception {
		Path root = Paths.get(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
		List<String> names;
		if (Files.isDirectory(root)) {
			try (Stream<Path> walk = Files.walk(root)) {
				names = walk.map(p -> root.relativize(p).toString().replace(File.separatorChar, '/')).collect(Collectors.toList());
			}
		} else {
			try (JarFile jar = new JarFile(root.toFile())) {
				names = Collections.list(jar.entries()).stream().map(e -> e.getName()).collect(Collectors.toList());
			}
		}
		String prefix = modClass.getPackage().getName().replace('.', '/') + "/";
		List<Class<?>> classes = new ArrayList<>();
		for (String n : names)
			if (n.startsWith(prefix) && n.endsWith(".class"))
				classes.add(Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, modClass.getClassLoader()));
		return classes;
	}

	private static void fillObjectHolders(Class<?> c) throws Exception {
		Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
		theUnsafe.setAccessible(true);
		Unsafe unsafe = (Unsafe) theUnsafe.get(null);
		for (Field f : c.getDeclaredFields()) {
			GameRegistry.ObjectHolder holder = f.getAnnotation(GameRegistry.ObjectHolder.class);
			if (holder == null || !Modifier.isStatic(f.getModifiers()))
				continue;
			// The field's own value is parsed alone, so a name without a domain falls to minecraft
			// and a class-level ObjectHolder domain is not applied, unlike Forge.
			ResourceLocation name = new ResourceLocation(holder.value());
			// Entity entries are not looked up here, so a holder for one stays unfilled, while
			// Forge fills holders from any registry.
			for (IForgeRegistry<?> registry : new IForgeRegistry<?>[] {ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.POTIONS, ForgeRegistries.SOUND_EVENTS})
				if (f.getType().isInstance(registry.getValue(name))) {
					unsafe.ensureClassInitialized(c);
					unsafe.putObject(unsafe.staticFieldBase(f), unsafe.staticFieldOffset(f), registry.getValue(name));
				}
		}
	}
}
