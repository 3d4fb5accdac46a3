/*
 * Defines hunting-horn weapons whose stats, element, model assets and animation names all come
 * from one Variant constant per horn. The constructor hands the variant's damage and
 * green-sharpness hit count to IronHornItem, and the overridden animation hooks return the
 * variant's clip names, so the parent drives attacks and animation while this class supplies the
 * data. After the parent's hit logic runs, hurtEnemy adds element effects on the server when a
 * player is the attacker, choosing them by the variant's element string. Rendering goes through a
 * GeckoLib provider that builds its renderer lazily.
 */
package net.mcreator.minehuntercraftgn.item;

import java.util.function.Consumer;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModMobEffects;
import net.mcreator.minehuntercraftgn.item.renderer.HuntingHornItemRenderer;
import net.mcreator.minehuntercraftgn.procedures.WeaponSleepSystem;
import net.mcreator.minehuntercraftgn.world.inventory.SwordShieldUpgradeCatalog;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.animatable.client.GeoRenderProvider;

public class HuntingHornItem extends IronHornItem {
	private final Variant variant;

	public HuntingHornItem(Variant variant) {
		// The variant is the only source of stats here: its damage and greenSharpnessHits go to
		// IronHornItem together with a fixed 650, so changing a horn's numbers means editing its
		// Variant constant.
		super(variant.attackDamage(), 650, variant.greenSharpnessHits());
		this.variant = variant;
	}

	public Variant variant() {
		return variant;
	}

	/**
	 * Base affinity straight from the variant, before any stack upgrade; for example DEMON_BLOCK
	 * gives -10 and SWELL_SHELL 20.
	 */
	public int affinity() {
		return this.variant.affinity();
	}

	/**
	 * The stack's affinity, as its upgrade level sets it where the upgrade catalog lists one.
	 */
	public int affinity(ItemStack stack) {
		return SwordShieldUpgradeCatalog.getAffinity(stack, affinity());
	}

	@Override
	public boolean hurtEnemy(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		// The parent's hit is applied first and its result is returned unchanged, so the element
		// extras below never change what this method reports.
		boolean result = super.hurtEnemy(itemstack, entity, sourceentity);
		// Extras run only on the server and only when a player struck; hits from any other
		// attacker get just the parent's behaviour.
		if (sourceentity instanceof net.minecraft.world.entity.player.Player player && !entity.level().isClientSide()) {
			// Matches the element string exactly, so a variant's spelling must equal a case label
			// for its element to take effect.
			switch (variant.element()) {
				case "fire" -> {
					// Bonus fire damage is elementPower / 6 with a floor of 1; KUT_KU_SONG's 19
					// gives 19 / 6 ≈ 3.17, while any power under 6 still deals 1.
					net.mcreator.minehuntercraftgn.procedures.ElementalDamageContext.hurt(
							entity,
							entity.damageSources().onFire(),
							Math.max(1.0F, variant.elementPower() / 6.0F),
							net.mcreator.minehuntercraftgn.entity.DromeElementalCombat.Element.FIRE);
					if (entity.level() instanceof ServerLevel serverLevel) {
						// Particle spread scales with the target's bounding box, so large monsters
						// get a proportionally wider burst; flames start at 55% of body height.
						serverLevel.sendParticles(ParticleTypes.FLAME,
								entity.getX(),
								entity.getY() + entity.getBbHeight() * 0.55,
								entity.getZ(),
								18,
								entity.getBbWidth() * 0.35,
								entity.getBbHeight() * 0.35,
								entity.getBbWidth() * 0.35,
								0.035);
						serverLevel.sendParticles(ParticleTypes.LAVA,
								entity.getX(),
								entity.getY() + entity.getBbHeight() * 0.4,
								entity.getZ(),
								4,
								entity.getBbWidth() * 0.2,
								entity.getBbHeight() * 0.2,
								entity.getBbWidth() * 0.2,
								0.01);
					}
				}
				// Sleep passes a fixed 0.15 to WeaponSleepSystem and does not read elementPower,
				// so FOOLS_HARP's power of 15 is not used on this path.
				case "sleep" -> WeaponSleepSystem.tryApply(entity, player, 0.15F);
				case "water" -> {
					// Water divides by 8 instead of 6 and uses the magic damage source;
					// HANDMADE_FROG's 37 gives 37 / 8 = 4.625 extra damage.
					net.mcreator.minehuntercraftgn.procedures.ElementalDamageContext.hurt(
							entity,
							entity.damageSources().magic(),
							Math.max(1.0F, variant.elementPower() / 8.0F),
							net.mcreator.minehuntercraftgn.entity.DromeElementalCombat.Element.WATER);
					if (entity.level() instanceof ServerLevel serverLevel) {
						serverLevel.sendParticles(ParticleTypes.SPLASH,
								entity.getX(),
								entity.getY() + entity.getBbHeight() * 0.55,
								entity.getZ(),
								42,
								entity.getBbWidth() * 0.55,
								entity.getBbHeight() * 0.45,
								entity.getBbWidth() * 0.55,
								0.16);
						serverLevel.sendParticles(ParticleTypes.BUBBLE,
								entity.getX(),
								entity.getY() + entity.getBbHeight() * 0.45,
								entity.getZ(),
								28,
								entity.getBbWidth() * 0.45,
								entity.getBbHeight() * 0.4,
								entity.getBbWidth() * 0.45,
								0.12);
						serverLevel.sendParticles(ParticleTypes.BUBBLE_POP,
										entity.getX(),
										entity.getY() + entity.getBbHeight() * 0.5,
										entity.getZ(),
										20,
										entity.getBbWidth() * 0.4,
										entity.getBbHeight() * 0.35,
										entity.getBbWidth() * 0.4,
										0.1);
						serverLevel.sendParticles(ParticleTypes.FALLING_WATER,
										entity.getX(),
										entity.getY() + entity.getBbHeight() * 0.8,
										entity.getZ(),
										18,
										entity.getBbWidth() * 0.5,
										entity.getBbHeight() * 0.4,
										entity.getBbWidth() * 0.5,
										0.05);
						// Passing null as the player sends both sounds to every nearby client, the
						// attacker included.
						serverLevel.playSound(null, entity.getX(), entity.getY(), entity.getZ(), SoundEvents.PLAYER_SPLASH_HIGH_SPEED, net.minecraft.sounds.SoundSource.PLAYERS, 2.4F, 0.88F);
						serverLevel.playSound(null, entity.getX(), entity.getY(), entity.getZ(), SoundEvents.BUCKET_EMPTY, net.minecraft.sounds.SoundSource.PLAYERS, 1.8F, 1.15F);
					}
				}
				case "thunder" -> {
					// Thunder uses the /6 formula; BHERNA_CHIME's power 8 gives 8 / 6 ≈ 1.33, just
					// above the floor of 1.
					net.mcreator.minehuntercraftgn.procedures.ElementalDamageContext.hurt(
							entity,
							entity.damageSources().magic(),
							Math.max(1.0F, variant.elementPower() / 6.0F),
							net.mcreator.minehuntercraftgn.entity.DromeElementalCombat.Element.THUNDER);
					if (entity.level() instanceof ServerLevel serverLevel) {
						// The mod's registered particle is cast to SimpleParticleType so it can be
						// passed to sendParticles as particle options.
						serverLevel.sendParticles((net.minecraft.core.particles.SimpleParticleType) net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModParticles.THUNDER_HIT.get(),
								entity.getX(),
								entity.getY() + entity.getBbHeight() * 0.55,
								entity.getZ(),
								22,
								entity.getBbWidth() * 0.4,
								entity.getBbHeight() * 0.4,
								entity.getBbWidth() * 0.4,
								0.08);
					}
				}
				case "dragon" -> {
					// Dragon also divides by 6; MAGIA_CHARM's power 25 yields 25 / 6 ≈ 4.17 bonus
					// damage.
					net.mcreator.minehuntercraftgn.procedures.ElementalDamageContext.hurt(
							entity,
							entity.damageSources().magic(),
							Math.max(1.0F, variant.elementPower() / 6.0F),
							net.mcreator.minehuntercraftgn.entity.DromeElementalCombat.Element.DRAGON);
					if (entity.level() instanceof ServerLevel serverLevel) {
						serverLevel.sendParticles((net.minecraft.core.particles.SimpleParticleType) net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModParticles.DRAGON_HIT.get(),
								entity.getX(),
								entity.getY() + entity.getBbHeight() * 0.55,
								entity.getZ(),
								18,
								entity.getBbWidth() * 0.35,
								entity.getBbHeight() * 0.35,
								entity.getBbWidth() * 0.35,
								0.03);
						serverLevel.playSound(null, entity.getX(), entity.getY(), entity.getZ(), SoundEvents.ENDER_DRAGON_HURT, net.minecraft.sounds.SoundSource.PLAYERS, 0.8F, 1.0F);
					}
				}
				case "poison" -> {
					// Poison applies the mod's effect instead of bonus damage: 140 ticks (7
					// seconds) at amplifier 0, not ambient, with particles and icon shown;
					// POISON_FUNGASAX's power 28 is not read.
					entity.addEffect(new MobEffectInstance(MinehuntercraftgnModMobEffects.IODROME_POISON, 140, 0, false, true, true));
					if (entity.level() instanceof ServerLevel serverLevel) {
						serverLevel.sendParticles((net.minecraft.core.particles.SimpleParticleType) net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModParticles.IODROME_POISON.get(),
								entity.getX(),
								entity.getY() + entity.getBbHeight() * 0.55,
								entity.getZ(),
								14,
								entity.getBbWidth() * 0.35,
								entity.getBbHeight() * 0.35,
								entity.getBbWidth() * 0.35,
								0.03);
					}
				}
				// Elements without a case, including "none" and "explosion", add nothing beyond
				// the parent's hit.
				default -> {
				}
			}
		}
		return result;
	}

	@Override
	public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
		// Each provider keeps its own renderer, built on the first request and reused afterwards.
		consumer.accept(new GeoRenderProvider() {
			private HuntingHornItemRenderer renderer;

			@Override
			public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
				if (renderer == null)
					renderer = new HuntingHornItemRenderer();
				return this.renderer;
			}
		});
	}

	/**
	 * Supplies the variant's idle clip name to the parent's animation logic.
	 */
	@Override
	protected String idleAnimationName() {
		return variant.idleAnimation();
	}

	/**
	 * Supplies the variant's music clip name; names are returned as stored, whether short like
	 * "musicon" or fully qualified like PETRIFIED's.
	 */
	@Override
	protected String procedureAnimationName() {
		return variant.musicAnimation();
	}

	/**
	 * One constant per horn; constants with six arguments are horns with no element and zero
	 * affinity.
	 */
	public enum Variant {
		PETRIFIED("petrified_horn", "petrified_horn", "texture_petrified_horn", "animation.petrified_horn.idle", "animation.petrified_horn.music", 4.0),
		BONE("bone_horn", "bone_horn", "texture_bone_horn", "animation", "onmusic", 6.0),
		VICELLO("vicello_nulo", "vicello_nulo", "texture_vicello_nulo", "animation", "onmusic", 6.0),
		ZUROGONG("zurogong_primo", "zurogong_primo", "texture_zurogong_primo", "animation", "musicon", 7.0),
		YUKUMO("yukumo_flute", "yukumo_flute", "texture_yukumo_flute", "animation", "musicon", 5.0),
		METAL_BAGPIPE("metal_bagpipe", "metal_bagpipe", "texture_metal_bagpipe", "animation", "musicon", 8.0),
		KUT_KU_SONG("kut_ku_song", "kut_kus_song", "texture_kut_ku_song", "animation", "musicaon", 7.0, "fire", 19, 0),
		DEMON_BLOCK("demon_block", "demon_block", "texture_demon_block", "animation", "musicaon", 10.0, "none", 0, -10),
		FOOLS_HARP("fools_harp", "fools_harp", "texture_fools_harp", "animation", "musicaon", 7.0, "sleep", 15, 0),
		HANDMADE_FROG("handmade_frog", "handmade_frog", "texture_handmade_frog", "animation", "bousa", 5.0, "water", 37, 0),
		MAGIA_CHARM("magia_charm", "magia_charm", "texture_magia_charm", "animation", "musicon", 9.0, "dragon", 25, 0),
		SWELL_SHELL("swell_shell", "swell_shell", "texture_swell_shell", "animation", "musicon", 9.0, "none", 0, 20),
		POISON_FUNGASAX("poison_fungasax", "poison_fungasax", "texture_poison_fungasax", "animation", "musicon", 8.0, "poison", 28, 0),
		BHERNA_CHIME("bherna_chime", "bherna_chime", "texture_bherna_chime", "animation", "musicon", 8.0, "thunder", 8, 0),
		AIRSHIP_HORN("airship_horn", "airship_horn", "texture_airship_horn", "animation", "musicon", 9.0, "explosion", 10, 0);

		private final ResourceLocation model;
		private final ResourceLocation animation;
		private final ResourceLocation texture;
		private final String idleAnimation;
		private final String musicAnimation;
		private final double attackDamage;
		private final String element;
		private final int elementPower;
		private final int affinity;

		/**
		 * Defaults element to "none" with power 0 and affinity 0, which hurtEnemy's default branch
		 * ignores.
		 */
		Variant(String id, String asset, String textureName, String idleAnimation, String musicAnimation, double attackDamage) {
			this(id, asset, textureName, idleAnimation, musicAnimation, attackDamage, "none", 0, 0);
		}

		Variant(String id, String asset, String textureName, String idleAnimation, String musicAnimation, double attackDamage, String element, int elementPower, int affinity) {
			// Model and animation paths come from the asset argument and the texture path from
			// textureName; for KUT_KU_SONG this gives geo/kut_kus_song.geo.json and
			// textures/item/texture_kut_ku_song.png.
			this.model = ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "geo/" + asset + ".geo.json");
			this.animation = ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "animations/" + asset + ".animation.json");
			this.texture = ResourceLocation.fromNamespaceAndPath("minehuntercraftgn", "textures/item/" + textureName + ".png");
			this.idleAnimation = idleAnimation;
			this.musicAnimation = musicAnimation;
			this.attackDamage = attackDamage;
			this.element = element;
			this.elementPower = elementPower;
			this.affinity = affinity;
		}

		public ResourceLocation model() {
			return model;
		}

		public ResourceLocation animation() {
			return animation;
		}

		public ResourceLocation texture() {
			return texture;
		}

		public String idleAnimation() {
			return idleAnimation;
		}

		public String musicAnimation() {
			return musicAnimation;
		}

		public double attackDamage() {
			return attackDamage;
		}

		/**
		 * Maps each variant to the green-sharpness hit count the constructor passes to
		 * IronHornItem: 10 for the listed horns, 60 for MAGIA_CHARM, and 0 for the rest such as
		 * PETRIFIED and BONE.
		 */
		public int greenSharpnessHits() {
			return switch (this) {
				case KUT_KU_SONG, VICELLO, YUKUMO, DEMON_BLOCK, FOOLS_HARP, HANDMADE_FROG, BHERNA_CHIME, SWELL_SHELL,
					AIRSHIP_HORN -> 10;
				case MAGIA_CHARM -> 60;
				default -> 0;
			};
		}

		public String element() {
			return element;
		}

		public int elementPower() {
			return elementPower;
		}

		public int affinity() {
			return affinity;
		}
	}
}
