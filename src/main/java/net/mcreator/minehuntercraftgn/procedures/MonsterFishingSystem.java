/*
 * Replaces the outcome of rod fishing: a worm in the offhand swaps the cast for a hook with extra
 * lure time, and any vanilla catch that includes a fish-tagged item is cancelled and rerolled from
 * a weighted table. The table depends on the offhand bait and on habitat flags read from the biome
 * at the hook. River biomes also merge in the habitats found 24 blocks away on each side. The new
 * fish reaches the player through ExtractionPickupSystem, alongside a short-lived vanilla fish
 * entity thrown along the same motion as a visual. That entity is marked in persistent data and
 * discarded by the tick handler when its counter runs out.
 */
package net.mcreator.minehuntercraftgn.procedures;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.event.entity.player.ItemFishedEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public final class MonsterFishingSystem {
    /**
     * Sixteen seconds at 20 ticks per second, so 320 ticks are added on top of the rod's own lure
     * reduction.
     */
    private static final int WORM_LURE_BONUS_TICKS = 20 * 16;
    /**
     * Persistent-data keys that mark a visual fish and hold its remaining lifetime;
     * spawnVanillaFishVisual writes them and removeTemporaryFishVisual reads them.
     */
    private static final String VISUAL_FISH_TAG = "MineHunterFishingVisual";
    private static final String VISUAL_FISH_TICKS = "MineHunterFishingVisualTicks";

    private MonsterFishingSystem() {
    }

    public static void handleControl(ServerPlayer player, byte forward, byte strafe, boolean pull) {
        MonsterFishingSessionSystem.handleControl(player, forward, strafe, pull);
    }

    @SubscribeEvent
    public static void onUseFishingRod(PlayerInteractEvent.RightClickItem event) {
        // Only a main-hand cast with no hook already out is taken over; with a hook out the
        // right-click is left to reel in as usual.
        if (event.getHand() != InteractionHand.MAIN_HAND || event.getEntity().fishing != null)
            return;
        if (!event.getItemStack().canPerformAction(ItemAbilities.FISHING_ROD_CAST))
            return;

        ItemStack offhand = event.getEntity().getOffhandItem();
        Bait bait = baitOf(offhand.getItem());
        // Other baits keep the normal cast; they only matter once something is caught, in
        // onItemFished.
        if (bait != Bait.WORM)
            return;

        // Worm bait replaces the vanilla cast with a hook that has extra lure time
        Level level = event.getLevel();
        // Cancelling with SUCCESS stops the vanilla cast, so only the hook spawned below exists.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
        // The pitch divides 0.4 by a value between 0.8 and 1.2, giving about 0.33 to 0.5.
        level.playSound(null, event.getEntity().getX(), event.getEntity().getY(), event.getEntity().getZ(),
                SoundEvents.FISHING_BOBBER_THROW, SoundSource.NEUTRAL, 0.5F,
                0.4F / (level.getRandom().nextFloat() * 0.4F + 0.8F));
        if (level instanceof ServerLevel serverLevel) {
            // The reduction is converted to ticks at 20 per second: 5.0 becomes 100, plus 320
            // gives 420; 10.0 becomes 200, plus 320 gives 520, which the cap cuts to 500.
            int lure = (int) (EnchantmentHelper.getFishingTimeReduction(serverLevel, event.getItemStack(), event.getEntity()) * 20.0F);
            int luck = EnchantmentHelper.getFishingLuckBonus(serverLevel, event.getItemStack(), event.getEntity());
            // The hook rolls its wait from 100 to 600 ticks and subtracts the lure; keeping the total
            // below the top of that roll leaves a positive wait, so a bite can still come.
            serverLevel.addFreshEntity(new FishingHook(event.getEntity(), level, luck, Math.min(lure + WORM_LURE_BONUS_TICKS, 500)));
            // The cancelled use no longer records these, so the stat and game event are raised
            // here instead.
            event.getEntity().awardStat(Stats.ITEM_USED.get(event.getItemStack().getItem()));
            event.getEntity().gameEvent(GameEvent.ITEM_INTERACT_START);
        }
    }

    @SubscribeEvent
    public static void onItemFished(ItemFishedEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || !(player.level() instanceof ServerLevel level))
            return;
        // Catches with no fish-tagged item, such as junk or treasure, pass through untouched.
        if (event.getDrops().stream().noneMatch(stack -> stack.is(ItemTags.FISHES)))
            return;

        ItemStack bait = player.getOffhandItem();
        Bait baitType = baitOf(bait.getItem());
        // Habitat is sampled where the hook is, not where the player stands.
        BlockPos pos = event.getHookEntity().blockPosition();
        FishingHabitat habitat = habitatAt(level, pos);

        // Frog bait cancels the catch without rod wear and is not consumed.
        if (baitType == Bait.FROG) {
            event.setCanceled(true);
            event.damageRodBy(0);
            player.displayClientMessage(Component.translatable("message.minehuntercraftgn.fishing.frog_reserved"), true);
            return;
        }

        RandomSource random = level.getRandom();
        // Null here can only mean burst bait in a habitat with neither arowana, since frog bait
        // has already returned.
        Item selected = selectCatch(random, player, habitat, baitType);
        if (selected == null) {
            event.setCanceled(true);
            event.damageRodBy(0);
            player.displayClientMessage(Component.translatable("message.minehuntercraftgn.fishing.no_burst_habitat"), true);
            return;
        }

        ItemStack caught = new ItemStack(selected);
        // Cancelling drops the vanilla loot; spawnCaughtFish then delivers the replacement, XP and
        // stat.
        event.setCanceled(true);
        spawnCaughtFish(level, player, event, caught);
        // Bait, worm included, is used up only after a successful catch, and never in creative
        // mode.
        if (baitType != Bait.NONE && !player.getAbilities().instabuild)
            bait.shrink(1);
        player.displayClientMessage(Component.translatable("message.minehuntercraftgn.fishing_catch", caught.getHoverName()), true);
    }

    private static void spawnCaughtFish(ServerLevel level, ServerPlayer player, ItemFishedEvent event, ItemStack caught) {
        FishingHook hook = event.getHookEntity();
        double dx = player.getX() - hook.getX();
        double dy = player.getY() - hook.getY();
        double dz = player.getZ() - hook.getZ();
        // The catch flies toward the player at a tenth of the offset, plus an upward term of the
        // fourth root of the distance times 0.08. At 16 blocks level with the player, that is 2 ×
        // 0.08 = 0.16 upward and 1.6 horizontal.
        double pull = Math.sqrt(Math.sqrt(dx * dx + dy * dy + dz * dz)) * 0.08D;
        Vec3 pullMotion = new Vec3(dx * 0.1D, dy * 0.1D + pull, dz * 0.1D);

        spawnVanillaFishVisual(level, caught.getItem(), hook.getX(), hook.getY(), hook.getZ(), pullMotion);
        ExtractionPickupSystem.giveOrDrop(player, caught, hook.getX(), hook.getY(), hook.getZ(), 0, pullMotion, false);

        // Awards 1 to 6 experience slightly above the player's feet.
        ExperienceOrb.award(level, player.position().add(0.0D, 0.5D, 0.0D), 1 + level.getRandom().nextInt(6));

        player.awardStat(Stats.FISH_CAUGHT, 1);
        SoundEvent pick = BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("minehuntercraftgn:pick"));
        // Falls back to the item pickup sound when the mod's sound is not found in the registry.
        level.playSound(null, hook.blockPosition(), pick != null ? pick : SoundEvents.ITEM_PICKUP, SoundSource.PLAYERS, 0.9F, 1.0F);
    }

    private static Item selectCatch(RandomSource random, ServerPlayer player, FishingHabitat habitat, Bait baitType) {
        // Reaching experience level 20 only unlocks the ancient fish in ancient habitats.
        boolean highRank = player.experienceLevel >= 20;
        return switch (baitType) {
            // Sushifish and goldenfish bait ignore the habitat and always give one fixed item.
            case NONE, WORM -> selectNaturalCatch(random, habitat, highRank);
            case SUSHIFISH -> MinehuntercraftgnModItems.SUSHIFISH.get();
            case BURST -> selectBurstBaitCatch(random, habitat);
            case GOLDENFISH -> MinehuntercraftgnModItems.SMALL_GOLDENFISH.get();
            case FROG -> null;
        };
    }

    private static Item selectNaturalCatch(RandomSource random, FishingHabitat habitat, boolean highRank) {
        // In a jungle every habitat flag is set, so a high-rank roll runs over 38+34+14+10+10+3 =
        // 109, and whetfish comes out 38 times in 109. With no flags only whetfish and sushifish
        // remain, at 38:34.
        List<WeightedCatch> catches = commonCatches(38, 34);
        addHabitatCatches(catches, habitat, 14, 10, 10);
        if (habitat.ancient() && highRank)
            catches.add(new WeightedCatch(MinehuntercraftgnModItems.ANCIENT_FISH.get(), 3));
        return weightedCatch(random, catches);
    }

    private static Item selectBurstBaitCatch(RandomSource random, FishingHabitat habitat) {
        List<WeightedCatch> catches = new ArrayList<>();
        // With both arowana allowed, burst comes out two times in three; with neither, the list
        // stays empty and null goes back to onItemFished.
        if (habitat.burstArowana())
            catches.add(new WeightedCatch(MinehuntercraftgnModItems.BURST_AROWANA.get(), 2));
        if (habitat.bombArowana())
            catches.add(new WeightedCatch(MinehuntercraftgnModItems.BOMB_AROWANA.get(), 1));
        return catches.isEmpty() ? null : weightedCatch(random, catches);
    }

    private static List<WeightedCatch> commonCatches(int whetfishWeight, int sushifishWeight) {
        List<WeightedCatch> catches = new ArrayList<>();
        catches.add(new WeightedCatch(MinehuntercraftgnModItems.WHETFISH.get(), whetfishWeight));
        catches.add(new WeightedCatch(MinehuntercraftgnModItems.SUSHIFISH.get(), sushifishWeight));
        return catches;
    }

    private static void addHabitatCatches(List<WeightedCatch> catches, FishingHabitat habitat, int speartunaWeight,
                                          int burstWeight, int bombWeight) {
        if (habitat.speartuna())
            catches.add(new WeightedCatch(MinehuntercraftgnModItems.SPEARTUNA.get(), speartunaWeight));
        if (habitat.burstArowana())
            catches.add(new WeightedCatch(MinehuntercraftgnModItems.BURST_AROWANA.get(), burstWeight));
        if (habitat.bombArowana())
            catches.add(new WeightedCatch(MinehuntercraftgnModItems.BOMB_AROWANA.get(), bombWeight));
    }

    private static Item weightedCatch(RandomSource random, List<WeightedCatch> catches) {
        int total = catches.stream().mapToInt(WeightedCatch::weight).sum();
        // Rolls in [0, total) and subtracts weights in list order, returning the first entry that
        // drives the roll below zero. With weights 38 and 34, a roll of 40 leaves 2, then −32,
        // giving sushifish. Callers must pass a non-empty list with a positive total.
        int roll = random.nextInt(total);
        for (WeightedCatch value : catches) {
            roll -= value.weight();
            if (roll < 0)
                return value.item();
        }
        return catches.getFirst().item();
    }

    private static FishingHabitat habitatAt(ServerLevel level, BlockPos pos) {
        Holder<Biome> center = level.getBiome(pos);
        FishingHabitat habitat = classifyBiome(center);
        String name = biomeName(center);
        // Matching is on the key path, so any biome whose path contains "river", frozen ones
        // included, gets the neighbour sampling.
        if (!name.contains("river"))
            return habitat;

        // Rivers also take on the habitats of the biomes around them
        int radius = 24;
        // merge ORs the flags, so a river bordering a cold or jungle biome gains all of its fish.
        // The samples keep the hook's height.
        habitat = habitat.merge(classifyBiome(level.getBiome(pos.offset(radius, 0, 0))));
        habitat = habitat.merge(classifyBiome(level.getBiome(pos.offset(-radius, 0, 0))));
        habitat = habitat.merge(classifyBiome(level.getBiome(pos.offset(0, 0, radius))));
        habitat = habitat.merge(classifyBiome(level.getBiome(pos.offset(0, 0, -radius))));
        return habitat;
    }

    /**
     * Vanilla tags are combined with substrings of the biome key path, so other biomes whose names
     * contain these words classify the same way. For example, a desert is arid only and allows
     * burst only; a beach is coast only and allows bomb only; a plain ocean allows bomb and
     * ancient; any cold biome allows everything.
     */
    private static FishingHabitat classifyBiome(Holder<Biome> biome) {
        String name = biomeName(biome);
        boolean jungle = biome.is(BiomeTags.IS_JUNGLE);
        boolean swamp = biome.is(Biomes.SWAMP) || biome.is(Biomes.MANGROVE_SWAMP) || name.contains("swamp");
        boolean ocean = biome.is(BiomeTags.IS_OCEAN) || name.contains("ocean");
        boolean cold = biome.is(Biomes.FROZEN_OCEAN)
                || biome.is(Biomes.DEEP_FROZEN_OCEAN)
                || biome.is(Biomes.COLD_OCEAN)
                || biome.is(Biomes.DEEP_COLD_OCEAN)
                || biome.is(Biomes.FROZEN_RIVER)
                || biome.is(BiomeTags.IS_TAIGA)
                || containsAny(name, "snow", "frozen", "ice", "taiga");
        boolean forest = biome.is(BiomeTags.IS_FOREST) || containsAny(name, "forest", "grove");
        boolean savanna = biome.is(BiomeTags.IS_SAVANNA) || name.contains("savanna");
        boolean arid = containsAny(name, "desert", "badlands");
        boolean mountainous = containsAny(name, "mountain", "peak", "hills", "windswept", "slope", "meadow");
        boolean coast = ocean || containsAny(name, "beach", "shore");

        boolean burst = jungle || swamp || cold || forest || savanna || arid || mountainous;
        boolean bomb = jungle || swamp || cold || forest || savanna || mountainous || coast;
        boolean speartuna = jungle || cold || forest || mountainous;
        boolean ancient = ocean || cold || jungle || swamp;
        return new FishingHabitat(burst, bomb, speartuna, ancient);
    }

    private static String biomeName(Holder<Biome> biome) {
        // Holders without a registry key give an empty name, leaving only the tag and key checks
        // to decide.
        return biome.unwrapKey()
                .map(key -> key.location().getPath())
                .orElse("");
    }

    private static boolean containsAny(String value, String... needles) {
        for (String needle : needles) {
            // Plain substring test that returns on the first needle found anywhere in the value.
            if (value.contains(needle))
                return true;
        }
        return false;
    }

    private static void spawnVanillaFishVisual(ServerLevel level, Item caughtItem, double x, double y, double z,
                                               Vec3 motion) {
        EntityType<? extends Entity> type;
        // Large catches show as salmon, arowana and goldenfish as tropical fish, and anything
        // else, such as whetfish, as cod.
        if (caughtItem == MinehuntercraftgnModItems.SPEARTUNA.get()
                || caughtItem == MinehuntercraftgnModItems.ANCIENT_FISH.get()
                || caughtItem == MinehuntercraftgnModItems.SUSHIFISH.get()) {
            type = EntityType.SALMON;
        } else if (caughtItem == MinehuntercraftgnModItems.BURST_AROWANA.get()
                || caughtItem == MinehuntercraftgnModItems.BOMB_AROWANA.get()
                || caughtItem == MinehuntercraftgnModItems.SMALL_GOLDENFISH.get()) {
            type = EntityType.TROPICAL_FISH;
        } else {
            type = EntityType.COD;
        }

        Entity visual = type.create(level);
        // If the entity cannot be created, only the item is delivered.
        if (visual == null)
            return;

        visual.setPos(x, y, z);
        visual.setDeltaMovement(motion);
        // With no gravity, AI or damage, the visual follows the pull motion unchanged for its
        // short life.
        visual.setNoGravity(true);
        visual.setInvulnerable(true);
        visual.setSilent(true);
        // atan2 gives the motion's angle from +x; subtracting 90 degrees turns it into the game's
        // yaw, where 0 faces +z.
        visual.setYRot((float) (Math.atan2(motion.z, motion.x) * (180.0D / Math.PI)) - 90.0F);
        if (visual instanceof Mob mob)
            mob.setNoAi(true);

        visual.getPersistentData().putBoolean(VISUAL_FISH_TAG, true);
        // The tick handler lowers this by one each tick, so the visual is discarded on its 14th
        // tick.
        visual.getPersistentData().putInt(VISUAL_FISH_TICKS, 14);
        level.addFreshEntity(visual);
    }

    @SubscribeEvent
    public static void removeTemporaryFishVisual(EntityTickEvent.Post event) {
        Entity entity = event.getEntity();
        // Runs for every entity each tick on the server, but returns at once unless the visual tag
        // is set.
        if (entity.level().isClientSide || !entity.getPersistentData().getBoolean(VISUAL_FISH_TAG))
            return;

        int ticks = entity.getPersistentData().getInt(VISUAL_FISH_TICKS) - 1;
        if (ticks <= 0)
            entity.discard();
        else
            entity.getPersistentData().putInt(VISUAL_FISH_TICKS, ticks);
    }

    /**
     * Only the offhand item counts as bait; an empty hand or any other item gives NONE.
     */
    private static Bait baitOf(Item item) {
        if (item == MinehuntercraftgnModItems.WORM.get())
            return Bait.WORM;
        if (item == MinehuntercraftgnModItems.SUSHIFISH_BAIT.get())
            return Bait.SUSHIFISH;
        if (item == MinehuntercraftgnModItems.BURST_BAIT.get())
            return Bait.BURST;
        if (item == MinehuntercraftgnModItems.GOLDENFISH_BAIT.get())
            return Bait.GOLDENFISH;
        if (item == MinehuntercraftgnModItems.FROG_BAIT.get())
            return Bait.FROG;
        return Bait.NONE;
    }

    private enum Bait {
        NONE, WORM, SUSHIFISH, BURST, GOLDENFISH, FROG
    }

    private record WeightedCatch(Item item, int weight) {
    }

    /**
     * One flag per habitat-gated fish; a flag must be true before that fish can enter a catch
     * table.
     */
    private record FishingHabitat(boolean burstArowana, boolean bombArowana, boolean speartuna, boolean ancient) {
        private FishingHabitat merge(FishingHabitat other) {
            return new FishingHabitat(
                    burstArowana || other.burstArowana,
                    bombArowana || other.bombArowana,
                    speartuna || other.speartuna,
                    ancient || other.ancient);
        }
    }
}
