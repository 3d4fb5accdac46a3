/*
 * Runs a hand-turned meat spit on a fire block. The server tick emits flame and smoke while the
 * block is lit, and cooking only advances while a player keeps refreshing beginHolding.
 * insertRawMeat starts the RAW stage; continuous holding moves it to RARE at 140 ticks, WELL_DONE
 * at 200 and BURNT at 220. Letting go for more than 3 ticks calls finishHolding, which hands the
 * current stage's item to the holder via takeStoredMeat. Every state change goes through sync,
 * which saves and pushes the saved fields to clients for the GeckoLib controller.
 */
package net.mcreator.minehuntercraftgn.block.entity;

import java.util.UUID;

import net.mcreator.minehuntercraftgn.block.HunterBonfireBlock;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModBlockEntities;
import net.mcreator.minehuntercraftgn.init.MinehuntercraftgnModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class HunterBonfireTileEntity extends BlockEntity implements GeoBlockEntity {
    /**
     * Cook stages kept in stage and saved as CookStage; RAW counts as holding meat, just like the
     * cooked stages.
     */
    public static final int EMPTY = 0;
    public static final int RAW = 1;
    public static final int RARE = 2;
    public static final int WELL_DONE = 3;
    public static final int BURNT = 4;

    private final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);
    private int stage = EMPTY;
    /**
     * Ticks spent turning since the meat was inserted; it never advances while nobody holds the
     * spit.
     */
    private int cookTicks;
    private boolean turning;
    /**
     * The player currently turning the meat, or null; finishHolding only serves this player.
     */
    private UUID turningPlayer;
    /**
     * Game time of the latest beginHolding call, used to detect that the hold was released.
     */
    private long lastHoldTick;

    public HunterBonfireTileEntity(BlockPos pos, BlockState state) {
        super(MinehuntercraftgnModBlockEntities.HUNTER_BONFIRE.get(), pos, state);
    }

    public boolean hasMeat() {
        return this.stage != EMPTY;
    }

    public int getStage() {
        return this.stage;
    }

    public boolean isTurning() {
        return this.turning;
    }

    public boolean isLit() {
        // Checks that the property exists first, since getValue on a state without LIT would
        // throw.
        return this.getBlockState().hasProperty(HunterBonfireBlock.LIT) && this.getBlockState().getValue(HunterBonfireBlock.LIT);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, HunterBonfireTileEntity fire) {
        // While the block is lit, the server sends two flame and two smoke particles on every
        // fourth game tick.
        if (fire.isLit() && level instanceof ServerLevel server && level.getGameTime() % 4L == 0L) {
            server.sendParticles(ParticleTypes.FLAME, pos.getX() + 0.5D, pos.getY() + 0.62D, pos.getZ() + 0.5D, 2, 0.16D, 0.04D, 0.16D, 0.004D);
            server.sendParticles(ParticleTypes.SMOKE, pos.getX() + 0.5D, pos.getY() + 0.82D, pos.getZ() + 0.5D, 2, 0.18D, 0.07D, 0.18D, 0.003D);
        }
        if (fire.isLit() && fire.stage != EMPTY) {
            // Burnt meat cannot cook further. The turning flag is cleared once so clients stop the
            // turning loop, and the meat stays until it is taken.
            if (fire.stage == BURNT) {
                if (fire.turning) {
                    fire.turning = false;
                    fire.sync();
                }
                return;
            }
            if (!fire.turning) {
                return;
            }
            // More than 3 ticks without a beginHolding call counts as letting go. An online holder
            // receives the meat; otherwise only the hold is cleared and the meat stays.
            if (level.getGameTime() - fire.lastHoldTick > 3L) {
                if (level instanceof ServerLevel server && fire.turningPlayer != null) {
                    Player player = server.getPlayerByUUID(fire.turningPlayer);
                    if (player != null) {
                        fire.finishHolding(player);
                    } else {
                        fire.turning = false;
                        fire.turningPlayer = null;
                        fire.sync();
                    }
                } else {
                    fire.turning = false;
                    fire.turningPlayer = null;
                    fire.sync();
                }
                return;
            }
            fire.cookTicks++;
            // Stages change on exact tick counts, so each sound and sync fires once. Example:
            // releasing at 170 ticks leaves RARE and yields a rare steak, releasing at 210 gives a
            // well-done steak, and holding through 220 burns it.
            if (fire.cookTicks == 140) {
                fire.setStage(RARE);
            } else if (fire.cookTicks == 200) {
                fire.setStage(WELL_DONE);
            } else if (fire.cookTicks >= 220) {
                fire.setStage(BURNT);
            }
        }
    }

    public boolean light() {
        // Does nothing and returns false outside a level or when already lit. Flag 3 in setBlock
        // both updates neighbours and sends the change to clients.
        if (this.level == null || this.isLit()) {
            return false;
        }
        this.level.setBlock(this.worldPosition, this.getBlockState().setValue(HunterBonfireBlock.LIT, true), 3);
        this.level.playSound(null, this.worldPosition, SoundEvents.FLINTANDSTEEL_USE, SoundSource.BLOCKS, 0.8f, 1.0f);
        this.sync();
        return true;
    }

    public boolean insertRawMeat(Player player, InteractionHand hand) {
        if (this.stage != EMPTY || !this.isLit()) {
            return false;
        }
        // Creative players keep the item. The held stack shrinks whatever item it is, so the item
        // check is left to the caller.
        if (!player.getAbilities().instabuild) {
            player.getItemInHand(hand).shrink(1);
        }
        this.stage = RAW;
        this.cookTicks = 0;
        this.turning = false;
        this.turningPlayer = null;
        this.level.playSound(null, this.worldPosition, SoundEvents.ITEM_FRAME_ADD_ITEM, SoundSource.BLOCKS, 0.7f, 1.1f);
        this.sync();
        return true;
    }

    /**
     * Called again on each tick while a player holds. Every call refreshes lastHoldTick and takes
     * over turningPlayer, but the click only plays when turning starts. The call is refused when
     * the block is unlit, empty or burnt.
     */
    public boolean beginHolding(Player player) {
        if (!this.isLit() || this.stage == EMPTY || this.stage == BURNT) {
            return false;
        }
        boolean wasTurning = this.turning;
        this.turning = true;
        this.turningPlayer = player.getUUID();
        this.lastHoldTick = this.level.getGameTime();
        if (!wasTurning) {
            this.level.playSound(null, this.worldPosition, SoundEvents.LEVER_CLICK, SoundSource.BLOCKS, 0.65f, 1.3f);
        }
        this.sync();
        return true;
    }

    public void finishHolding(Player player) {
        if (this.stage == EMPTY) {
            return;
        }
        // A player other than the recorded holder cannot take the meat; when no holder is
        // recorded, anyone can.
        if (this.turningPlayer != null && !this.turningPlayer.equals(player.getUUID())) {
            return;
        }
        ItemStack result = this.takeStoredMeat();
        if (!result.isEmpty()) {
            // The item goes to an empty main hand first, then anywhere in the inventory, and is
            // dropped at the block when the inventory is full.
            if (player.getMainHandItem().isEmpty()) {
                player.setItemInHand(InteractionHand.MAIN_HAND, result);
            } else if (!player.addItem(result)) {
                Block.popResource(this.level, this.worldPosition, result);
            }
        }
        this.level.playSound(null, this.worldPosition, SoundEvents.ITEM_PICKUP, SoundSource.BLOCKS, 0.75f, 1.0f);
    }

    public void dropStoredMeat() {
        ItemStack stack = this.takeStoredMeat();
        if (!stack.isEmpty()) {
            Block.popResource(this.level, this.worldPosition, stack);
        }
    }

    public ItemStack takeStoredMeat() {
        // RAW yields raw meat, other stages map through resultStack, and EMPTY gives an empty
        // stack. Every field is then reset, so the bonfire is empty afterwards.
        ItemStack stack = this.stage == RAW ? new ItemStack(MinehuntercraftgnModItems.RAW_MEAT.get()) : this.resultStack();
        this.stage = EMPTY;
        this.cookTicks = 0;
        this.turning = false;
        this.turningPlayer = null;
        this.sync();
        return stack;
    }

    private ItemStack resultStack() {
        return switch (this.stage) {
            case RARE -> new ItemStack(MinehuntercraftgnModItems.RARE_STEAK.get());
            case WELL_DONE -> new ItemStack(MinehuntercraftgnModItems.WELL_DONE_STEAK.get());
            case BURNT -> new ItemStack(MinehuntercraftgnModItems.BURNT_MEAT.get());
            default -> ItemStack.EMPTY;
        };
    }

    /**
     * Only RARE and WELL_DONE play the ready sound; BURNT changes silently.
     */
    private void setStage(int newStage) {
        this.stage = newStage;
        if (newStage == RARE || newStage == WELL_DONE) {
            this.level.playSound(null, this.worldPosition, SoundEvents.NOTE_BLOCK_HAT.value(), SoundSource.BLOCKS, 0.8f, 1.3f);
        }
        this.sync();
    }

    /**
     * setChanged marks the entity for saving, and sendBlockUpdated sends getUpdatePacket, built
     * from getUpdateTag, to clients watching the block.
     */
    private void sync() {
        this.setChanged();
        if (this.level != null) {
            this.level.sendBlockUpdated(this.worldPosition, this.getBlockState(), this.getBlockState(), 3);
        }
    }

    @Override
    public void loadAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.loadAdditional(tag, provider);
        // Missing keys read as 0 or false, so an empty tag loads as an EMPTY, idle bonfire.
        this.stage = tag.getInt("CookStage");
        this.cookTicks = tag.getInt("CookTicks");
        this.turning = tag.getBoolean("Turning");
        this.turningPlayer = tag.hasUUID("TurningPlayer") ? tag.getUUID("TurningPlayer") : null;
        this.lastHoldTick = tag.getLong("LastHoldTick");
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.saveAdditional(tag, provider);
        tag.putInt("CookStage", this.stage);
        tag.putInt("CookTicks", this.cookTicks);
        tag.putBoolean("Turning", this.turning);
        if (this.turningPlayer != null) {
            tag.putUUID("TurningPlayer", this.turningPlayer);
        }
        tag.putLong("LastHoldTick", this.lastHoldTick);
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        // Clients receive the same fields as the save, including stage and turning, which the
        // animation controller reads.
        this.saveAdditional(tag, provider);
        return tag;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        // Loops "animation" while empty. With meat it loops "Gira_Carne" while turning and
        // "Idle_Carne" otherwise, using the state synced from the server.
        data.add(new AnimationController<>(this, "bonfire", 0, state -> {
            if (this.stage == EMPTY) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("animation"));
            }
            return state.setAndContinue(RawAnimation.begin().thenLoop(this.turning ? "Gira_Carne" : "Idle_Carne"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.animationCache;
    }
}
