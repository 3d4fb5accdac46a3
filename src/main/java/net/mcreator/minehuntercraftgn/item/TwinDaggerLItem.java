/*
 * Defines the left-hand twin dagger, a GeckoLib-animated weapon whose attack damage is
 * recalculated on the server every tick while it is held. Each recalculation takes the base damage
 * from the upgrade level in DualBladeUpgradeCatalog and scales it by the shared sharpness tier
 * from TwinDaggerSharpnessManager, then writes it back as the stack's attribute component. Each
 * melee hit costs one durability, lowers the shared sharpness and records a demon-mode hit for
 * server players. Two animation controllers split playback: a named one-shot animation runs when
 * animationprocedure holds a name, and an idle loop runs otherwise.
 */
package net.mcreator.minehuntercraftgn.item;

import java.util.function.Consumer;

import net.mcreator.minehuntercraftgn.item.renderer.TwinDaggerLItemRenderer;
import net.mcreator.minehuntercraftgn.procedures.ModoDemonicoProcedure;
import net.mcreator.minehuntercraftgn.world.inventory.DualBladeUpgradeCatalog;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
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

public class TwinDaggerLItem extends Item implements GeoItem {
    /**
     * The cache holds GeckoLib's per-instance animation state and is returned by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Both predicates read this name, and "empty" is the idle sentinel. The field lives on the
     * item object, so every stack of this item sees the same value.
     */
    public String animationprocedure = "empty";
    /**
     * Added to the holder's base attack speed, so a player's vanilla base of 4.0 becomes 2.2
     * attacks per second.
     */
    private static final double ATTACK_SPEED = -1.8;

    public TwinDaggerLItem() {
        // The 320 durability matches the base used in getMaxDamage, and 2.5 matches the unupgraded
        // damage fallback in inventoryTick.
        super(new Item.Properties()
            .durability(320)
            .rarity(Rarity.COMMON)
            .attributes(createAttributes(2.5)) // Default base attack damage
        );
    }
    
    /**
     * Creates attribute modifiers with given damage
     */
    private static ItemAttributeModifiers createAttributes(double damage) {
        // Both modifiers are bound to MAINHAND, so they take effect only while the dagger is in
        // the main hand.
        return ItemAttributeModifiers.builder()
            .add(
                Attributes.ATTACK_DAMAGE,
                new AttributeModifier(
                    BASE_ATTACK_DAMAGE_ID,
                    damage,
                    AttributeModifier.Operation.ADD_VALUE
                ),
                EquipmentSlotGroup.MAINHAND
            )
            .add(
                Attributes.ATTACK_SPEED,
                new AttributeModifier(
                    BASE_ATTACK_SPEED_ID,
                    ATTACK_SPEED,
                    AttributeModifier.Operation.ADD_VALUE
                ),
                EquipmentSlotGroup.MAINHAND
            )
            .build();
    }
    
    /**
     * Replaces the stack's attribute modifiers with ones for the given damage
     */
    private void updateItemAttributes(ItemStack stack, double damage) {
        // This overwrites the whole attribute component, so the speed modifier is rebuilt on every
        // call along with the new damage.
        stack.set(
            DataComponents.ATTRIBUTE_MODIFIERS,
            createAttributes(damage)
        );
    }

    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private TwinDaggerLItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
                // The renderer is built on the first request and reused afterwards.
                if (this.renderer == null)
                    this.renderer = new TwinDaggerLItemRenderer();
                return this.renderer;
            }
        });
    }

  private PlayState idlePredicate(AnimationState event) {
		// While no one-shot animation is requested, the model loops its idle animation.
		if (animationprocedure.equals("empty")) {
			event.getController().setAnimation(RawAnimation.begin().thenLoop("animation.TwinDagger.new"));
			return PlayState.CONTINUE;
		}
		return PlayState.STOP;
	}

	/**
	 * This holds the animation name seen on the previous tick, so a newly assigned name can be
	 * told apart from one already playing.
	 */
	String prevAnim = "empty";

	private PlayState procedurePredicate(AnimationState event) {
		// The branch is taken in two cases: a requested animation has finished and stopped, or a
		// different non-empty name has just been assigned.
		if ((!animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED)
				|| (!animationprocedure.equals(prevAnim) && !animationprocedure.equals("empty"))) {
			// The reset applies only for a new name, so a switch restarts playback from the first
			// frame.
			if (!animationprocedure.equals(prevAnim))
				event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(animationprocedure));
			// Once the one-shot has stopped, clearing the name hands playback back to the idle
			// controller.
			if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
				animationprocedure = "empty";
				event.getController().forceAnimationReset();
			}
		}
		else if (animationprocedure.equals("empty")) {
			prevAnim = "empty";
			return PlayState.STOP;
		}
		// This records the current name so that on the next tick the same name is not treated as
		// new.
		prevAnim = animationprocedure;
		return PlayState.CONTINUE;
	}

    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        // Both controllers have a transition length of 0, so animations switch without blending.
        data.add(new AnimationController(this, "procedureController", 0, this::procedurePredicate));
        data.add(new AnimationController(this, "idleController", 0, this::idlePredicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
    
    // ===== REPAIR SYSTEM (Anvil with Iron Ingot) =====
    
    @Override
    public boolean isValidRepairItem(ItemStack toRepair, ItemStack repair) {
        // Can be repaired with iron ingot in anvil
        return repair.getItem() == Items.IRON_INGOT;
    }
    
    // ===== DYNAMIC ATTACK DAMAGE UPDATE =====
    // Update attributes when item is in hand based on upgrade level + sharpness
    
    @Override
    public void inventoryTick(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
        // Damage is recomputed only on the server and only for living holders, because ItemStack
        // attributes sync from there.
        if (world.isClientSide || !(entity instanceof LivingEntity living)) return;
        // The stack is compared by reference, so the update runs only for this exact stack while
        // it sits in either hand.
        if (living.getMainHandItem() != stack && living.getOffhandItem() != stack) return;

        // Base ATK scales with upgrade. Sharpness is shared by both daggers and directly multiplies damage.
        int level = DualBladeUpgradeCatalog.getLevel(stack);
        // Upgraded attack is scaled down by 20. For example, a catalog value of 60 gives 3.0,
        // while level 0 falls back to 2.5.
        double baseDamage = level > 0 ? DualBladeUpgradeCatalog.getAttackAtLevel(stack, level) / 20.0 : 2.5;
        int sharedSharpness = TwinDaggerSharpnessManager.getSharedLevelId(living);
        // Sharpness tiers reduce damage. Continuing the example, tier 2 turns 3.0 into 2.25, and
        // any id other than 0, 1 or 2 halves it.
        double finalDamage = switch (sharedSharpness) {
            case 0 -> baseDamage;
            case 1 -> baseDamage * 0.90;
            case 2 -> baseDamage * 0.75;
            default -> baseDamage * 0.50;
        };
        updateItemAttributes(stack, finalDamage);
    }

    @Override
    public Component getName(ItemStack stack) {
        // The catalog decorates the base item name using data stored on the stack.
        return DualBladeUpgradeCatalog.displayName(super.getName(stack), stack);
    }

    @Override
    public int getMaxDamage(ItemStack stack) {
        // Upgrades raise durability on top of the base 320 given in the constructor.
        return 320 + DualBladeUpgradeCatalog.getBonusDurability(stack);
    }
    
    /**
     * Called when entity is hit with this item (melee attack)
     */
    @Override
    public boolean hurtEnemy(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
        // Each hit costs one durability, and any break is attributed to the main-hand slot.
        itemstack.hurtAndBreak(1, sourceentity, EquipmentSlot.MAINHAND);

        // Shared sharpness loses a hit on every Twin Dagger hit, regardless of L/D variant.
        TwinDaggerSharpnessManager.reduceSharedSharpness(sourceentity);

        // Demon mode: record each melee hit
        if (sourceentity instanceof ServerPlayer sp) {
            // Only server players are passed on, so hits from other living entities are not
            // recorded.
            ModoDemonicoProcedure.recordDemonHit(sp);
        }
        // Returning true tells the game the hit counted as a successful item use.
        return true;
    }
}
