/*
 * Tracks a per-stack upgrade level (1 to 5) and a sharpness tier in the stack's custom data, and
 * turns them into the sword's attack damage, maximum durability and display name. getSharpnessData
 * reads a copy of that data and fills in missing defaults, and every change is written back
 * through setSharpnessData. updateItemAttributes then rebuilds the attack modifiers from
 * getCurrentDamage. Each hit costs one sharpness hit and may drop the tier; sharpen and upgrade
 * restore the best tier, and inventoryTick reapplies the attributes on the server while the sword
 * is held. GeckoLib drives one animation that plays once when set and an idle loop otherwise.
 */
package net.mcreator.minehuntercraftgn.item;

import java.util.function.Consumer;

import net.mcreator.minehuntercraftgn.item.renderer.PetrifieldSwordItemRenderer;
import net.mcreator.minehuntercraftgn.world.inventory.SwordShieldUpgradeCatalog;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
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

public class PetrifieldSwordItem extends Item implements GeoItem {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Name of a one-shot animation to play; "empty" means none, which lets the idle loop run
     * instead.
     */
    public String animationprocedure = "empty";

    private static final String SHARPNESS_LEVEL_KEY = "SharpnessLevel";
    private static final String REMAINING_HITS_KEY = "RemainingHits";
    private static final String UPGRADE_LEVEL_KEY = "PetrifieldUpgradeLevel";

    private static final int MAX_UPGRADE_LEVEL = 5;
    private static final int BASE_DURABILITY = 200;
    /**
     * Base damage per upgrade level, indexed by level minus one, so level 3 gives 9.0 before the
     * sharpness multiplier is applied.
     */
    private static final double[] UPGRADE_DAMAGE = {6.0, 8.0, 9.0, 10.0, 11.0};

    private static final double ATTACK_SPEED = -1.2;

    public PetrifieldSwordItem() {
        // A new stack starts with the raw level-1 damage of 6.0 until updateItemAttributes
        // rewrites its modifiers with the sharpness multiplier applied.
        super(new Item.Properties().durability(BASE_DURABILITY).rarity(Rarity.COMMON)
                .attributes(createAttributes(UPGRADE_DAMAGE[0])));
    }

    /**
     * Both modifiers reuse the vanilla base attack ids and apply only in the main hand, so
     * replacing the component swaps the old values instead of stacking new ones.
     */
    private static ItemAttributeModifiers createAttributes(double damage) {
        return ItemAttributeModifiers.builder()
                .add(Attributes.ATTACK_DAMAGE,
                        new AttributeModifier(BASE_ATTACK_DAMAGE_ID, damage,
                                AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.MAINHAND)
                .add(Attributes.ATTACK_SPEED,
                        new AttributeModifier(BASE_ATTACK_SPEED_ID, ATTACK_SPEED,
                                AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.MAINHAND)
                .build();
    }

    private void updateItemAttributes(ItemStack stack) {
        double currentDamage = getCurrentDamage(stack);
        stack.set(DataComponents.ATTRIBUTE_MODIFIERS, createAttributes(currentDamage));
    }

    public enum SharpnessLevel {
        YELLOW(0, "yellowfil"),
        ORANGE(1, "oragemfil"),
        RED(2, "redfil"),
        GREEN(3, "greenfil");

        public final int id;
        public final String textureName;

        SharpnessLevel(int id, String textureName) {
            this.id = id;
            this.textureName = textureName;
        }

        /**
         * Any id that matches no tier falls back to YELLOW, so a stored 7 reads as YELLOW.
         */
        public static SharpnessLevel fromId(int id) {
            for (SharpnessLevel level : values()) {
                if (level.id == id) return level;
            }
            return YELLOW;
        }
    }

    /**
     * Works on a copy of the tag, so the defaults filled in here (level 1, plus the best tier with
     * its full hit count) are not stored until a caller passes the tag to setSharpnessData.
     */
    private static CompoundTag getSharpnessData(ItemStack stack) {
        CustomData customData = (CustomData) stack.get(DataComponents.CUSTOM_DATA);
        CompoundTag tag = customData != null ? customData.copyTag() : new CompoundTag();
        if (!tag.contains(UPGRADE_LEVEL_KEY)) {
            tag.putInt(UPGRADE_LEVEL_KEY, 1);
        }
        if (!tag.contains(SHARPNESS_LEVEL_KEY)) {
            SharpnessLevel highest = highestSharpness(stack, tag);
            tag.putInt(SHARPNESS_LEVEL_KEY, highest.id);
            tag.putInt(REMAINING_HITS_KEY, hitsFor(stack, tag, highest));
        } else if (!tag.contains(REMAINING_HITS_KEY)) {
            SharpnessLevel current = SharpnessLevel.fromId(tag.getInt(SHARPNESS_LEVEL_KEY));
            tag.putInt(REMAINING_HITS_KEY, hitsFor(stack, tag, current));
        }
        return tag;
    }

    private static void setSharpnessData(ItemStack stack, CompoundTag tag) {
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }

    public static SharpnessLevel getSharpnessLevel(ItemStack stack) {
        CompoundTag tag = getSharpnessData(stack);
        return SharpnessLevel.fromId(tag.getInt(SHARPNESS_LEVEL_KEY));
    }

    public static int getRemainingHits(ItemStack stack) {
        CompoundTag tag = getSharpnessData(stack);
        return tag.getInt(REMAINING_HITS_KEY);
    }

    /**
     * Scales the level's base damage by the tier, so at level 3 with RED sharpness the result is
     * 9.0 × 0.5 = 4.5.
     */
    public static double getCurrentDamage(ItemStack stack) {
        double multiplier = switch (getSharpnessLevel(stack)) {
            case YELLOW -> 0.9;
            case ORANGE -> 0.75;
            case RED -> 0.5;
            case GREEN -> 1.0;
        };
        return getUpgradeDamage(stack) * multiplier;
    }

    public static int getUpgradeLevel(ItemStack stack) {
        return Math.clamp(getSharpnessData(stack).getInt(UPGRADE_LEVEL_KEY), 1, MAX_UPGRADE_LEVEL);
    }

    public static int getMaxUpgradeLevel() {
        return MAX_UPGRADE_LEVEL;
    }

    public static double getUpgradeDamage(ItemStack stack) {
        return UPGRADE_DAMAGE[getUpgradeLevel(stack) - 1];
    }

    /**
     * Out-of-range levels are clamped, so 0 reads as level 1 (6.0) and 9 as level 5 (11.0).
     */
    public static double getUpgradeDamageAtLevel(int level) {
        return UPGRADE_DAMAGE[Math.clamp(level, 1, MAX_UPGRADE_LEVEL) - 1];
    }

    /**
     * Decided by level alone and not by the catalog, unlike highestSharpness: levels 4 and 5 give
     * GREEN, and all lower levels give YELLOW.
     */
    public static SharpnessLevel getHighestSharpnessAtLevel(int level) {
        return Math.clamp(level, 1, MAX_UPGRADE_LEVEL) >= 4 ? SharpnessLevel.GREEN : SharpnessLevel.YELLOW;
    }

    @Override
    public Component getName(ItemStack stack) {
        return super.getName(stack).copy().append(Component.literal(" §6Lv" + getUpgradeLevel(stack)));
    }

    /**
     * Returns false for a stack of another item or one already at level 5; otherwise it raises the
     * level, refills sharpness to the new level's best tier, fully repairs the stack and refreshes
     * its attributes.
     */
    public static boolean upgrade(ItemStack stack) {
        if (!(stack.getItem() instanceof PetrifieldSwordItem sword))
            return false;
        CompoundTag tag = getSharpnessData(stack);
        int level = Math.clamp(tag.getInt(UPGRADE_LEVEL_KEY), 1, MAX_UPGRADE_LEVEL);
        if (level >= MAX_UPGRADE_LEVEL)
            return false;
        tag.putInt(UPGRADE_LEVEL_KEY, level + 1);
        SharpnessLevel highest = highestSharpness(stack, tag);
        tag.putInt(SHARPNESS_LEVEL_KEY, highest.id);
        tag.putInt(REMAINING_HITS_KEY, hitsFor(stack, tag, highest));
        setSharpnessData(stack, tag);
        // Runs after the new level is saved, because getMaxDamage reads that level to give the
        // larger durability.
        stack.setDamageValue(0);
        sword.updateItemAttributes(stack);
        return true;
    }

    /**
     * Takes the first tier whose catalog hit count for the current level is positive, checking
     * GREEN, YELLOW, then ORANGE, and uses RED when none of them has hits.
     */
    private static SharpnessLevel highestSharpness(ItemStack stack, CompoundTag tag) {
        SwordShieldUpgradeCatalog.Sharpness profile =
                SwordShieldUpgradeCatalog.getSharpnessForItemLevel("petrifield_sword",
                        Math.clamp(tag.getInt(UPGRADE_LEVEL_KEY), 1, MAX_UPGRADE_LEVEL));
        if (profile.green() > 0)
            return SharpnessLevel.GREEN;
        if (profile.yellow() > 0)
            return SharpnessLevel.YELLOW;
        if (profile.orange() > 0)
            return SharpnessLevel.ORANGE;
        return SharpnessLevel.RED;
    }

    /**
     * Gives the catalog's hit count for the tier at the level stored in the tag, so the tag's
     * level must be set before calling.
     */
    private static int hitsFor(ItemStack stack, CompoundTag tag, SharpnessLevel level) {
        SwordShieldUpgradeCatalog.Sharpness profile =
                SwordShieldUpgradeCatalog.getSharpnessForItemLevel("petrifield_sword",
                        Math.clamp(tag.getInt(UPGRADE_LEVEL_KEY), 1, MAX_UPGRADE_LEVEL));
        return switch (level) {
            case YELLOW -> profile.yellow();
            case ORANGE -> profile.orange();
            case RED -> profile.red();
            case GREEN -> profile.green();
        };
    }

    public static int getCurrentSharpnessId(ItemStack stack) {
        return getSharpnessLevel(stack).id;
    }

    public static String getCurrentTexture(ItemStack stack) {
        return getSharpnessLevel(stack).textureName;
    }

    /**
     * Uses one hit; when the count reaches zero the tier steps down GREEN to YELLOW to ORANGE to
     * RED, RED stays RED, and the count is refilled for the new tier.
     */
    private void reduceSharpness(ItemStack stack, LivingEntity target) {
        CompoundTag tag = getSharpnessData(stack);
        SharpnessLevel currentLevel = SharpnessLevel.fromId(tag.getInt(SHARPNESS_LEVEL_KEY));
        int remainingHits = tag.getInt(REMAINING_HITS_KEY);
        remainingHits--;

        if (remainingHits <= 0) {
            SharpnessLevel nextLevel = switch (currentLevel) {
                case YELLOW -> SharpnessLevel.ORANGE;
                case ORANGE, RED -> SharpnessLevel.RED;
                case GREEN -> SharpnessLevel.YELLOW;
            };

            tag.putInt(SHARPNESS_LEVEL_KEY, nextLevel.id);
            tag.putInt(REMAINING_HITS_KEY, hitsFor(stack, tag, nextLevel));
            setSharpnessData(stack, tag);
            // Runs after the tier is saved, because the new damage is read back from the stack.
            updateItemAttributes(stack);

            // Only a player entity on the server gets the action-bar message, and only when the
            // tier actually changed, so a RED sword that refills silently sends nothing.
            if (target instanceof Player player && !player.level().isClientSide() && nextLevel != currentLevel) {
                String levelName = switch (nextLevel) {
                    case YELLOW -> "§eYELLOW";
                    case ORANGE -> "§6ORANGE";
                    case RED -> "§cRED";
                    case GREEN -> "§aGREEN";
                };
                player.displayClientMessage(Component.literal("§eSharpness: " + levelName), true);
            }
        } else {
            tag.putInt(REMAINING_HITS_KEY, remainingHits);
            setSharpnessData(stack, tag);
        }
    }

    /**
     * Can be called with any stack; the attribute refresh is skipped when the item is not this
     * sword.
     */
    public static void sharpen(ItemStack stack) {
        CompoundTag tag = getSharpnessData(stack);
        SharpnessLevel highest = highestSharpness(stack, tag);
        tag.putInt(SHARPNESS_LEVEL_KEY, highest.id);
        tag.putInt(REMAINING_HITS_KEY, hitsFor(stack, tag, highest));
        setSharpnessData(stack, tag);
        if (stack.getItem() instanceof PetrifieldSwordItem weapon) {
            weapon.updateItemAttributes(stack);
        }
    }

    @Override
    public boolean isValidRepairItem(ItemStack stack, ItemStack repairMaterial) {
        return repairMaterial.getItem()== Items.STONE;
    }

    /**
     * Adds 50 durability per level above 1, so level 3 has 200 + 2 × 50 = 300.
     */
    @Override
    public int getMaxDamage(ItemStack stack) {
        return BASE_DURABILITY + (getUpgradeLevel(stack) - 1) * 50;
    }
    public boolean isRepairable(ItemStack stack){return true;}

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return false;
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        // The renderer is built lazily on first request and reused after that.
        consumer.accept(new GeoRenderProvider() {
            private PetrifieldSwordItemRenderer renderer;
            @Override
            public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
                if (this.renderer == null) {
                    this.renderer = new PetrifieldSwordItemRenderer();
                }
                return this.renderer;
            }
        });
    }

    private PlayState idlePredicate(AnimationState event) {
        if (animationprocedure.equals("empty")) {
            event.getController().setAnimation(RawAnimation.begin().thenLoop("animation.HuntersKnife.new"));
            return PlayState.CONTINUE;
        }

        return PlayState.STOP;
    }

    String prevAnim = "empty";

    /**
     * Starts the named animation when it differs from the previous one or when the controller has
     * stopped, forcing a reset on a change so a new name plays from its start.
     */
    private PlayState procedurePredicate(AnimationState event) {
        if ((!animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED)
                || (!animationprocedure.equals(prevAnim) && !animationprocedure.equals("empty"))) {
            if (!animationprocedure.equals(prevAnim))
                event.getController().forceAnimationReset();

            event.getController().setAnimation(RawAnimation.begin().thenPlay(animationprocedure));

            // Once the one-shot has finished, the name goes back to "empty" so that idlePredicate
            // takes over on its next check.
            if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
                this.animationprocedure = "empty";
                event.getController().forceAnimationReset();
            }
        } else if (animationprocedure.equals("empty")) {
            prevAnim = "empty";
            return PlayState.STOP;
        }

        prevAnim = animationprocedure;

        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        data.add(new AnimationController<>(this, "procedureController", 0, this::procedurePredicate));
        data.add(new AnimationController<>(this, "idleController", 0, this::idlePredicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public int getEnchantmentValue(){return 14;}

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        // Rebuilding the modifiers on each server tick while selected keeps the attribute
        // component in step with the level and tier stored in the custom data.
        if (!level.isClientSide && selected) {
            updateItemAttributes(stack);
        }
    }

    @Override
    public boolean hurtEnemy(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
        // Durability is taken before sharpness, and this method is handed the attacking entity,
        // which then receives any tier message.
        itemstack.hurtAndBreak(1, sourceentity, EquipmentSlot.MAINHAND);
        reduceSharpness(itemstack, sourceentity);
        return true;
    }
}
