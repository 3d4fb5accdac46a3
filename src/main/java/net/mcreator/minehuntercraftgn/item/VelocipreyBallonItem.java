/*
 * Defines a melee weapon item whose damage falls through three sharpness stages kept in the
 * stack's custom data, and which also drives a note-and-combo horn system. Each hit landed outside
 * a performance costs one durability and one sharpness hit. When a stage's hits run out, the stage
 * steps down and the stack's attribute modifiers are rebuilt from the new stage's damage;
 * inventoryTick rebuilds them again on the server while the stack is selected, and sharpen resets
 * the stage. Using the item in the main hand on the server starts a performance through
 * IronHornMusicSystem. The note queue, pending buff, animation name and timers are fields of the
 * item object, not of a stack, and they feed both the combo checks and the GeckoLib animation
 * controllers.
 */
package net.mcreator.minehuntercraftgn.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.mcreator.minehuntercraftgn.item.renderer.VelocipreyBallonItemRenderer;
import net.mcreator.minehuntercraftgn.procedures.IronHornMusicSystem;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class VelocipreyBallonItem extends Item implements GeoItem {

    /**
     * GeckoLib animation instance cache handed back by getAnimatableInstanceCache; the controllers
     * registered below keep their state in it.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Name of the one-shot animation the procedure controller should play; "empty" means none,
     * which lets the idle controller loop instead. playNoteSound sets it and tick clears it.
     */
    public String animationprocedure = "empty";

    /**
     * Hits a stack may land in each sharpness stage before it steps down; red uses 0, so it has no
     * further stage to count toward.
     */
    private static final int MAX_YELLOW_HITS = 15;
    private static final int MAX_ORANGE_HITS = 5;
    private static final int MAX_RED_HITS = 0;

    /**
     * Flat attack damage added in the main hand per stage; on the player's base of 1.0 a yellow
     * blade deals 7.0, orange 5.5 and red 3.5.
     */
    private static final double DAMAGE_YELLOW = 6.0D;
    private static final double DAMAGE_ORANGE = 4.5D;
    private static final double DAMAGE_RED = 2.5D;
    /**
     * Added to the player's base attack speed of 4.0, which leaves 0.8 swings per second.
     */
    private static final double ATTACK_SPEED = -3.2D;

    /**
     * The default attribute component uses yellow damage, matching the stage that getSharpnessData
     * assumes for a stack with no saved data.
     */
    public VelocipreyBallonItem() {
        super(new Item.Properties()
                .durability(1500)
                .rarity(Rarity.COMMON)
                .attributes(createAttributes(DAMAGE_YELLOW)));
    }

    /**
     * Builds a fresh modifier component from the given damage and the fixed attack speed; both
     * modifiers use the game's base weapon modifier IDs and apply only in the main-hand slot
     * group.
     */
    private static ItemAttributeModifiers createAttributes(double damage) {
        return ItemAttributeModifiers.builder()
                .add(Attributes.ATTACK_DAMAGE, new AttributeModifier(
                                BASE_ATTACK_DAMAGE_ID, damage, AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.MAINHAND)
                .add(Attributes.ATTACK_SPEED, new AttributeModifier(
                                BASE_ATTACK_SPEED_ID, ATTACK_SPEED, AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.MAINHAND)
                .build();
    }

    /**
     * Replaces the stack's whole attribute component with one built from its stored stage, so the
     * damage dealt follows the stage in custom data.
     */
    private void updateItemAttributes(ItemStack stack) {
        double currentDamage = getCurrentDamage(stack);
        stack.set(DataComponents.ATTRIBUTE_MODIFIERS, createAttributes(currentDamage));
    }

    /**
     * Stages in the order they wear down; id is what the stack's "SharpnessLevel" tag stores, and
     * textureName is exposed through getCurrentTexture.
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
         * Linear lookup by stored id; any id not listed reads as YELLOW.
         */
        public static SharpnessLevel fromId(int id) {
            for (SharpnessLevel level : values()) {
                if (level.id == id) return level;
            }
            return YELLOW; 
        }
    }

    /**
     * Returns a copy of the stack's custom data with the sharpness keys filled in when missing.
     * The defaults (YELLOW, 15 hits) are not written back, so edits persist only once the tag goes
     * through setSharpnessData. Other keys in the custom data survive this round trip.
     */
    private static CompoundTag getSharpnessData(ItemStack stack) {
        CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
        if (customData != null) {
            CompoundTag tag = customData.copyTag();
            // Custom data can exist on the stack without sharpness keys; such a stack then reads
            // as a fresh yellow blade.
            if (!tag.contains("SharpnessLevel")) {
                tag.putInt("SharpnessLevel", SharpnessLevel.YELLOW.id);
                tag.putInt("RemainingHits", MAX_YELLOW_HITS);
            }
            return tag;
        } else {
            CompoundTag newTag = new CompoundTag();
            newTag.putInt("SharpnessLevel", SharpnessLevel.YELLOW.id);
            newTag.putInt("RemainingHits", MAX_YELLOW_HITS);
            return newTag;
        }
    }

    private static void setSharpnessData(ItemStack stack, CompoundTag tag) {
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }

    /**
     * Each getter re-reads and copies the custom data, so it reflects the stack's current data but
     * does no caching.
     */
    public static SharpnessLevel getSharpnessLevel(ItemStack stack) {
        CompoundTag tag = getSharpnessData(stack);
        return SharpnessLevel.fromId(tag.getInt("SharpnessLevel"));
    }

    public static int getRemainingHits(ItemStack stack) {
        CompoundTag tag = getSharpnessData(stack);
        return tag.getInt("RemainingHits");
    }

    public static double getCurrentDamage(ItemStack stack) {
        return getSharpnessLevel(stack).damage;
    }

    public static int getCurrentSharpnessId(ItemStack stack) {
        return getSharpnessLevel(stack).id;
    }

    public static String getCurrentTexture(ItemStack stack) {
        return getSharpnessLevel(stack).textureName;
    }

    /**
     * Spends one hit of the current stage. A fresh stack has 15 yellow hits; the 15th hit brings
     * the count to 0, so it drops to ORANGE with 5, and five more hits drop it to RED with 0. In
     * RED the count goes to -1, which takes the step-down branch again and rewrites RED with 0, so
     * red never changes further.
     */
    private void reduceSharpness(ItemStack stack, LivingEntity target) {
        SharpnessLevel currentLevel = getSharpnessLevel(stack);
        int remainingHits = getRemainingHits(stack);
        // Level, count and this tag all come from the same stored data; this copy is the one
        // written back.
        CompoundTag tag = getSharpnessData(stack);
        
        remainingHits--;
        
        if (remainingHits <= 0) {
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
                case RED:
                default:
                    nextLevel = SharpnessLevel.RED;
                    newRemainingHits = MAX_RED_HITS;
                    break;
            }
            
            tag.putInt("SharpnessLevel", nextLevel.id);
            tag.putInt("RemainingHits", newRemainingHits);
            setSharpnessData(stack, tag);
            // Must follow setSharpnessData, since updateItemAttributes reads the stage back from
            // the stack.
            updateItemAttributes(stack);
            
            // hurtEnemy passes the attacker here, so the action-bar notice goes to the wielder; it
            // is shown only on the server and only when the stage changed, which excludes the
            // RED-to-RED rewrite.
            if (target instanceof Player player && !player.level().isClientSide() && nextLevel != currentLevel) {
                String levelName = nextLevel == SharpnessLevel.ORANGE ? "§6ORANGE" : "§cRED";
                String damageStr = String.format("%.1f", nextLevel.damage);
                player.displayClientMessage(Component.literal("§eSharpness: " + levelName), true);
            }
        } else {
            // Within a stage only the count changes, so the attributes stay as they are.
            tag.putInt("RemainingHits", remainingHits);
            setSharpnessData(stack, tag);
        }
    }

    /**
     * Restores a full yellow stage with 15 hits. It builds a new tag instead of editing the copy,
     * so any other keys in the stack's custom data are replaced. The attribute refresh runs only
     * when the stack holds this item.
     */
    public static void sharpen(ItemStack stack) {
        CompoundTag tag = new CompoundTag();
        tag.putInt("SharpnessLevel", SharpnessLevel.YELLOW.id);
        tag.putInt("RemainingHits", MAX_YELLOW_HITS);
        setSharpnessData(stack, tag);
        
        if (stack.getItem() instanceof VelocipreyBallonItem weapon) {
            weapon.updateItemAttributes(stack);
        }
    }

    /**
     * The stack's components change on hits and on selected inventory ticks; returning false keeps
     * those changes from replaying the equip animation.
     */
    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return false;
    }

    @Override
    public boolean isValidRepairItem(ItemStack stack, ItemStack repairMaterial) {
        return repairMaterial.getItem() == MinehuntercraftgnModItems.VELOCIPREY_SCALE.get();
    }

    /**
     * Matches the durability set in the constructor.
     */
    @Override
    public int getMaxDamage(ItemStack stack) {
        return 1500;
    }

    @Override
    public boolean isRepairable(ItemStack stack) {
        return true;
    }

    /**
     * GeckoLib asks for a render provider; the renderer is built on the first request and reused
     * after that.
     */
    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private VelocipreyBallonItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
                if (this.renderer == null) {
                    this.renderer = new VelocipreyBallonItemRenderer();
                }
                return this.renderer;
            }
        });
    }

    /**
     * While the wielder is performing, a hit costs no durability or sharpness. Otherwise it costs
     * durability, then sharpness; the note comes from the swing, not from the hit.
     */
    @Override
    public boolean hurtEnemy(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
        // During a performance the method returns false before any durability or sharpness is
        // spent.
        if (sourceentity instanceof Player player && IronHornMusicSystem.isPerforming(player)) {
            return false;
        }
        
        // Durability is charged first; reduceSharpness then works on the same stack.
        itemstack.hurtAndBreak(1, sourceentity, 
                EquipmentSlot.MAINHAND);
        
        reduceSharpness(itemstack, sourceentity);
        
        return true;
    }

    /**
     * Note codes produced by addRandomNote through random.nextInt(3), so they must stay 0, 1 and
     * 2.
     */
    private static final int NOTE_WHITE = 0;
    private static final int NOTE_RED = 1;
    private static final int NOTE_YELLOW = 2;

    /**
     * Holds at most the three newest notes, oldest at index 0; it belongs to the item object
     * rather than to one stack.
     */
    private ArrayList<Integer> noteQueue = new ArrayList<>();

    private boolean isPlayingFinal = false;

    @Override
    public InteractionResultHolder<ItemStack> use(Level world, Player player, InteractionHand hand) {
        ItemStack itemstack = player.getItemInHand(hand);
        ItemStack offhand = player.getOffhandItem();

        // With a whetstone in the offhand the use passes instead of succeeding, and no performance
        // is started.
        if (offhand.getItem() instanceof WhetstoneItem) {
            return InteractionResultHolder.pass(itemstack);
        }

        // Only the server starts a performance, and only from the main hand; the client still
        // reports success.
        if (!world.isClientSide && hand == InteractionHand.MAIN_HAND && player instanceof ServerPlayer serverPlayer) {
            IronHornMusicSystem.tryStartPerformance(serverPlayer);
        }

        return InteractionResultHolder.success(itemstack);
    }

    @Override
    public int getEnchantmentValue() {
        return 14;
    }

    /**
     * Ticks left on the note animation; tick counts it down and resets animationprocedure when it
     * reaches zero.
     */
    private int animationTimer = 0;
    /**
     * Buff picked by the last matching combo; empty until a combo matches.
     */
    private String pendingBuff = "";

    /**
     * canMove reports the inverse of isStunned, and updateStunTimer clears it once a positive
     * stunTimer counts down to zero.
     */
    private boolean isStunned = false;
    private int stunTimer = 0;

    public boolean canMove() {
        return !isStunned;
    }

    /**
     * A timer already at zero leaves isStunned as it is.
     */
    public void updateStunTimer() {
        if (stunTimer > 0) {
            stunTimer--;
            if (stunTimer <= 0) {
                isStunned = false;
            }
        }
    }

    /**
     * Draws a note from 0 to 2, trims the queue to the latest three, plays that note's sound and,
     * once two notes are queued, checks for a combo.
     */
    private void addRandomNote(Player player, ItemStack itemstack) {
        Random random = new Random();
        int note = random.nextInt(3);
        
        noteQueue.add(note);
        // Removing from the front keeps index 0 as the oldest kept note, which checkCombo depends
        // on.
        while (noteQueue.size() > 3) {
            noteQueue.remove(0);
        }
        
        playNoteSound(player.level(), player.getX(), player.getY(), player.getZ(), note);
        
        if (noteQueue.size() >= 2) {
            checkCombo(player);
        }
    }

    /**
     * Returns the newest note, or white when the queue is empty.
     */
    private int getLastNote() {
        if (noteQueue.isEmpty()) return NOTE_WHITE;
        return noteQueue.get(noteQueue.size() - 1);
    }

    /**
     * Particle count by note: 6 for white, 10 for red, 8 for yellow and 8 for any other value.
     * They are sent only from a server level.
     */
    private void spawnNoteParticle(Level world, double x, double y, double z, int note) {
        if (world instanceof ServerLevel serverLevel) {
            int particleCount = 8;
            switch (note) {
                case NOTE_WHITE: particleCount = 6; break;
                case NOTE_RED: particleCount = 10; break;
                case NOTE_YELLOW: particleCount = 8; break;
            }
            serverLevel.sendParticles(ParticleTypes.NOTE, x, y, z, particleCount, 0.5, 0.5, 0.5, 0.1);
        }
    }

    /**
     * Maps the note to its registered sound and plays it with no excluded player. An unknown note
     * returns before the animation is set; a known note starts the 10-tick animation even when the
     * sound is not registered.
     */
    private void playNoteSound(Level world, double x, double y, double z, int note) {
        String soundName;
        switch (note) {
            case NOTE_WHITE:
                soundName = "minehuntercraftgn:soundnotabrancaballon";
                break;
            case NOTE_RED:
                soundName = "minehuntercraftgn:soundnotavermelhaballon";
                break;
            case NOTE_YELLOW:
                soundName = "minehuntercraftgn:soundnotaamarelaballon";
                break;
            default:
                return;
        }
        
        SoundEvent soundEvent = BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse(soundName));
        if (soundEvent != null) {
            world.playSound(null, x, y, z, soundEvent, SoundSource.PLAYERS, 1.0F, 1.0F);
        }
        
        animationprocedure = "BallonAnimation";
        animationTimer = 10;
    }

    /**
     * Matches the oldest two notes, plus the third when present (otherwise -1). Test order decides
     * ties: white-yellow-red and yellow-yellow-yellow are tried before the two-yellow rule, so
     * [Y,Y,Y] gives sonic_boom while [Y,Y,W] gives speed. Only the first match sets pendingBuff;
     * no match leaves the earlier buff in place.
     */
    private void checkCombo(Player player) {
        if (noteQueue.size() < 2) return;
        
        int n1 = noteQueue.get(0);
        int n2 = noteQueue.get(1);
        int n3 = noteQueue.size() >= 3 ? noteQueue.get(2) : -1;
        
        if (n1 == NOTE_WHITE && n2 == NOTE_WHITE) {
            pendingBuff = "speed";
            showComboMessage(player, "message.minehuntercraftgn.horn.combo.speed_white");
            spawnComboParticles(player);
        }
        else if (n1 == NOTE_WHITE && n2 == NOTE_RED) {
            pendingBuff = "attack";
            showComboMessage(player, "message.minehuntercraftgn.horn.combo.attack_white_red");
            spawnComboParticles(player);
        }
        else if (n1 == NOTE_WHITE && n2 == NOTE_YELLOW && n3 == NOTE_RED) {
            pendingBuff = "fire_resistance";
            showComboMessage(player, "message.minehuntercraftgn.horn.combo.fire_resistance");
            spawnComboParticles(player);
        }
        else if (n1 == NOTE_YELLOW && n2 == NOTE_YELLOW && n3 == NOTE_YELLOW) {
            pendingBuff = "sonic_boom";
            showComboMessage(player, "message.minehuntercraftgn.horn.combo.sonic_boom");
            spawnComboParticles(player);
        }
        else if (n1 == NOTE_RED && n2 == NOTE_RED) {
            pendingBuff = "attack";
            showComboMessage(player, "message.minehuntercraftgn.horn.combo.attack_red");
            spawnComboParticles(player);
        }
        else if (n1 == NOTE_YELLOW && n2 == NOTE_YELLOW) {
            pendingBuff = "speed";
            showComboMessage(player, "message.minehuntercraftgn.horn.combo.speed_yellow");
            spawnComboParticles(player);
        }
    }

    /**
     * Gives the pending buff to each player inside the caster's box grown 16 blocks each way, or
     * to the caster alone when the search finds none, in which case it returns early. On a server
     * it then draws a ring of 24 note particles at radius 16 (one every 15 degrees) and tells the
     * caster how many players were reached.
     */
    private void activatePendingBuff(Player player) {
        AABB area = player.getBoundingBox().inflate(16);
        List<Player> nearbyPlayers = player.level().getEntitiesOfClass(Player.class, area, p -> p != null);
        
        if (nearbyPlayers.isEmpty()) {
            applyBuffToPlayer(player);
            return;
        }
        
        for (Player target : nearbyPlayers) {
            applyBuffToPlayer(target);
        }
        
        if (player.level() instanceof ServerLevel serverLevel) {
            for (int i = 0; i < 360; i += 15) {
                double rad = Math.toRadians(i);
                double x = player.getX() + Math.cos(rad) * 16;
                double z = player.getZ() + Math.sin(rad) * 16;
                serverLevel.sendParticles(ParticleTypes.NOTE, x, player.getY() + 1, z, 1, 0.0, 0.5, 0.0, 0.1);
            }
        }
        
        player.displayClientMessage(Component.translatable("message.minehuntercraftgn.horn.buff_applied_nearby", nearbyPlayers.size()), false);
    }

    /**
     * An empty or unknown pendingBuff matches no case and only spawns the activation particles.
     */
    private void applyBuffToPlayer(Player target) {
        spawnBuffActivationParticles(target);
        
        switch (pendingBuff) {
            case "speed":
                applyStackableBuffToPlayer(target, "speed");
                break;
            case "attack":
                applyStackableBuffToPlayer(target, "attack");
                break;
            case "fire_resistance":
                // 1200 ticks is 60 seconds at 20 ticks per second.
                target.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 1200, 0));
                target.displayClientMessage(Component.translatable("message.minehuntercraftgn.horn.fire_resistance_activated"), false);
                break;
            case "sonic_boom":
                // Pushes each living entity within 8 blocks of the target, except the target, away
                // at 2.5 horizontally with a lift of 0.8. The y part is zeroed before normalizing,
                // so height difference does not change the push; an entity at the same spot gets a
                // zero horizontal push.
                AABB area = target.getBoundingBox().inflate(8);
                target.level().getEntitiesOfClass(LivingEntity.class, area, e -> e != target).forEach(entity -> {
                    Vec3 pushDirection = entity.position().subtract(target.position()).multiply(1.0, 0.0, 1.0).normalize();
                    entity.setDeltaMovement(pushDirection.x * 2.5, 0.8, pushDirection.z * 2.5);
                    // Flags the velocity change so the server sends it to clients.
                    entity.hurtMarked = true;
                });
                if (target.level() instanceof ServerLevel serverLevel) {
                    serverLevel.sendParticles(ParticleTypes.NOTE, target.getX(), target.getY() + 1, target.getZ(), 50, 2.0, 1.0, 2.0, 0.1);
                }
                target.displayClientMessage(Component.translatable("message.minehuntercraftgn.horn.sonic_boom_activated"), false);
                break;
        }
    }

    /**
     * Raises the effect one level per call, capped at amplifier 2 (level III), and renews it for
     * 60 seconds. No effect gives amplifier 0 and the "activated" message; amplifier 0 becomes 1
     * with "increased" showing level 2; amplifier 1 or higher gives 2. Any buffType other than
     * "speed" maps to strength.
     */
    private void applyStackableBuffToPlayer(Player target, String buffType) {
        Holder<MobEffect> effect = null;
        String icon = "";
        
        if (buffType.equals("speed")) {
            effect = MobEffects.MOVEMENT_SPEED;
            icon = "⚡";
        } else {
            effect = MobEffects.DAMAGE_BOOST;
            icon = "⚔️";
        }
        
        int currentAmplifier = target.getEffect(effect) != null ? target.getEffect(effect).getAmplifier() + 1 : 0;
        
        if (currentAmplifier > 2) currentAmplifier = 2; 
        
        target.addEffect(new MobEffectInstance(effect, 1200, currentAmplifier));
        
        if (currentAmplifier == 0) {
            target.displayClientMessage(Component.translatable("message.minehuntercraftgn.horn.buff_activated", icon), false);
        } else {
            target.displayClientMessage(Component.translatable("message.minehuntercraftgn.horn.buff_increased", icon, currentAmplifier + 1), false);
        }
    }

    /**
     * Same stacking rule as applyStackableBuffToPlayer but with no message, and the particles come
     * after the effect rather than before.
     */
    private void applyStackableBuff(Player player, String buffType) {
        Holder<MobEffect> effect = null;
        String icon = "";
        
        if (buffType.equals("speed")) {
            effect = MobEffects.MOVEMENT_SPEED;
            icon = "⚡";
        } else {
            effect = MobEffects.DAMAGE_BOOST;
            icon = "⚔️";
        }
        
        int currentAmplifier = player.getEffect(effect) != null ? player.getEffect(effect).getAmplifier() + 1 : 0;
        
        if (currentAmplifier > 2) currentAmplifier = 2;
        
        player.addEffect(new MobEffectInstance(effect, 1200, currentAmplifier));
        
        spawnBuffActivationParticles(player);
    }

    /**
     * Makes 80 separate sends, each with freshly randomized offset values around a point 1.5
     * blocks above the player's feet, so the notes scatter around the player.
     */
    private void spawnBuffActivationParticles(Player player) {
        if (player.level() instanceof ServerLevel serverLevel) {
            for (int i = 0; i < 80; i++) {
                serverLevel.sendParticles(ParticleTypes.NOTE, 
                        player.getX(), player.getY() + 1.5, player.getZ(), 
                        1, 
                        (player.level().random.nextDouble() - 0.5) * 4.0,
                        player.level().random.nextDouble() * 4.0,
                        (player.level().random.nextDouble() - 0.5) * 4.0,
                        0.2);
            }
        }
    }

    private void showComboMessage(Player player, String translationKey) {
        player.displayClientMessage(Component.translatable(translationKey), false);
    }

    /**
     * Same pattern as the buff particles with 50 sends and offset ranges of 3 instead of 4.
     */
    private void spawnComboParticles(Player player) {
        if (player.level() instanceof ServerLevel serverLevel) {
            for (int i = 0; i < 50; i++) {
                serverLevel.sendParticles(ParticleTypes.NOTE, 
                        player.getX(), player.getY() + 1.5, player.getZ(), 
                        1, 
                        (player.level().random.nextDouble() - 0.5) * 3.0,
                        player.level().random.nextDouble() * 3.0,
                        (player.level().random.nextDouble() - 0.5) * 3.0,
                        0.15);
            }
        }
    }

    /**
     * Shows the queued notes on the action bar, then the pending buff's name when one is set; a
     * buff value with no case here would pass an empty translation key.
     */
    private void showCurrentCombo(Player player) {
        if (noteQueue.isEmpty()) {
            player.displayClientMessage(Component.translatable("message.minehuntercraftgn.horn.no_notes"), true);
            return;
        }
        
        String combo = getCurrentComboString();
        player.displayClientMessage(Component.translatable("message.minehuntercraftgn.horn.current_combo", combo), true);
        
        if (!pendingBuff.isEmpty()) {
            String buffNameKey = "";
            switch (pendingBuff) {
                case "speed": buffNameKey = "message.minehuntercraftgn.horn.buff.speed"; break;
                case "attack": buffNameKey = "message.minehuntercraftgn.horn.buff.attack"; break;
                case "fire_resistance": buffNameKey = "message.minehuntercraftgn.horn.buff.fire_resistance"; break;
                case "sonic_boom": buffNameKey = "message.minehuntercraftgn.horn.buff.sonic_boom"; break;
            }
            player.displayClientMessage(Component.translatable("message.minehuntercraftgn.horn.buff_available", Component.translatable(buffNameKey)), true);
        }
    }

    /**
     * Plays the final sound at volume 1.5, louder than single notes; nothing plays when the sound
     * is not registered.
     */
    private void playFinalSound(Level world, double x, double y, double z) {
        SoundEvent soundEvent = BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("minehuntercraftgn:soundnotafinalballon"));
        if (soundEvent != null) {
            world.playSound(null, x, y, z, soundEvent, SoundSource.PLAYERS, 1.5F, 1.0F);
        }
    }

    /**
     * Renders the queue oldest first, one symbol per note; values outside 0 to 2 add nothing.
     */
    private String getCurrentComboString() {
        StringBuilder sb = new StringBuilder();
        for (int note : noteQueue) {
            switch (note) {
                case NOTE_WHITE: sb.append("⚪"); break;
                case NOTE_RED: sb.append("🔴"); break;
                case NOTE_YELLOW: sb.append("🟡"); break;
            }
        }
        return sb.toString();
    }

    /**
     * Counts the note animation down and then advances the stun timer. After a note sets the timer
     * to 10, the animation name is kept for nine calls and goes back to "empty" on the tenth.
     */
    public void tick() {
        if (animationTimer > 0) {
            animationTimer--;
            if (animationTimer > 0) {
                animationprocedure = "BallonAnimation";
            }
            if (animationTimer == 0) {
                animationprocedure = "empty";
            }
        }
        updateStunTimer();
    }

    /**
     * Loops the base animation only while no one-shot animation is pending and stops otherwise, so
     * the two controllers do not play at once.
     */
    private PlayState idlePredicate(AnimationState event) {
        if (animationprocedure.equals("empty")) {
            event.getController().setAnimation(RawAnimation.begin().thenLoop("animation.VelocipreyBallon.new"));
            return PlayState.CONTINUE;
        }
        return PlayState.STOP;
    }

    String prevAnim = "empty";

    /**
     * Starts animationprocedure when the controller has stopped or when the name differs from the
     * last one played, resetting first on a name change so the new animation starts from its
     * beginning. Once the one-shot stops, the name goes back to "empty" and the idle loop resumes.
     * prevAnim keeps the last name seen to detect changes.
     */
    private PlayState procedurePredicate(AnimationState event) {
        if ((!(animationprocedure.equals("empty")) && event.getController().getAnimationState() == AnimationController.State.STOPPED)
                || (!(animationprocedure.equals(prevAnim)) && !(animationprocedure.equals("empty")))) {
            if (!animationprocedure.equals(prevAnim))
                event.getController().forceAnimationReset();
            event.getController().setAnimation(RawAnimation.begin().thenPlay(animationprocedure));
            if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
                animationprocedure = "empty";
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
        // Both controllers use a transition length of 0 ticks.
        data.add(new AnimationController(this, "procedureController", 0, this::procedurePredicate));
        data.add(new AnimationController(this, "idleController", 0, this::idlePredicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    /**
     * On the server, each tick while the stack is selected its modifiers are rebuilt from the
     * stored stage, so a held stack's damage matches its custom data.
     */
    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (!level.isClientSide && selected) {
            updateItemAttributes(stack);
        }
    }

}
