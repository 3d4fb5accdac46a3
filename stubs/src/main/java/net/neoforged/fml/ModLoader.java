// Stand-in for NeoForge's mod loading: finds the @Mod classes, builds them, subscribes their classes and posts the mod-bus events in order.
package net.neoforged.fml;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.library.JeiRegistrations;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.Registry;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.event.lifecycle.ParallelDispatchEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import snownee.jade.api.IWailaPlugin;
import software.bernie.geckolib.GeckoLibClient;
import snownee.jade.api.WailaPlugin;
import snownee.jade.impl.WailaClientRegistration;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.event.EpicFightEventHooks;
import yesman.epicfight.api.event.types.registry.RegisterMobSkillBookLootTableEvent;
import yesman.epicfight.events.EntityEvents;

public final class ModLoader {
	// Vanilla content is made by these classes' static fields; they load before any RegisterEvent.
	private static final String[] VANILLA = { "net.minecraft.sounds.SoundEvents", "net.minecraft.core.particles.ParticleTypes", "net.minecraft.world.level.material.Fluids",
			"net.minecraft.world.effect.MobEffects", "net.minecraft.world.level.block.Blocks", "net.minecraft.world.entity.ai.attributes.Attributes",
			"net.minecraft.core.component.DataComponents", "net.minecraft.world.item.Items", "net.minecraft.world.entity.EntityType",
			"net.minecraft.world.level.block.entity.BlockEntityType", "net.minecraft.world.inventory.MenuType", "net.minecraft.world.damagesource.DamageTypes",
			"net.minecraft.world.level.biome.Biomes" };
	private static final List<ModContainer> MODS = new ArrayList<>();
	// JEI and Jade call their plugins once the game has loaded.
	private static final List<Class<?>> PLUGINS = new ArrayList<>();
	private static final JeiRegistrations JEI = new JeiRegistrations();
	private static final WailaClientRegistration JADE = new WailaClientRegistration();
	private static final RegisterMobSkillBookLootTableEvent SKILL_BOOK_LOOT = new RegisterMobSkillBookLootTableEvent();
	private static Dist dist;

	private ModLoader() {
	}

	/** Loads every mod on the class path once per JVM; later calls return the same mods. */
	public static synchronized List<ModContainer> load(Dist side) {
		if (dist != null)
			return MODS;
		dist = side;
		try {
			for (String name : VANILLA)
				Class.forName(name);
			for (Path root : modRoots()) {
				List<Class<?>> classes = classesIn(root);
				for (Class<?> type : classes) {
					Mod mod = type.getAnnotation(Mod.class);
					if (mod != null && List.of(mod.dist()).contains(side))
						MODS.add(construct(type, mod.value(), classes));
				}
			}
			for (Registry<?> registry : BuiltInRegistries.REGISTRY.stream().toList())
				postAll(new RegisterEvent(registry.key(), registry));
			postAll(new EntityAttributeCreationEvent());
			postAll(new RegisterSpawnPlacementsEvent());
			postAll(new RegisterCapabilitiesEvent());
			postAll(new RegisterPayloadHandlersEvent());
			for (ModContainer mod : MODS)
				setup(mod, new FMLCommonSetupEvent(mod));
			for (ModContainer mod : MODS)
				BuildCreativeModeTabContentsEvent.postAll(mod.getEventBus());
			postAll(new AnimationManager.AnimationRegistryEvent());
			EpicFightEventHooks.Registry.SKILLBOOK_LOOT_TABLE.post(SKILL_BOOK_LOOT);
			NeoForge.EVENT_BUS.register(EntityEvents.class);
			if (side == Dist.CLIENT) {
				Minecraft mc = new Minecraft();
				for (ModContainer mod : MODS)
					setup(mod, new FMLClientSetupEvent(mod));
				postAll(new EntityRenderersEvent.RegisterLayerDefinitions());
				postAll(new EntityRenderersEvent.RegisterRenderers());
				postAll(new RegisterParticleProvidersEvent());
				postAll(new RegisterMenuScreensEvent());
				postAll(new RegisterKeyMappingsEvent(mc.options));
				RegisterClientExtensionsEvent extensions = new RegisterClientExtensionsEvent();
				postAll(extensions);
				GeckoLibClient.registerClientExtensions(extensions);
				postAll(new RegisterColorHandlersEvent.Item(mc.getItemColors()));
				postAll(new RegisterClientTooltipComponentFactoriesEvent());
				mc.reloadRenderers();
			}
			for (Class<?> plugin : PLUGINS) {
				if (plugin.isAnnotationPresent(JeiPlugin.class))
					JEI.load((IModPlugin) plugin.getConstructor().newInstance());
				else
					JADE.load((IWailaPlugin) plugin.getConstructor().newInstance());
			}
			return MODS;
		} catch (ReflectiveOperationException | IOException | URISyntaxException e) {
			throw new IllegalStateException("mod loading failed", e);
		}
	}

	public static List<ModContainer> getMods() {
		return MODS;
	}

	/** What the mods' @JeiPlugin classes registered. */
	public static JeiRegistrations jei() {
		return JEI;
	}

	/** What the mods' @WailaPlugin classes registered (client only). */
	public static WailaClientRegistration jade() {
		return JADE;
	}

	/** Epic Fight's skill-book loot pools as the mods registered them. */
	public static RegisterMobSkillBookLootTableEvent skillBookLoot() {
		return SKILL_BOOK_LOOT;
	}

	private static ModContainer construct(Class<?> type, String modId, List<Class<?>> classes) throws ReflectiveOperationException {
		IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
		ModContainer container = new ModContainer(modId, modBus);
		// Takes the first public constructor and passes null for any parameter other than
		// IEventBus, ModContainer or Dist; NeoForge requires exactly one public constructor and
		// rejects other parameter types.
		Constructor<?> ctor = type.getConstructors()[0];
		Object[] args = new Object[ctor.getParameterCount()];
		Class<?>[] params = ctor.getParameterTypes();
		for (int i = 0; i < args.length; i++)
			args[i] = params[i] == IEventBus.class ? modBus : params[i] == ModContainer.class ? container : params[i] == Dist.class ? dist : null;
		ctor.newInstance(args);
		for (Class<?> c : classes) {
			EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
			if (sub != null && (sub.modid().isEmpty() || sub.modid().equals(modId)) && List.of(sub.value()).contains(dist))
				(sub.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
			// JEI plugins are collected on either side, though JEI runs only on clients; Jade
			// plugins are collected only on clients, though Jade also loads them on servers for
			// common registration.
			if (c.isAnnotationPresent(JeiPlugin.class) || dist == Dist.CLIENT && c.isAnnotationPresent(WailaPlugin.class))
				PLUGINS.add(c);
		}
		return container;
	}

	private static void postAll(Event event) {
		for (ModContainer mod : MODS)
			mod.getEventBus().post(event);
	}

	private static void setup(ModContainer mod, ParallelDispatchEvent event) {
		// Posts the event, then runs the queued work on the calling thread, one mod at a time,
		// whereas NeoForge dispatches these setup events to mods in parallel.
		mod.getEventBus().post(event);
		event.runEnqueuedWork();
	}

	// A mod is a class-path root that holds META-INF/neoforge.mods.toml.
	private static List<Path> modRoots() throws IOException, URISyntaxException {
		List<Path> roots = new ArrayList<>();
		Enumeration<URL> tomls = ModLoader.class.getClassLoader().getResources("META-INF/neoforge.mods.toml");
		while (tomls.hasMoreElements()) {
			URL url = tomls.nextElement();
			if (url.getProtocol().equals("jar"))
				roots.add(Path.of(((JarURLConnection) url.openConnection()).getJarFileURL().toURI()));
			else
				roots.add(Path.of(url.toURI()).getParent().getParent());
		}
		return roots;
	}

	private static List<Class<?>> classesIn(Path root) throws IOException, ClassNotFoundException {
		List<String> names = new ArrayList<>();
		if (Files.isDirectory(root)) {
			try (Stream<Path> files = Files.walk(root)) {
				files.map(p -> root.relativize(p).toString()).filter(n -> n.endsWith(".class")).forEach(names::add);
			}
		} else {
			try (JarFile jar = new JarFile(root.toFile())) {
				jar.stream().map(e -> e.getName()).filter(n -> n.endsWith(".class")).forEach(names::add);
			}
		}
		List<Class<?>> classes = new ArrayList<>();
		for (String name : names) {
			if (!name.endsWith("module-info.class"))
				classes.add(Class.forName(name.substring(0, name.length() - 6).replace(File.separatorChar, '/').replace('/', '.'), false, ModLoader.class.getClassLoader()));
		}
		return classes;
	}
}
