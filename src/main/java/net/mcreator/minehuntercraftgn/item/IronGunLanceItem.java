/*
 * Defines a gun-lance melee item whose damage drops in three sharpness stages as it lands hits,
 * with ammo reloading and GeckoLib animations driven by per-stack custom data. The sharpness level
 * and remaining hits live in the stack's CUSTOM_DATA tag. getSharpnessData reads a copy with
 * yellow defaults, reduceSharpness and sharpen write it back, and updateItemAttributes turns the
 * current level into mainhand damage and speed modifiers. On the server, inventoryTick counts down
 * ReloadTimer and AnimationTimer in the same tag and stores the animation name in geckoAnim. On
 * the client it copies geckoAnim into the shared animationprocedure field, which both animation
 * controllers read, and right-click fires through ShootProcedure unless a gun-lance shield is in
 * the offhand.
 */
package net.mcreator.minehuntercraftgn.item;

import java.util.function.Consumer;

import net.mcreator.minehuntercraftgn.item.renderer.IronGunLanceItemRenderer;
import net.mcreator.minehuntercraftgn.procedures.ShootProcedure;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class IronGunLanceItem extends Item implements GeoItem {
	/**
	 * One animation cache for this item instance, handed to GeckoLib through
	 * getAnimatableInstanceCache.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Items are single registered instances, so this field is shared by every stack of this item.
	 * inventoryTick copies the held stack's geckoAnim into it on the client.
	 */
	public String animationprocedure = "empty";
	public IronGunLanceItem() {
		// Every new stack starts with yellow-level damage; the durability of 750 is the vanilla
		// damage bar and is counted apart from the sharpness hit counter.
		super(new Item.Properties().durability(750).rarity(Rarity.COMMON).attributes(createAttributes(DAMAGE_YELLOW)));
	}

	/**
	 * Returning false stops the hand re-equip bob when the held stack's components change, which
	 * hits and inventoryTick cause by rewriting custom data and attribute modifiers.
	 */
	@Override
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		return false;
	}

	  // Уровни остроты оружия с разной прочностью
    // ЖЕЛТЫЙ имеет id = 0
    // УРОВНИ УРОНА ОРУЖИЯ
    private static final int MAX_YELLOW_HITS = 40;
    /**
     * A stage lasts for its hit count: starting at 40, the yellow stage ends on the 40th hit and
     * orange on the 10th; red's 0 means the counter is already spent on entry, so every later hit
     * goes through the red branch again.
     */
    private static final int MAX_ORANGE_HITS = 10;
    private static final int MAX_RED_HITS = 0;

    /**
     * These are ADD_VALUE modifiers on top of the player's base attack damage of 1, so hits deal 6
     * at yellow, 4.5 at orange and 3 at red.
     */
    private static final double DAMAGE_YELLOW = 5.0;
    private static final double DAMAGE_ORANGE = 3.5;
    private static final double DAMAGE_RED = 2.0;
    
    /**
     * Added to the player's base attack speed of 4, giving 1.2 attacks per second.
     */
    private static final double ATTACK_SPEED = -2.8;
    
    // Базовые атрибуты для настройки урона
    private static ItemAttributeModifiers createAttributes(double damage) {
        // Builds mainhand-only modifiers on Item's shared base IDs; the same builder serves the
        // default properties and each per-stack refresh.
        return ItemAttributeModifiers.builder()
            .add(Attributes.ATTACK_DAMAGE, 
                new AttributeModifier(
                    BASE_ATTACK_DAMAGE_ID,
                    damage,
                    AttributeModifier.Operation.ADD_VALUE
                ), 
                EquipmentSlotGroup.MAINHAND
            )
            .add(Attributes.ATTACK_SPEED, 
                new AttributeModifier(
                    BASE_ATTACK_SPEED_ID,
                    ATTACK_SPEED,
                    AttributeModifier.Operation.ADD_VALUE
                ), 
                EquipmentSlotGroup.MAINHAND
            )
            .build();
    }

    private void updateItemAttributes(ItemStack stack) {
        // Recomputes from the stored level on each call and replaces the stack's whole
        // attribute-modifier component with the two modifiers built here.
        double currentDamage = getCurrentDamage(stack);
        stack.set(DataComponents.ATTRIBUTE_MODIFIERS, createAttributes(currentDamage));
    }

    /**
     * Stage table: id is the value stored in the tag, damage feeds createAttributes and
     * textureName is what getCurrentTexture returns; reduceSharpness takes new hit counts from the
     * MAX_* constants, which hold the same numbers as maxHits.
     */
    public enum SharpnessLevel {
        YELLOW(0, DAMAGE_YELLOW, MAX_YELLOW_HITS, "yellowfil"),
        ORANGE(1, DAMAGE_ORANGE, MAX_ORANGE_HITS, "oragemfil"), 
        RED(2, DAMAGE_RED, MAX_RED_HITS, "redfil");

        public final int id;
        public final double damage;
        public final int maxHits;
        public final String textureName;

        SharpnessLevel(int id, double damage, int maxHits, String textureName) {
            this.id = id;
            this.damage = damage;
            this.maxHits = maxHits;
            this.textureName = textureName;
        }

        /**
         * Any id other than 0, 1 or 2 falls back to YELLOW rather than throwing.
         */
        public static SharpnessLevel fromId(int id) {
            for (SharpnessLevel level : values()) {
                if (level.id == id) return level;
            }
            return YELLOW;
        }
    }
    // Получить данные остроты из DataComponents
    private static CompoundTag getSharpnessData(ItemStack stack) {
    	// Returns a copy, so the yellow defaults filled in here are not saved to the stack until a
    	// caller passes the tag to setSharpnessData; other keys such as ammo and timers stay in
    	// the copy.
    	CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
        if (customData != null) {
            CompoundTag tag = customData.copyTag();
            // Only SharpnessLevel is checked; if it is present but RemainingHits is absent, getInt
            // later reads 0.
            if (!tag.contains("SharpnessLevel")) {
                // Если нет данных об остроте, инициализируем
                tag.putInt("SharpnessLevel", SharpnessLevel.YELLOW.id);
                tag.putInt("RemainingHits", MAX_YELLOW_HITS);
            }
            return tag;
        }
        // Если данных нет, создаем новые
        CompoundTag newTag = new CompoundTag();
        newTag.putInt("SharpnessLevel", SharpnessLevel.YELLOW.id);
        newTag.putInt("RemainingHits", MAX_YELLOW_HITS);
        return newTag;
    }
    // Установить данные остроты в DataComponents
    private static void setSharpnessData(ItemStack stack, CompoundTag tag) {
        // Просто используем CustomData.of для создания компонента
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }
    // Получение уровня остроты
    public static SharpnessLevel getSharpnessLevel(ItemStack stack) {
        CompoundTag tag = getSharpnessData(stack);
        return SharpnessLevel.fromId(tag.getInt("SharpnessLevel"));
    }
    // Получение оставшихся ударов
    public static int getRemainingHits(ItemStack stack) {
        CompoundTag tag = getSharpnessData(stack);
        return tag.getInt("RemainingHits");
    }
    // Получение текущего урона
    public static double getCurrentDamage(ItemStack stack) {
        return getSharpnessLevel(stack).damage;
    }
    // Получение текущего уровня остроты как число
    public static int getCurrentSharpnessId(ItemStack stack) {
        return getSharpnessLevel(stack).id;
    }
    // Получение текстуры по уровню остроты
    public static String getCurrentTexture(ItemStack stack) {
        return getSharpnessLevel(stack).textureName;
    }
    // Уменьшение остроты (вызывается при ударе)
    private void reduceSharpness(ItemStack stack, LivingEntity target) {
        SharpnessLevel currentLevel = getSharpnessLevel(stack);
        int remainingHits = getRemainingHits(stack);
        
        // Level, count and tag come from three reads of the same unchanged data; tag is the copy
        // that gets written back below.
        CompoundTag tag = getSharpnessData(stack);
        
        // Уменьшаем количество оставшихся ударов
        remainingHits--;
        
        // Trace: yellow at 1 remaining drops to 0 and moves to ORANGE with 10; orange at 1 moves
        // to RED with 0; red then reads 0, drops to -1 and lands in the default branch again.
        if (remainingHits <= 0) {
            // Переходим на следующий уровень остроты
            SharpnessLevel nextLevel;
            int newRemainingHits;
            
            switch (currentLevel) {
                case YELLOW:
                    nextLevel = SharpnessLevel.ORANGE;
                    newRemainingHits = MAX_ORANGE_HITS;
                    break;
                case ORANGE:
                    nextLevel = SharpnessLevel.RED;
                    newRemainingHits = MAX_RED_HITS;
                    break;
                // Reached only from RED, which rewrites the same level and count.
                default:
                    // Если был красный и закончился, остаемся красным
                    nextLevel = SharpnessLevel.RED;
                    newRemainingHits = MAX_RED_HITS;
                    break;
            }
            
            tag.putInt("SharpnessLevel", nextLevel.id);
            tag.putInt("RemainingHits", newRemainingHits);
            // Saved before updateItemAttributes so the refresh reads the new level.
            setSharpnessData(stack, tag);
            
            // Обновляем атрибуты предмета
            updateItemAttributes(stack);
            
            // Сообщение об изменении остроты
            if (target instanceof Player player && !player.level().isClientSide() && nextLevel != currentLevel) {
                // hurtEnemy passes the attacker here, so a player wielding the lance gets the
                // stage message above the hotbar, on the server only; red-to-red sends nothing
                // because the level did not change.
                String levelName = nextLevel == SharpnessLevel.ORANGE ? "§6ORANGE" : "§cRED";
                String.format("%.1f", nextLevel.damage);
                player.displayClientMessage(Component.literal("§eSharpness: " + levelName), true);
            }
        } else {
            // Просто уменьшаем количество ударов
            tag.putInt("RemainingHits", remainingHits);
            // Only the count changes, so the attribute modifiers are left as they are.
            setSharpnessData(stack, tag);
        }
    }
    // Метод для восстановления остроты (точильный камень)
    public static void sharpen(ItemStack stack) {
        // Other custom data (ammo, reload timer, animation) is kept.
        CompoundTag tag = getSharpnessData(stack);
        // Resets to a full yellow stage; for a stack of another item the sharpness keys are still
        // written but its attributes are not changed.
        tag.putInt("SharpnessLevel", SharpnessLevel.YELLOW.id);
        tag.putInt("RemainingHits", MAX_YELLOW_HITS);
        setSharpnessData(stack, tag);
        
        // Обновляем атрибуты
        if (stack.getItem() instanceof IronGunLanceItem weapon) {
            weapon.updateItemAttributes(stack);
        }
    }
    
    
	@Override
	public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
		consumer.accept(new GeoRenderProvider() {
			private IronGunLanceItemRenderer renderer;

			@Override
			public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
				// The renderer is built on first request and reused by this provider afterwards.
				if (this.renderer == null)
					this.renderer = new IronGunLanceItemRenderer();
				return this.renderer;
			}
		});
	}

	private PlayState idlePredicate(AnimationState event) {
		// The idle loop plays only while no one-shot animation is named; otherwise this controller
		// stops so the procedure controller's animation shows alone.
		if (this.animationprocedure.equals("empty")) {
			event.getController().setAnimation(RawAnimation.begin().thenLoop("animation.IronGunlance.new"));
			return PlayState.CONTINUE;
		}

		return PlayState.STOP;
	}

	/**
	 * Name last seen by procedurePredicate, used to detect a newly requested animation; like
	 * animationprocedure it belongs to the item, not to a stack.
	 */
	String prevAnim = "empty";

	private PlayState procedurePredicate(AnimationState event) {
		// Starts the named animation when it changed since the last call, or when the controller
		// has stopped while a name is still set.
		if ((!this.animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED)
				|| (!this.animationprocedure.equals(prevAnim) && !this.animationprocedure.equals("empty"))) {
			// Reset only on a change, so an unchanged name keeps playing instead of restarting on
			// every call.
			if (!this.animationprocedure.equals(prevAnim))
				event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(this.animationprocedure));
			// A controller still stopped right after setting the animation clears the name,
			// letting the idle controller take over.
			if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
				this.animationprocedure = "empty";
				event.getController().forceAnimationReset();
			}
		} else if (this.animationprocedure.equals("empty")) {
			// No request: recording empty makes the next name count as a change.
			prevAnim = "empty";
			return PlayState.STOP;
		}
		prevAnim = this.animationprocedure;
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// Both controllers use zero transition ticks; the procedure controller is added first.
		data.add(new AnimationController<>(this, "procedureController", 0, this::procedurePredicate));
		data.add(new AnimationController<>(this, "idleController", 0, this::idlePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}

	@Override
	public int getEnchantmentValue() {
		// Enchantability used by the enchanting table; higher values give better enchantments.
		return 14;
	}
	@Override
	public boolean isValidRepairItem(ItemStack stack, ItemStack repairMaterial) {
		// Iron ingots restore durability in an anvil.
		return repairMaterial.getItem() == Items.IRON_INGOT;
	}

	@Override
	public void inventoryTick(ItemStack stack, net.minecraft.world.level.Level level, Entity entity, int slot, boolean selected) {
		// Runs only for a player's selected hotbar stack. The client only copies geckoAnim into the
		// field; the server runs the timers. A stack with no custom data is left untouched on the
		// server, attributes included.
		if (!selected || !(entity instanceof Player)) {
			return;
		}

		if (level.isClientSide) {
			CustomData clientData = stack.get(DataComponents.CUSTOM_DATA);
			// A missing tag or key reads as an empty string, which maps to the field's empty
			// value.
			String anim = clientData == null ? "" : clientData.copyTag().getString("geckoAnim");
			// The field is written only when the name differs, and an empty geckoAnim resets it to
			// empty.
			if (!anim.isEmpty() && !anim.equals(this.animationprocedure)) {
				this.animationprocedure = anim;
			} else if (anim.isEmpty() && !this.animationprocedure.equals("empty")) {
				this.animationprocedure = "empty";
			}
			return;
		}

		CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
		if (customData == null) {
			return;
		}

		// All timer edits go to this copy; changed decides whether it is written back at the end,
		// so idle ticks make no component write.
		CompoundTag tag = customData.copyTag();
		boolean changed = false;

		// Обновляем атрибуты остроты
		if (!level.isClientSide && selected) {
			// Keeps the modifiers matching the stored sharpness level on every tick.
			updateItemAttributes(stack);
		}

		// A missing key reads as 0, so a stack with no reload in progress skips this block.
		int reloadTimer = tag.getInt("ReloadTimer");

		if (reloadTimer > 0) {
			reloadTimer--;
			tag.putInt("ReloadTimer", reloadTimer);
			changed = true;

			// Starts the Reload animation only when none is set, giving AnimationTimer the
			// remaining reload ticks with a minimum of 1. Example: ReloadTimer 20 becomes 19,
			// AnimationTimer is set to 19, and the block below lowers it to 18 in the same tick.
			if (tag.getString("geckoAnim").isEmpty() || tag.getString("geckoAnim").equals("empty")) {
				tag.putString("geckoAnim", "Reload");
				tag.putInt("AnimationTimer", Math.max(1, reloadTimer));
				changed = true;
			}

			if (reloadTimer <= 0) {
				int currentAmmo = tag.getInt("GunlanceAmmo");
				// At least one round is added and ammo is capped at 5: 3 rounds with ReloadAmount
				// 4 gives min(5, 7) = 5, and with no ReloadAmount it gives 4.
				int reloadAmount = Math.max(1, tag.getInt("ReloadAmount"));

				int newAmmo = Math.min(5, currentAmmo + reloadAmount);
				tag.putInt("GunlanceAmmo", newAmmo);
				// Removed, so the next reload that sets no amount falls back to 1.
				tag.remove("ReloadAmount");

				if (entity instanceof Player player) {
					player.displayClientMessage(Component.literal("§aReloaded! Ammo: " + newAmmo + "/5"), true);

					// A null player argument makes the server send the sound to every nearby
					// client, the reloading player included.
					level.playSound(null, player.getX(), player.getY(), player.getZ(), BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("minehuntercraftgn:reloadsoundgunlance")), SoundSource.PLAYERS, 1.0F, 1.0F);
				}

				// Ends the reload animation at once; AnimationTimer 0 keeps the countdown below
				// from running.
				tag.putString("geckoAnim", "empty");
				tag.putInt("AnimationTimer", 0);
				changed = true;
			}
		}

		int animTimer = tag.getInt("AnimationTimer");
		// Counts down any timed animation, including the Reload one set above; reaching 0 sets
		// geckoAnim to empty, which the client then mirrors into the field.
		if (animTimer > 0) {
			animTimer--;
			tag.putInt("AnimationTimer", animTimer);
			changed = true;

			if (animTimer <= 0) {
				tag.putString("geckoAnim", "empty");
				changed = true;
			}
		}

		if (changed) {
			// A new component is set only when something changed, and the client tick reads
			// geckoAnim from it.
			stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
		}
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level world, Player entity, InteractionHand hand) {
		// ✅ ЕСЛИ В ОСНОВНОЙ РУКЕ ПИКА, А В ЗАПАСНОЙ ЩИТ - ОТМЕНЯЕМ ВЫСТРЕЛ
		if (hand == InteractionHand.MAIN_HAND && entity.getOffhandItem().getItem() instanceof IronGunLanceShieldItem) {
			// Passing in the main hand lets the game go on to try the offhand item's own use.
			return InteractionResultHolder.pass(entity.getItemInHand(hand));
		}

		// use runs on both the client and the server, so ShootProcedure is called on each side.
		ShootProcedure.execute(world, entity.getX(), entity.getY(), entity.getZ(), entity);
		return InteractionResultHolder.success(entity.getItemInHand(hand));
	}

	@Override
	// При ударе моба
	public boolean hurtEnemy(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		// Вызываем стандартную логику прочности (1 урон инструменту)
		itemstack.hurtAndBreak(1, sourceentity, EquipmentSlot.MAINHAND);
		
		// Уменьшаем остроту оружия
		reduceSharpness(itemstack, sourceentity);
		
		// Each hit costs one durability and one sharpness hit; returning true records the hit as a
		// use of the item.
		return true;
	}
}
