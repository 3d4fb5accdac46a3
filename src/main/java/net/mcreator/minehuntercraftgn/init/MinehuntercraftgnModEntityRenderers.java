/*
 * Connects the mod's entity types and particle types to the client-side code that draws them. Both
 * methods are static listeners on the mod event bus, and they are subscribed only on the physical
 * client. The loader calls each one during client setup. Each entity line pairs a type from
 * MinehuntercraftgnModEntities with a renderer factory. Each particle line pairs a type from
 * MinehuntercraftgnModParticles with a provider factory that receives that particle's sprite set.
 * These calls only store factories; the game builds renderers and particles from them later, when
 * it needs them.
 */
package net.mcreator.minehuntercraftgn.init;

import net.mcreator.minehuntercraftgn.client.particle.ParalysisHitParticle;
import net.mcreator.minehuntercraftgn.client.renderer.AltarothDeathRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.AltarothRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.AntekaDeathRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.AntekaRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.AptonothDeathPoseRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.AptonothRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.BlangoDeathRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.BlangoRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.BnahabraDeathRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.BnahabraRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.Bug1Renderer;
import net.mcreator.minehuntercraftgn.client.renderer.BugRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.BullfangoDeathRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.BullfangoRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.CeanataurDeathRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.CeanataurRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.CephalosDeathRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.CephalosRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.DamageNumberRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.FishingFishRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.FrozenIceShellRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.GendromeBodyPartRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.GendromeDeathRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.GendromeRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.GenpreyDeathRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.GenpreyRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.GiadromeBodyPartRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.GiadromeDeathRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.GiadromeIceBallRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.GiadromeRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.GiapreyDeathRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.GiapreyIceBallRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.GiapreyRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.HeadGendromeRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.HeadGiadromeRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.HeadIodromeRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.HeadVelodromeRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.HeadkutRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.HermitaurDeathRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.HermitaurRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.IodromeBodyPartRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.IodromeDeathRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.IodromePoisonBallRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.IodromeRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.IopreyDeathRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.IopreyRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.JaggiDeathRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.JaggiRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.KelbiDeathPoseRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.KelbifemaledeathposeRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.KelbifermiaRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.KelbinRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.KonchuDeathRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.KonchuRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.LarinothDeathRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.LarinothRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.LutrothDeathRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.LutrothRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.MoofahDeathRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.MoofahRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.ParalysRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.PopoDeathRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.PopoRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.RhenoplosDeathRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.RhenoplosHeadRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.RhenoplosRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.VelocidromeBodyPartRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.VelocidromeDeathRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.VelocidromeRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.VelocipreyDeathRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.VelocipreyRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.VespoidDeathRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.VespoidRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.WingkutRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.YianKutkuBodyPartRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.YianKutkuFireballRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.YiankutkuRenderer;
import net.mcreator.minehuntercraftgn.client.renderer.YiankutkudeathRenderer;
import net.minecraft.client.particle.SpellParticle;
import net.minecraft.client.renderer.entity.FishingHookRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;

/**
 * Dist.CLIENT keeps this class from being subscribed on a dedicated server, where the renderer and
 * particle classes it refers to are not present. The MOD bus is where the loader posts setup
 * events such as the two handled here.
 */
@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class MinehuntercraftgnModEntityRenderers {
	/**
	 * Called while the client builds its entity renderers. Each .get() resolves a DeferredHolder,
	 * so the entity types must already be registered, which the registry phase has done before
	 * this event fires. Each method reference acts as an EntityRendererProvider, which the game
	 * calls with a rendering context to create the renderer instance.
	 */
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// registerEntityRenderer ties each type's entity class to a renderer for that class or a
		// supertype. A renderer written for a different entity class therefore fails to compile
		// here instead of failing at runtime.
		event.registerEntityRenderer(MinehuntercraftgnModEntities.YIANKUTKU.get(), YiankutkuRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.WINGKUT.get(), WingkutRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.HEADKUT.get(), HeadkutRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.YIAN_KUTKU_BODY_PART.get(), YianKutkuBodyPartRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.YIAN_KUTKU_FIREBALL.get(), YianKutkuFireballRenderer::new);
		// Death entities get renderer classes of their own, separate from the living creature's
		// renderer, so the dead pose and the live model can be changed independently.
		event.registerEntityRenderer(MinehuntercraftgnModEntities.YIANKUTKUDEATH.get(), YiankutkudeathRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.VELOCIPREY.get(), VelocipreyRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.VELOCIPREY_DEATH.get(), VelocipreyDeathRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.VELOCIDROME.get(), VelocidromeRenderer::new);
		// Body-part types follow the same pattern as the main creature types: each part type
		// declared in MinehuntercraftgnModEntities has its own line and its own renderer class
		// here.
		event.registerEntityRenderer(MinehuntercraftgnModEntities.VELOCIDROME_BODY_PART.get(), VelocidromeBodyPartRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.VELOCIDROME_DEATH.get(), VelocidromeDeathRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.BULLFANGO.get(), BullfangoRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.BULLFANGO_DEATH.get(), BullfangoDeathRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.BUG.get(), BugRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.APTONOTH.get(), AptonothRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.APTONOTH_DEATH_POSE.get(), AptonothDeathPoseRenderer::new);
		// KELBIN and KELBIFERMIA each have their own death-pose type, so this group uses four
		// separate renderer classes.
		event.registerEntityRenderer(MinehuntercraftgnModEntities.KELBIN.get(), KelbinRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.KELBI_DEATH_POSE.get(), KelbiDeathPoseRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.KELBIFERMIA.get(), KelbifermiaRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.KELBIFEMALEDEATHPOSE.get(), KelbifemaledeathposeRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.LARINOTH.get(), LarinothRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.LARINOTH_DEATH.get(), LarinothDeathRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.GIAPREY.get(), GiapreyRenderer::new);
		// The ice ball has a dedicated renderer class, unlike the thrown projectiles further down,
		// which share ThrownItemRenderer.
		event.registerEntityRenderer(MinehuntercraftgnModEntities.GIAPREY_ICE_BALL.get(), GiapreyIceBallRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.GIAPREY_DEATH.get(), GiapreyDeathRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.GENPREY.get(), GenpreyRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.GENPREY_DEATH.get(), GenpreyDeathRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.PARALYS.get(), ParalysRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.IOPREY.get(), IopreyRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.IOPREY_DEATH.get(), IopreyDeathRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.GENDROME.get(), GendromeRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.GENDROME_BODY_PART.get(), GendromeBodyPartRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.GENDROME_DEATH.get(), GendromeDeathRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.GIADROME.get(), GiadromeRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.GIADROME_BODY_PART.get(), GiadromeBodyPartRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.GIADROME_ICE_BALL.get(), GiadromeIceBallRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.FROZEN_ICE_SHELL.get(), FrozenIceShellRenderer::new);
		// DAMAGE_NUMBER sits among the creature lines but has its own renderer. No entity type
		// appears twice in this method, so the order of the lines has no effect; each call maps
		// one type to one factory.
		event.registerEntityRenderer(MinehuntercraftgnModEntities.DAMAGE_NUMBER.get(), DamageNumberRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.GIADROME_DEATH.get(), GiadromeDeathRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.IODROME.get(), IodromeRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.IODROME_BODY_PART.get(), IodromeBodyPartRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.IODROME_POISON_BALL.get(), IodromePoisonBallRenderer::new);
		// ThrownItemRenderer draws the item supplied by the entity as a sprite that always faces
		// the camera. Its type bound requires the entity class to implement ItemSupplier. The
		// one-argument constructor selected by ::new uses a scale of 1.0 and normal lighting.
		event.registerEntityRenderer(MinehuntercraftgnModEntities.PAINTBALL_PROJECTILE.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.FLASH_BOMB_PROJECTILE.get(), ThrownItemRenderer::new);
		// A lambda is needed here because a constructor reference can pass only the context. This
		// one draws the sprite at 1.6 times the default size and full bright, so it stays lit even
		// in dark places.
		event.registerEntityRenderer(MinehuntercraftgnModEntities.FLASH_STUN_STAR_VISUAL.get(), context -> new ThrownItemRenderer(context, 1.6f, true));
		event.registerEntityRenderer(MinehuntercraftgnModEntities.IODROME_DEATH.get(), IodromeDeathRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.HEAD_VELODROME.get(), HeadVelodromeRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.HEAD_GIADROME.get(), HeadGiadromeRenderer::new);
		// BUG_1 and BUG have separate renderer classes, so changing one does not change the other.
		event.registerEntityRenderer(MinehuntercraftgnModEntities.BUG_1.get(), Bug1Renderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.HEAD_GENDROME.get(), HeadGendromeRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.HEAD_IODROME.get(), HeadIodromeRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.JAGGI.get(), JaggiRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.JAGGI_DEATH.get(), JaggiDeathRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.HERMITAUR.get(), HermitaurRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.HERMITAUR_DEATH.get(), HermitaurDeathRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.CEANATAUR.get(), CeanataurRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.CEANATAUR_DEATH.get(), CeanataurDeathRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.BNAHABRA.get(), BnahabraRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.BNAHABRA_DEATH.get(), BnahabraDeathRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.VESPOID.get(), VespoidRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.VESPOID_DEATH.get(), VespoidDeathRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.BLANGO.get(), BlangoRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.BLANGO_DEATH.get(), BlangoDeathRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.CEPHALOS.get(), CephalosRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.CEPHALOS_DEATH.get(), CephalosDeathRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.LUTROTH.get(), LutrothRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.LUTROTH_DEATH.get(), LutrothDeathRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.POPO.get(), PopoRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.POPO_DEATH.get(), PopoDeathRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.MOOFAH.get(), MoofahRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.MOOFAH_DEATH.get(), MoofahDeathRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.RHENOPLOS.get(), RhenoplosRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.RHENOPLOS_DEATH.get(), RhenoplosDeathRenderer::new);
		// RHENOPLOS_HEAD is registered alongside the live and death Rhenoplos types and has its
		// own renderer, like the HEAD_ types above.
		event.registerEntityRenderer(MinehuntercraftgnModEntities.RHENOPLOS_HEAD.get(), RhenoplosHeadRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.ANTEKA.get(), AntekaRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.ANTEKA_DEATH.get(), AntekaDeathRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.ALTAROTH.get(), AltarothRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.ALTAROTH_DEATH.get(), AltarothDeathRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.KONCHU.get(), KonchuRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.KONCHU_DEATH.get(), KonchuDeathRenderer::new);
		// FISHING_FISH has a custom renderer, while the fishing hook at the end of this method
		// uses the vanilla one.
		event.registerEntityRenderer(MinehuntercraftgnModEntities.FISHING_FISH.get(), FishingFishRenderer::new);
		// The monster projectiles and the sonic bomb are snowball-based, so ThrownItemRenderer draws
		// their item like the paintball above.
		event.registerEntityRenderer(MinehuntercraftgnModEntities.CEANATAUR_POISON_PROJECTILE.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.BNAHABRA_ACID_PROJECTILE.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.POISON_BOMB_PROJECTILE.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.BLANGO_ICE_PROJECTILE.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.CEPHALOS_SAND_PROJECTILE.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.LUTROTH_WATER_PROJECTILE.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(MinehuntercraftgnModEntities.SONIC_BOMB_PROJECTILE.get(), ThrownItemRenderer::new);
		// FishingHookRenderer is typed for the vanilla FishingHook class, so
		// CONTROLLABLE_FISHING_HOOK must be FishingHook or a subclass for this line to compile. It
		// draws the bobber and the line back to the owning player in the vanilla way.
		event.registerEntityRenderer(MinehuntercraftgnModEntities.CONTROLLABLE_FISHING_HOOK.get(), FishingHookRenderer::new);
	}

	/**
	 * Called when the client particle engine collects its providers. For each id,
	 * registerSpriteSet fills a sprite set from the particle description of the same id in the
	 * resources, then passes that set to the provider factory whenever a particle of that type is
	 * spawned.
	 */
	@SubscribeEvent
	public static void registerParticleProviders(RegisterParticleProvidersEvent event) {
		// IODROME_POISON reuses vanilla spell-particle motion and fading and brings only its own
		// sprites.
		event.registerSpriteSet(MinehuntercraftgnModParticles.IODROME_POISON.get(), SpellParticle.Provider::new);
		// The four ids from here down share ParalysisHitParticle.Provider. They behave identically
		// and differ only in the sprite set each one receives. Giving one of them different motion
		// means registering a different provider for that id.
		event.registerSpriteSet(MinehuntercraftgnModParticles.PARALYSIS_HIT.get(), ParalysisHitParticle.Provider::new);
		event.registerSpriteSet(MinehuntercraftgnModParticles.THUNDER_HIT.get(), ParalysisHitParticle.Provider::new);
		event.registerSpriteSet(MinehuntercraftgnModParticles.DRAGON_HIT.get(), ParalysisHitParticle.Provider::new);
		event.registerSpriteSet(MinehuntercraftgnModParticles.SLEEP_ZZZ.get(), ParalysisHitParticle.Provider::new);
	}
}
