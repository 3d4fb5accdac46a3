/*
 * Implements a GeckoLib-animated horn weapon whose wear state is stored in each stack's custom
 * data. Hits step the edge from YELLOW through ORANGE to RED, and each step rebuilds the main-hand
 * attack damage modifier, while durability wears down and is repaired with iron ingots. Using the
 * horn in the main hand on the server hands control to IronHornMusicSystem, and hits made during a
 * performance are skipped. A separate note-and-combo path records random notes, plays their sounds
 * and picks a pending buff that can be given to players within 16 blocks. Note, buff, stun and
 * animation state sit in fields of the item object rather than in the stack, and tick() counts
 * down the animation and stun timers.
 */
package net.mcreator.minehuntercraftgn.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import net.mcreator.minehuntercraftgn.item.renderer.IronHornItemRenderer;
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
import net.minecraft.world.item.Items;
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

public class IronHornItem extends Item implements GeoItem {
    
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Name of the one-shot animation that procedurePredicate should play; "empty" means none,
	 * which lets idlePredicate loop the idle animation.
	 */
	public String animationprocedure = "empty";
	
	/// ========== SISTEMA DE DESGASTE ========== ///

	private static final int MAX_YELLOW_HITS = 25;
	/**
	 * ORANGE lasts this many hits before the edge drops to RED.
	 */
	private static final int MAX_ORANGE_HITS = 8;
	/**
	 * RED gets zero hits, so every later hit goes back through the level change in reduceSharpness
	 * and stays at RED.
	 */
	private static final int MAX_RED_HITS = 0;

	// Dano para cada nível
	private static final double DAMAGE_YELLOW = 5.0;
	private static final double DAMAGE_ORANGE = 3.5;
	private static final double DAMAGE_RED = 2.0;

	// Velocidade de ataque
	private static final double ATTACK_SPEED = -3.2;

/// ========== SISTEMA DE NOTAS ========== ///
private static final int NOTE_WHITE = 0;      // WHITE
/**
 * The three note ids are 0, 1 and 2, the values random.nextInt(3) can return in addRandomNote.
 */
private static final int NOTE_RED = 1;        // RED
private static final int NOTE_YELLOW = 2;     // YELLOW

/**
 * Most recent notes, oldest first, capped at three entries by addRandomNote; checkCombo reads only
 * its first two or three slots.
 */
private ArrayList<Integer> noteQueue = new ArrayList<>();
private boolean isPlayingFinal = false;
/**
 * Ticks left for the note animation; playNoteSound sets it to 10 and tick() counts it down.
 */
private int animationTimer = 0;
/**
 * Buff chosen by the last matching combo. It is left unchanged when a new sequence matches no
 * combo, and an empty value makes applyBuffToPlayer only spawn particles.
 */
private String pendingBuff = ""; // "speed", "attack", "fire_resistance", "sonic_boom"

	/// ========== ESTADO DE ATORDOAMENTO ========== ///
	private boolean isStunned = false;
	/**
	 * Ticks left before isStunned clears, counted down by updateStunTimer.
	 */
	private int stunTimer = 0;

	/**
	 * Damage at YELLOW; ORANGE and RED keep their distance below it.
	 */
	private final double attackDamage;

	/**
	 * Default horn: YELLOW damage of 5.0 and 650 durability.
	 */
	public IronHornItem() {
		this(DAMAGE_YELLOW, 650, 0);
	}

	/**
	 * For horns built on this one, such as HuntingHornItem. This horn has no green level, so
	 * greenSharpnessHits is not used.
	 */
	public IronHornItem(double attackDamage, int durability, int greenSharpnessHits) {
		// The damage passed in becomes the starting main-hand modifier, which matches a freshly
		// sharpened YELLOW edge.
		super(new Item.Properties()
				.durability(durability) // HP MÁXIMO DA CHIFARRO
				.rarity(Rarity.COMMON)
				.attributes(createAttributes(attackDamage)));
		this.attackDamage = attackDamage;
	}
	
	/**
	 * Builds a main-hand modifier set with the given damage and a fixed attack speed. Both use
	 * ADD_VALUE, so -3.2 takes the player's base attack speed of 4.0 down to 0.8 attacks per
	 * second.
	 */
	private static ItemAttributeModifiers createAttributes(double damage) {
		return ItemAttributeModifiers.builder()
				.add(Attributes.ATTACK_DAMAGE,
						new AttributeModifier(BASE_ATTACK_DAMAGE_ID, damage, AttributeModifier.Operation.ADD_VALUE),
						EquipmentSlotGroup.MAINHAND)
				.add(Attributes.ATTACK_SPEED,
						new AttributeModifier(BASE_ATTACK_SPEED_ID, ATTACK_SPEED, AttributeModifier.Operation.ADD_VALUE),
						EquipmentSlotGroup.MAINHAND)
				.build();
	}
	
	/**
	 * Atualiza os atributos do item baseado no nível atual de afiação
	 */
	private void updateItemAttributes(ItemStack stack) {
		// Shifts the level's damage by this horn's own YELLOW damage, so every level keeps the
		// same gap below it. With the default 5.0, ORANGE gives 3.5 - 5.0 + 5.0 = 3.5; with a horn
		// built at 7.0, ORANGE gives 5.5 and RED gives 4.0.
		double currentDamage = getCurrentDamage(stack) - DAMAGE_YELLOW + attackDamage;
		// Esta linha substitui todos os atributos antigos pelo novo dano calculado
		stack.set(DataComponents.ATTRIBUTE_MODIFIERS, createAttributes(currentDamage));
	}
	
	/// ========== ENUM E MÉTODOS DE SISTEMA DE AFIAÇÃO ========== ///
	
	public enum SharpnessLevel {
		/**
		 * The id is what gets stored under SharpnessLevel, and textureName is what
		 * getCurrentTexture returns.
		 */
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
		
		public static SharpnessLevel fromId(int id) {
			for (SharpnessLevel level : values()) {
				if (level.id == id) return level;
			}
			// Any id outside 0 to 2 falls back to YELLOW, so such a stack reads as fully sharp.
			return YELLOW;
		}
	}
	
	/**
	 * Lê os dados de afiação do item, usando o nível YELLOW quando ausentes
	 */
	private static CompoundTag getSharpnessData(ItemStack stack) {
		CustomData component = stack.get(DataComponents.CUSTOM_DATA);
		if (component != null) {
			// Works on a copy of the custom data, so defaults filled in here are not saved; a
			// caller that changes the tag must pass it to setSharpnessData.
			CompoundTag tag = component.copyTag();
			// An existing tag with no level gets YELLOW with 25 hits, and its other keys are kept.
			if (!tag.contains("SharpnessLevel")) {
				tag.putInt("SharpnessLevel", SharpnessLevel.YELLOW.id);
				tag.putInt("RemainingHits", MAX_YELLOW_HITS);
			}
			return tag;
		} else {
			// A stack with no custom data reads as YELLOW with 25 hits.
			CompoundTag newTag = new CompoundTag();
			newTag.putInt("SharpnessLevel", SharpnessLevel.YELLOW.id);
			newTag.putInt("RemainingHits", MAX_YELLOW_HITS);
			return newTag;
		}
	}
	
	private static void setSharpnessData(ItemStack stack, CompoundTag tag) {
		// Replaces the whole custom data component with this tag, so callers pass a tag read from
		// getSharpnessData to keep its other keys.
		stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
	}
	
	public static SharpnessLevel getSharpnessLevel(ItemStack stack) {
		CompoundTag tag = getSharpnessData(stack);
		return SharpnessLevel.fromId(tag.getInt("SharpnessLevel"));
	}
	
	public static int getRemainingHits(ItemStack stack) {
		CompoundTag tag = getSharpnessData(stack);
		return tag.getInt("RemainingHits");
	}
	
	/**
	 * Returns the level's base damage alone, before updateItemAttributes adds this horn's offset.
	 */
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
	 * Reduz o fio da faca quando ataca
	 * IMPORTANTE: A faca CONTINUA funcionando mesmo quando no estado RED.
	 */
	private void reduceSharpness(ItemStack stack, LivingEntity target) {
		// Level, hits and tag are each read from the same component, and all three describe the
		// stack as it was before this hit.
		SharpnessLevel currentLevel = getSharpnessLevel(stack);
		int remainingHits = getRemainingHits(stack);
		CompoundTag tag = getSharpnessData(stack);
		
		// Each hit costs one. A fresh YELLOW edge at 25 reaches 0 on the 25th hit and becomes
		// ORANGE with 8; the 8th ORANGE hit makes it RED with 0.
		remainingHits--;
		
		if (remainingHits <= 0) {
			// Evolui para o próximo nível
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
				// At RED the count goes from 0 to -1 and is reset to 0 while the level stays RED,
				// so the attributes are rebuilt on every hit but no message is sent.
				case RED:
				default:
					// A faca CONTINUA funcionando no estado RED
					nextLevel = SharpnessLevel.RED;
					newRemainingHits = MAX_RED_HITS;
					break;
			}
			
			tag.putInt("SharpnessLevel", nextLevel.id);
			tag.putInt("RemainingHits", newRemainingHits);
			setSharpnessData(stack, tag);
			// Called only after the level is stored, because updateItemAttributes reads the level
			// back from the stack.
			updateItemAttributes(stack);
			
			// Mensagem de nível alcançado
			if (target instanceof Player player && !player.level().isClientSide() && nextLevel != currentLevel) {
				// Reached only when the level changed, so the name is ORANGE or RED. The message
				// goes to the action bar of the entity passed as target, and only when that entity
				// is a server-side player.
				String levelName = nextLevel == SharpnessLevel.ORANGE ? "§6ORANGE" : "§cRED";
				String damageInfo = String.format("%.1f", nextLevel.damage);
				player.displayClientMessage(Component.literal("§eSharpness: " + levelName), true);
			}
		} else {
			tag.putInt("RemainingHits", remainingHits);
			setSharpnessData(stack, tag);
		}
	}
	
	/**
	 * Afia a faca ao nível máximo
	 */
	public static void sharpen(ItemStack stack) {
		// Builds a new tag instead of editing the stored one, so any other custom data keys on the
		// stack are dropped.
		CompoundTag tag = new CompoundTag();
		tag.putInt("SharpnessLevel", SharpnessLevel.YELLOW.id);
		tag.putInt("RemainingHits", MAX_YELLOW_HITS);
		setSharpnessData(stack, tag);
		
		// Attributes are rebuilt only when the stack holds this item or a subclass; any other
		// stack just receives the tag.
		if (stack.getItem() instanceof IronHornItem weapon) {
			weapon.updateItemAttributes(stack);
		}
	}
	
	/// ========== SISTEMA DE DURABILIDADE ========== ///
	
	/**
	 * Impede reequipamento ao receber dano de durabilidade
	 */
	@Override
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		// Durability and sharpness rewrite the stack on each hit, and returning false keeps the
		// held item from replaying its equip animation.
		return false; // Nunca causa reequipamento visual
	}
	
	/**
	 * Permite reparo com ferro
	 */
	@Override
	public boolean isValidRepairItem(ItemStack stack, ItemStack repairMaterial) {
		// Iron ingots are the only accepted repair material.
		return repairMaterial.getItem() == Items.IRON_INGOT;
	}
	
	/**
	 * Durabilidade máxima
	 */
	@Override
	public int getMaxDamage(ItemStack stack) {
		// Fixed at 650 for every instance, whatever durability the constructor was given.
		return 650; // HP máximo da CHIFARRO
	}
	
	/**
	 * A faca pode ser reparada
	 */
	@Override
	public boolean isRepairable(ItemStack stack) {
		return true;
	}
	
	/// ========== RENDERER 3D ========== ///

	@Override
	public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
		consumer.accept(new GeoRenderProvider() {
			private IronHornItemRenderer renderer;

			@Override
			public BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
				// The renderer is built on the first request and reused afterwards.
				if (this.renderer == null)
					this.renderer = new IronHornItemRenderer();

				return this.renderer;
			}
		});
	}

	/// ========== ATAQUE (COM SISTEMA DE DURABILIDADE) ========== ///

	@Override
public boolean hurtEnemy(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
    // IGNORA INSTRUMENTOS TOCANDO
    if (sourceentity instanceof Player player && IronHornMusicSystem.isPerforming(player)) {
        // While the attacker is performing, the hit is reported as unhandled and neither
        // durability nor sharpness is spent.
        return false;
    }
    
    // Aplica dano de durabilidade ao usar no combate
    itemstack.hurtAndBreak(1, sourceentity, EquipmentSlot.MAINHAND);
    
    // Reduz o fio da faca (continua funcionando mesmo no RED)
    reduceSharpness(itemstack, sourceentity);
	
    return true;
}

	/// ========== USO (COM SISTEMA DE NOTAS) ========== ///

	@Override
	public InteractionResultHolder<ItemStack> use(Level world, Player player, InteractionHand hand) {
		ItemStack itemstack = player.getItemInHand(hand);
		ItemStack offhandItem = player.getOffhandItem();
		
		// Verifica se está segurando a pedra de afiação na offhand
		if (offhandItem.getItem() instanceof WhetstoneItem) {
			// With a whetstone in the off hand the horn passes, so no performance starts.
			return InteractionResultHolder.pass(itemstack);
		}
		
		// ========== INICIA APRESENTAÇÃO ==========
if (!world.isClientSide() && hand == InteractionHand.MAIN_HAND) {
    // Performances start only on the server and only from the main hand; an off-hand use, or a use
    // on the client, still returns success.
    if (player instanceof ServerPlayer serverPlayer) {
        IronHornMusicSystem.tryStartPerformance(serverPlayer);
    }
}
		
		return InteractionResultHolder.success(itemstack);
	}

	/// ========== ATORDOAMENTO ========== ///

	public boolean canMove() {
		// Reads the stun flag that updateStunTimer clears once stunTimer runs out.
		return !isStunned;
	}

	public void updateStunTimer() {
		// A timer already at 0 is left alone, so isStunned is cleared only on the tick the count
		// reaches zero.
		if (stunTimer > 0) {
			stunTimer--;
			if (stunTimer <= 0) {
				isStunned = false;
			}
		}
	}

/// ========== SISTEMA DE NOTAS - MÉTODOS PRINCIPAIS ========== ///
/**
 * Adiciona uma nota aleatória e verifica se forma combo
 */
private void addRandomNote(Player player, ItemStack itemstack) {
    // A new Random is made on each call, and nextInt(3) yields one of the three note ids.
    Random random = new Random();
    int note = random.nextInt(3); // 0 = branca, 1 = vermelha, 2 = amarela
    
    noteQueue.add(note);
    
    // Limita a 3 notas para combo
    while (noteQueue.size() > 3) {
        // Drops the oldest notes. For example, [WHITE, RED, YELLOW] plus a new YELLOW becomes
        // [RED, YELLOW, YELLOW].
        noteQueue.remove(0);
    }
    
    // Toca som da nota
    playNoteSound(player.level(), player.getX(), player.getY(), player.getZ(), note);
    
    // Verifica combo
    if (noteQueue.size() >= 2) {
        // A single note cannot form a combo, so checking waits for a second note.
        checkCombo(player);
    }
}

/**
 * Pega a última nota tocada
 */
private int getLastNote() {
    // An empty queue reads as WHITE.
    if (noteQueue.isEmpty()) return NOTE_WHITE;
    return noteQueue.get(noteQueue.size() - 1);
}

/**
 * Spawna partículas de nota
 */
private void spawnNoteParticle(Level world, double x, double y, double z, int note) {
    if (world instanceof ServerLevel serverLevel) {
        // Any value outside the three note ids keeps the default of 8 particles.
        int particleCount = 8;
        switch (note) {
            case NOTE_WHITE: particleCount = 6; break;
            case NOTE_RED: particleCount = 10; break;
            case NOTE_YELLOW: particleCount = 8; break;
        }
        // Only a server level sends particles to clients; on the client nothing is spawned.
        serverLevel.sendParticles(ParticleTypes.NOTE, x, y, z, particleCount, 0.5, 0.5, 0.5, 0.1);
    }
}

/**
 * Toca o som específico de cada nota
 */
private void playNoteSound(Level world, double x, double y, double z, int note) {
    String soundName;
    switch (note) {
        case NOTE_WHITE:
            soundName = "minehuntercraftgn:soundnotabrancaironhorn";
            break;
        case NOTE_RED:
            soundName = "minehuntercraftgn:soundnotavermelhaironhorn";
            break;
        case NOTE_YELLOW:
            soundName = "minehuntercraftgn:soundnotaamareloironhorn";
            break;
        default:
            // An unknown note returns before the animation is set, so it gets neither sound nor
            // animation.
            return;
    }
    
	// Procura o som no registro usando a string
    SoundEvent soundEvent = BuiltInRegistries.SOUND_EVENT.get(
        ResourceLocation.parse(soundName)
    );
    
    // A sound id missing from the registry is skipped, but the animation below still starts.
    if (soundEvent != null) {
        // A null player excludes no one, so the player who played the note hears it too.
        world.playSound(null, x, y, z, soundEvent, 
            SoundSource.PLAYERS, 1.0f, 1.0f);
    }
	 // Toca animação uma única vez
    animationprocedure = procedureAnimationName();
    // tick() keeps re-setting the name while this timer is above zero and returns it to "empty"
    // when the timer reaches zero.
    animationTimer = 10; // 10 ticks = 0.5 segundos
}

/**
 * Verifica se a combinação atual forma um combo válido
 */
private void checkCombo(Player player) {
    if (noteQueue.size() < 2) return;
    
    // Combos are read from the oldest slots, so after a third note the first two still decide the
    // two-note combos; for example, [WHITE, WHITE, YELLOW] gives speed.
    int n1 = noteQueue.get(0);
    int n2 = noteQueue.get(1);
    // -1 matches no note, so with only two notes the three-note combos cannot fire.
    int n3 = noteQueue.size() >= 3 ? noteQueue.get(2) : -1;
    
    // COMBO 1: WHITE + WHITE = SPEED
    if (n1 == NOTE_WHITE && n2 == NOTE_WHITE) {
        pendingBuff = "speed";
        showComboMessage(player, "message.minehuntercraftgn.horn.combo.speed_white");
        spawnComboParticles(player);
        return;
    }
    
    // COMBO 2: WHITE + RED = ATTACK
    if (n1 == NOTE_WHITE && n2 == NOTE_RED) {
        pendingBuff = "attack";
        showComboMessage(player, "message.minehuntercraftgn.horn.combo.attack_white_red");
        spawnComboParticles(player);
        return;
    }
    
    // COMBO 3: WHITE + YELLOW + RED = FIRE RESISTANCE
    if (n1 == NOTE_WHITE && n2 == NOTE_YELLOW && n3 == NOTE_RED) {
        // Reached only when the first two notes are WHITE, YELLOW, because WHITE, WHITE and WHITE,
        // RED return earlier.
        pendingBuff = "fire_resistance";
        showComboMessage(player, "message.minehuntercraftgn.horn.combo.fire_resistance");
        spawnComboParticles(player);
        return;
    }
    
    // COMBO 4: YELLOW + YELLOW + YELLOW = SONIC BOOM
    if (n1 == NOTE_YELLOW && n2 == NOTE_YELLOW && n3 == NOTE_YELLOW) {
        // Tested before the YELLOW + YELLOW alias, so three yellows give sonic boom, while YELLOW,
        // YELLOW followed by any other note gives speed.
        pendingBuff = "sonic_boom";
        showComboMessage(player, "message.minehuntercraftgn.horn.combo.sonic_boom");
        spawnComboParticles(player);
        return;
    }
    
    // COMBO 5: RED + RED = ATTACK (alias)
    if (n1 == NOTE_RED && n2 == NOTE_RED) {
        pendingBuff = "attack";
        showComboMessage(player, "message.minehuntercraftgn.horn.combo.attack_red");
        spawnComboParticles(player);
        return;
    }
    
    // COMBO 6: YELLOW + YELLOW = SPEED (alias)
    if (n1 == NOTE_YELLOW && n2 == NOTE_YELLOW) {
        // Pairs not listed, such as RED + WHITE, leave pendingBuff as it was and show no message.
        pendingBuff = "speed";
        showComboMessage(player, "message.minehuntercraftgn.horn.combo.speed_yellow");
        spawnComboParticles(player);
        return;
    }
}

/**
 * Ativa o buff pendente para os jogadores próximos
 */
private void activatePendingBuff(Player player) {
    // Procura jogadores próximos (para afetar)
    AABB area = player.getBoundingBox().inflate(16.0);
    // Collects every player whose bounding box meets the user's box grown by 16 blocks in every
    // direction.
    List<Player> nearbyPlayers = player.level().getEntitiesOfClass(Player.class, area, p -> p != null);
    
    // Se não houver jogadores, aplica ao usuário
    if (nearbyPlayers.isEmpty()) {
        // When no players are found the user still gets the buff, but no circle or count message
        // is shown.
        applyBuffToPlayer(player);
        return;
    }
    
    // Aplica o buff a todos os jogadores próximos
    for (Player target : nearbyPlayers) {
        applyBuffToPlayer(target);
    }
    
    // Mostra um círculo de partículas no raio de ativação
   if (player.level() instanceof ServerLevel serverLevel) {
    // Draws 24 single note particles, one every 15 degrees on a circle of radius 16 around the
    // user, one block above their feet.
    for (int i = 0; i < 360; i += 15) {
        double rad = Math.toRadians(i);
        double x = player.getX() + Math.cos(rad) * 16;
        double z = player.getZ() + Math.sin(rad) * 16;
        serverLevel.sendParticles(ParticleTypes.NOTE, x, player.getY() + 1, z, 1, 0, 0.5, 0, 0.1);
    }
}
    // The count goes only to the user, in chat rather than in the action bar.
    player.displayClientMessage(
        Component.translatable("message.minehuntercraftgn.horn.buff_applied_nearby", nearbyPlayers.size()), false);
}

/**
 * Aplica o buff a um jogador específico
 */
private void applyBuffToPlayer(Player target) {
    // Partículas na posição do jogador afetado
    spawnBuffActivationParticles(target);
    
   // An empty or unknown pendingBuff matches no case, so the target only gets the particles.
   switch (pendingBuff) {
    case "speed":
        applyStackableBuffToPlayer(target, "speed");
        break;
    case "attack":
        applyStackableBuffToPlayer(target, "attack");
        break;
    case "fire_resistance":
        // Fire resistance lasts 1200 ticks, one minute, at amplifier 0.
        target.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 1200, 0));
        target.displayClientMessage(Component.translatable("message.minehuntercraftgn.horn.fire_resistance_activated"), false);
        break;
    case "sonic_boom":
        // The push is centred on each target, so with several players in range the same mob is
        // pushed once per player.
        AABB area = target.getBoundingBox().inflate(8);
        target.level().getEntitiesOfClass(LivingEntity.class, area, e -> e != target)
            .forEach(entity -> {
                Vec3 pushDirection = entity.position().subtract(target.position());
                pushDirection = pushDirection.normalize();
                // Replaces the entity's current motion with a horizontal push of 2.5 along the
                // direction away from the target, plus a fixed 0.8 upward.
                entity.setDeltaMovement(pushDirection.x * 2.5, 0.8, pushDirection.z * 2.5);
                // Marks the velocity change so the server sends it to clients.
                entity.hurtMarked = true;
            });
        if (target.level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.NOTE, target.getX(), target.getY() + 1, target.getZ(), 50, 2, 1, 2, 0.1);
        }
        target.displayClientMessage(Component.translatable("message.minehuntercraftgn.horn.sonic_boom_activated"), false);
        break;
}
}
private void applyStackableBuffToPlayer(Player target, String buffType) {
    Holder<MobEffect> effect = null;
    String icon = "";
    
    // Any buff type other than "speed" gives Strength.
    if (buffType.equals("speed")) {
        effect = MobEffects.MOVEMENT_SPEED;
        icon = "⚡";
    } else {
        effect = MobEffects.DAMAGE_BOOST;
        icon = "⚔️";
    }
    
    // Each application raises the amplifier by one from the current effect: none gives 0 (level I)
    // and an existing 0 gives 1. An existing 2 would give 3, but it is held at 2, which is level
    // III.
    int currentAmplifier = target.getEffect(effect) != null ? target.getEffect(effect).getAmplifier() + 1 : 0;
    if (currentAmplifier > 2) currentAmplifier = 2; // máximo 3 níveis
    
    // The duration resets to 1200 ticks at the new amplifier.
    target.addEffect(new MobEffectInstance(effect, 1200, currentAmplifier));
    
    if (currentAmplifier == 0) {
        target.displayClientMessage(Component.translatable("message.minehuntercraftgn.horn.buff_activated", icon), false);
    } else {
        // The level shown is amplifier + 1, so amplifier 1 appears as level 2.
        target.displayClientMessage(Component.translatable("message.minehuntercraftgn.horn.buff_increased", icon, currentAmplifier + 1), false);
    }
}

/**
 * Spawna partículas de ativação de buff em um jogador específico
 */
private void spawnBuffActivationParticles(Player player) {
    if (player.level() instanceof ServerLevel serverLevel) {
        // Makes 80 separate sends of one particle each, each with its own random spread of up to 2
        // blocks sideways and 4 upward.
        for (int i = 0; i < 80; i++) {
            serverLevel.sendParticles(ParticleTypes.NOTE,
                player.getX(), player.getY() + 1.5, player.getZ(),
                1,
                (player.level().random.nextDouble() - 0.5) * 4,
                player.level().random.nextDouble() * 4,
                (player.level().random.nextDouble() - 0.5) * 4,
                0.2);
        }
    }
}

/**
 * Mostra mensagem de combo formado
 */
private void showComboMessage(Player player, String translationKey) {
    player.displayClientMessage(Component.translatable(translationKey), false);
}

/**
 * Spawna partículas de combo
 */
private void spawnComboParticles(Player player) {
    if (player.level() instanceof ServerLevel serverLevel) {
        // Makes 50 sends of one particle each, spread up to 1.5 blocks sideways and 3 upward.
        for (int i = 0; i < 50; i++) {
            serverLevel.sendParticles(ParticleTypes.NOTE,
                player.getX(), player.getY() + 1.5, player.getZ(),
                1,
                (player.level().random.nextDouble() - 0.5) * 3,
                player.level().random.nextDouble() * 3,
                (player.level().random.nextDouble() - 0.5) * 3,
                0.15);
        }
    }
}

/**
 * Mostra a combinação atual de notas
 */
private void showCurrentCombo(Player player) {
    if (noteQueue.isEmpty()) {
        player.displayClientMessage(Component.translatable("message.minehuntercraftgn.horn.no_notes"), true);
        return;
    }
    
    String combo = getCurrentComboString();
    player.displayClientMessage(Component.translatable("message.minehuntercraftgn.horn.current_combo", combo), true); 
    
    // Mostra o efeito que será ativado
    if (!pendingBuff.isEmpty()) {
        // An unknown pendingBuff keeps the empty key.
        String buffNameKey = "";
        switch (pendingBuff) {
            case "speed":
                buffNameKey = "message.minehuntercraftgn.horn.buff.speed";
                break;
            case "attack":
                buffNameKey = "message.minehuntercraftgn.horn.buff.attack";
                break;
            case "fire_resistance":
                buffNameKey = "message.minehuntercraftgn.horn.buff.fire_resistance";
                break;
            case "sonic_boom":
                buffNameKey = "message.minehuntercraftgn.horn.buff.sonic_boom";
                break;
        }
        // Sent to the action bar after the combo string, so this line is the one left showing.
        player.displayClientMessage(Component.translatable("message.minehuntercraftgn.horn.buff_available", Component.translatable(buffNameKey)), true);
    }
}

/**
 * Toca o som final (usa string)
 */
private void playFinalSound(Level world, double x, double y, double z) {
    SoundEvent soundEvent = BuiltInRegistries.SOUND_EVENT.get(
        ResourceLocation.parse("minehuntercraftgn:soundnotafinalironhorn")
    );
    // Plays at volume 1.5, louder than the 1.0 used for single notes, and is skipped if the id is
    // not registered.
    if (soundEvent != null) {
        world.playSound(null, x, y, z, soundEvent, 
            SoundSource.PLAYERS, 1.5f, 1.0f);
    }
}

/**
 * Retorna a combinação atual como string
 */
private String getCurrentComboString() {
    StringBuilder sb = new StringBuilder();
    for (int note : noteQueue) {
        switch (note) {
            // Values outside the three note ids add nothing to the string.
            case NOTE_WHITE: sb.append("⚪"); break;
            case NOTE_RED: sb.append("🔴"); break;
            case NOTE_YELLOW: sb.append("🟡"); break;
        }
    }
    return sb.toString();
}

/// ========== TICK ========== ///

public void tick() {
    // Once the timer is 0 this does nothing. Starting from 10, it re-sets the name on 9 ticks and
    // clears it to "empty" on the 10th.
    if (animationTimer > 0) {
        animationTimer--;
        if (animationTimer > 0) {
            animationprocedure = procedureAnimationName();
        }
        if (animationTimer == 0) {
            animationprocedure = "empty";
        }
    }
    // The stun countdown runs on every call, whether or not an animation is playing.
    updateStunTimer();
}

	/// ========== ANIMAÇÕES ========== ///

	private PlayState idlePredicate(AnimationState event) {
		// Idle loops only while no note animation is pending; otherwise this controller stops.
		if (animationprocedure.equals("empty")) {
			event.getController()
					.setAnimation(RawAnimation.begin().thenLoop(idleAnimationName()));
					return PlayState.CONTINUE;
		}
		return PlayState.STOP;
	}

	/**
	 * Last animation name procedurePredicate saw, used to notice when a different one-shot is
	 * requested.
	 */
	String prevAnim = "empty";

	private PlayState procedurePredicate(AnimationState event) {
		// Starts the one-shot when a name is set and the controller has stopped, or when the name
		// differs from the last one seen.
		if ((!animationprocedure.equals("empty") && event.getController().getAnimationState() == AnimationController.State.STOPPED)
				|| (!animationprocedure.equals(prevAnim) && !animationprocedure.equals("empty"))) {
			// A new name restarts the controller from the beginning instead of blending from the
			// old animation.
			if (!animationprocedure.equals(prevAnim))
				event.getController().forceAnimationReset();
			event.getController().setAnimation(RawAnimation.begin().thenPlay(animationprocedure));
			// If the controller still reports stopped right after being given the animation, the
			// request is dropped and the name goes back to "empty".
			if (event.getController().getAnimationState() == AnimationController.State.STOPPED) {
				animationprocedure = "empty";
				event.getController().forceAnimationReset();
			}
		} else if (animationprocedure.equals("empty")) {
			// Clearing prevAnim lets the same animation name start again later.
			prevAnim = "empty";
			return PlayState.STOP;
		}
		
		prevAnim = animationprocedure;
		return PlayState.CONTINUE;
	}

	/**
	 * Being protected, these two names can be overridden so the same controllers play other
	 * animations.
	 */
	protected String idleAnimationName() {
		return "animation.IronHorn.new";
	}

	/**
	 * The one-shot played for a note.
	 */
	protected String procedureAnimationName() {
		return "IronHornAnimation";
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar data) {
		// Both controllers use zero transition ticks. procedureController plays note animations,
		// and idleController loops the idle animation while animationprocedure is "empty".
		data.add(new AnimationController(this, "procedureController", 0, this::procedurePredicate));
		data.add(new AnimationController(this, "idleController", 0, this::idlePredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
	
	/// ========== ENCANTAMENTOS ========== ///
	
	@Override
	public int getEnchantmentValue() {
		// Enchantability used when the horn is enchanted at a table.
		return 14;
	}
	
	/**
	 * Atualiza atributos enquanto o item está selecionado
	 */
	@Override
	public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		// Runs only on the server and only in the selected slot. The attribute component is
		// rebuilt every tick from the stored level, so it follows that level even when the level
		// changed without updateItemAttributes being called.
		if (!level.isClientSide() && selected) {
			updateItemAttributes(stack);
		}
	}

}
