// Stand-in for Minecraft's LivingEntity: health, attributes, effects, equipment, the damage path and item use.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import com.mojang.serialization.Dynamic;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.LivingEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingKnockBackEvent;
import net.neoforged.neoforge.event.entity.living.LivingShieldBlockEvent;

public abstract class LivingEntity extends Entity {
	private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.defineId(LivingEntity.class, EntityDataSerializers.FLOAT);
	private static final ResourceLocation SPRINTING_SPEED = ResourceLocation.withDefaultNamespace("sprinting");

	private final AttributeMap attributes;
	private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
	protected Brain<?> brain;
	public final WalkAnimationState walkAnimation = new WalkAnimationState();
	private float hurtDir;
	@Nullable
	private Vec3 lastAnimPos;
	public float yBodyRot;
	public float yBodyRotO;
	public float yHeadRot;
	public float yHeadRotO;
	public float xxa;
	public float yya;
	public float zza;
	public int hurtTime;
	public int hurtDuration;
	public int deathTime;
	public int invulnerableTime;
	public boolean swinging;
	public InteractionHand swingingArm = InteractionHand.MAIN_HAND;
	public int swingTime;
	public float attackAnim;
	protected boolean jumping;
	private int noJumpDelay;
	protected boolean dead;
	protected float lastHurt;
	private float speed;
	private float absorptionAmount;
	@Nullable
	private LivingEntity lastHurtByMob;
	private int lastHurtByMobTimestamp;
	private DamageSource lastDamageSource;
	private long lastDamageStamp;
	@Nullable
	protected Player lastHurtByPlayer;
	protected int lastHurtByPlayerTime;
	@Nullable
	private LivingEntity lastHurtMob;
	protected ItemStack useItem = ItemStack.EMPTY;
	protected int useItemRemaining;
	@Nullable
	private List<ItemEntity> capturedDrops;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		AttributeSupplier supplier = EntityAttributeCreationEvent.supplierFor(type);
		if (supplier == null)
			supplier = (this instanceof Player ? Player.createAttributes() : Mob.createMobAttributes().add(Attributes.ATTACK_DAMAGE)).build();
		this.attributes = new AttributeMap(supplier);
		this.setHealth(getMaxHealth());
		this.yBodyRot = this.yHeadRot = getYRot();
		this.brain = makeBrain(new Dynamic<>(null, new CompoundTag()));
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		builder.define(DATA_HEALTH_ID, 1.0f);
	}

	protected Brain.Provider<?> brainProvider() {
		return Brain.provider(List.of(), List.of());
	}

	protected Brain<?> makeBrain(Dynamic<?> dynamic) {
		return brainProvider().makeBrain(dynamic);
	}

	public Brain<?> getBrain() {
		return brain;
	}

	public static AttributeSupplier.Builder createLivingAttributes() {
		// Lacks several attributes the game gives every living entity, such as scale and safe fall
		// distance, so those stay unset here.
		return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE).add(Attributes.MOVEMENT_SPEED)
				.add(Attributes.ARMOR).add(Attributes.ARMOR_TOUGHNESS).add(Attributes.MAX_ABSORPTION).add(Attributes.STEP_HEIGHT)
				.add(Attributes.GRAVITY).add(Attributes.JUMP_STRENGTH).add(Attributes.MOVEMENT_EFFICIENCY).add(Attributes.WATER_MOVEMENT_EFFICIENCY);
	}

	// attributes

	public AttributeMap getAttributes() {
		return attributes;
	}

	@Nullable
	public AttributeInstance getAttribute(Holder<Attribute> attribute) {
		return attributes.getInstance(attribute);
	}

	public double getAttributeValue(Holder<Attribute> attribute) {
		return attributes.getValue(attribute);
	}

	public double getAttributeBaseValue(Holder<Attribute> attribute) {
		return attributes.getBaseValue(attribute);
	}

	private double attributeOr(Holder<Attribute> attribute, double fallback) {
		return attributes.hasAttribute(attribute) ? attributes.getValue(attribute) : fallback;
	}

	public int getArmorValue() {
		return Mth.floor(attributeOr(Attributes.ARMOR, 0.0));
	}

	public float getSpeed() {
		return speed;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	// Sprinting adds a transient 30% (of the total) to the movement speed while it lasts.
	@Override
	public void setSprinting(boolean sprinting) {
		super.setSprinting(sprinting);
		AttributeInstance speed = getAttribute(Attributes.MOVEMENT_SPEED);
		if (speed != null) {
			speed.removeModifier(SPRINTING_SPEED);
			if (sprinting)
				speed.addTransientModifier(new AttributeModifier(SPRINTING_SPEED, 0.3, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
		}
	}

	public float getScale() {
		// Always 1 here, while the game reads the scale attribute, so scaled entities keep their
		// unscaled size in this stub.
		return 1.0f;
	}

	public boolean isBaby() {
		return false;
	}

	@Override
	public EntityDimensions getDimensions(Pose pose) {
		return getDefaultDimensions(pose).scale(getScale());
	}

	protected EntityDimensions getDefaultDimensions(Pose pose) {
		return getType().getDimensions();
	}

	@Override
	protected double getDefaultGravity() {
		return attributeOr(Attributes.GRAVITY, 0.08);
	}

	// health

	public float getHealth() {
		return entityData.get(DATA_HEALTH_ID);
	}

	public void setHealth(float health) {
		entityData.set(DATA_HEALTH_ID, Mth.clamp(health, 0.0f, getMaxHealth()));
	}

	public final float getMaxHealth() {
		return (float) attributeOr(Attributes.MAX_HEALTH, 20.0);
	}

	public void heal(float amount) {
		// No heal event is posted here, unlike NeoForge, which lets listeners change or cancel the
		// amount first.
		float health = getHealth();
		if (health > 0.0f)
			setHealth(health + amount);
	}

	public boolean isDeadOrDying() {
		return getHealth() <= 0.0f;
	}

	@Override
	public boolean isAlive() {
		return !isRemoved() && getHealth() > 0.0f;
	}

	public float getAbsorptionAmount() {
		return absorptionAmount;
	}

	public void setAbsorptionAmount(float amount) {
		absorptionAmount = Mth.clamp(amount, 0.0f, (float) attributeOr(Attributes.MAX_ABSORPTION, 2048.0));
	}

	// ticking

	@Override
	public void tick() {
		super.tick();
		updatingUsingItem();
		if (!level().isClientSide())
			detectEquipmentUpdates();
		aiStep();
		yHeadRotO = yHeadRot;
		yBodyRotO = yBodyRot;
		calculateEntityAnimation();
		if (swinging || attackAnim > 0)
			updateSwingTime();
	}

	@Override
	public void baseTick() {
		super.baseTick();
		if (hurtTime > 0)
			hurtTime--;
		if (invulnerableTime > 0)
			invulnerableTime--;
		if (isAlive() && !level().isClientSide()) {
			if (isInWall())
				hurt(damageSources().inWall(), 1.0f);
			if (isUnderWater() && !canBreatheUnderwater()) {
				setAirSupply(decreaseAirSupply(getAirSupply()));
				if (getAirSupply() == -20) {
					setAirSupply(0);
					hurt(damageSources().drown(), 2.0f);
				}
			} else if (getAirSupply() < getMaxAirSupply()) {
				setAirSupply(increaseAirSupply(getAirSupply()));
			}
			setTicksFrozen(Math.max(0, getTicksFrozen() - 2));
			if (isFullyFrozen() && canFreeze() && tickCount % 40 == 0)
				hurt(damageSources().freeze(), 1.0f);
		}
		if (isDeadOrDying() && level() != null)
			tickDeath();
		if (lastHurtByPlayerTime > 0)
			lastHurtByPlayerTime--;
		else
			lastHurtByPlayer = null;
		if (lastHurtByMob != null && (!lastHurtByMob.isAlive() || tickCount - lastHurtByMobTimestamp > 100))
			lastHurtByMob = null;
		tickEffects();
	}

	// Movement input, AI, jumping, travel and pushing.
	public void aiStep() {
		if (noJumpDelay > 0)
			noJumpDelay--;
		if (Math.abs(getDeltaMovement().x) < 0.003 && Math.abs(getDeltaMovement().z) < 0.003)
			setDeltaMovement(0, getDeltaMovement().y, 0);
		if (isImmobile()) {
			jumping = false;
			xxa = 0;
			zza = 0;
		} else if (isEffectiveAi()) {
			serverAiStep();
		}
		if (jumping && isInWater()) {
			addDeltaMovement(new Vec3(0.0, 0.04, 0.0));
		} else if (jumping && onGround() && noJumpDelay == 0) {
			jumpFromGround();
			noJumpDelay = 10;
		}
		xxa *= 0.98f;
		zza *= 0.98f;
		if (isEffectiveAi())
			travel(new Vec3(xxa, yya, zza));
		pushEntities();
	}

	protected void serverAiStep() {
	}

	// Limb swing from the horizontal distance moved since the last tick (both sides, so client copies animate).
	protected void calculateEntityAnimation() {
		Vec3 now = position();
		if (lastAnimPos != null) {
			double dx = now.x - lastAnimPos.x, dz = now.z - lastAnimPos.z;
			walkAnimation.update((float) Math.min(Math.sqrt(dx * dx + dz * dz) * 4.0, 1.0), 0.4f);
		}
		lastAnimPos = now;
	}

	protected boolean isImmobile() {
		return isDeadOrDying();
	}

	public boolean isEffectiveAi() {
		return !level().isClientSide();
	}

	// Plain walking physics: input accelerates along the facing, gravity pulls, friction slows.
	public void travel(Vec3 input) {
		if (isInWater()) {
			moveRelative(0.02f, input);
			move(MoverType.SELF, getDeltaMovement());
			Vec3 d = getDeltaMovement().scale(0.8);
			setDeltaMovement(d.x, d.y - getGravity() / 16.0, d.z);
			return;
		}
		// Ground friction is fixed at the default block's 0.6 times 0.91. The game uses the
		// friction of the block below, so ice and slime behave like stone here.
		float friction = onGround() ? 0.546f : 0.91f;
		float accel = onGround() ? getSpeed() * (0.21600002f / (friction * friction * friction)) : 0.02f;
		moveRelative(accel, input);
		move(MoverType.SELF, getDeltaMovement());
		Vec3 d = getDeltaMovement();
		setDeltaMovement(d.x * friction, (d.y - getGravity()) * 0.98, d.z * friction);
	}

	public void moveRelative(float amount, Vec3 input) {
		double len = input.lengthSqr();
		if (len < 1.0E-7)
			return;
		Vec3 v = (len > 1.0 ? input.normalize() : input).scale(amount);
		float sin = Mth.sin(getYRot() * (float) (Math.PI / 180.0));
		float cos = Mth.cos(getYRot() * (float) (Math.PI / 180.0));
		setDeltaMovement(getDeltaMovement().add(v.x * cos - v.z * sin, v.y, v.z * cos + v.x * sin));
	}

	public void setJumping(boolean jumping) {
		this.jumping = jumping;
	}

	public void setXxa(float xxa) {
		this.xxa = xxa;
	}

	public void setYya(float yya) {
		this.yya = yya;
	}

	public void setZza(float zza) {
		this.zza = zza;
	}

	protected float getJumpPower() {
		float boost = hasEffect(MobEffects.JUMP) ? 0.1f * (getEffect(MobEffects.JUMP).getAmplifier() + 1) : 0.0f;
		// Leaves out the block jump factor the game multiplies in, so honey does not lower the
		// jump here.
		return (float) attributeOr(Attributes.JUMP_STRENGTH, 0.42) + boost;
	}

	protected void jumpFromGround() {
		float power = getJumpPower();
		if (power <= 1.0E-5f)
			return;
		Vec3 d = getDeltaMovement();
		setDeltaMovement(d.x, Math.max(power, d.y), d.z);
		if (isSprinting()) {
			float rad = getYRot() * (float) (Math.PI / 180.0);
			addDeltaMovement(new Vec3(-Mth.sin(rad) * 0.2, 0.0, Mth.cos(rad) * 0.2));
		}
		hasImpulse = true;
		NeoForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
	}

	// How deep the entity stands in the fluid (0 when not in it).
	public double getFluidHeight(TagKey<Fluid> fluid) {
		BlockPos feet = blockPosition();
		double top = 0.0;
		for (int y = feet.getY(); y <= Mth.floor(getY() + getBbHeight()); y++) {
			FluidState state = level().getFluidState(new BlockPos(feet.getX(), y, feet.getZ()));
			if (!state.is(fluid))
				break;
			top = y + state.getAmount() / 9.0;
		}
		return Math.max(0.0, top - getY());
	}

	public double getFluidJumpThreshold() {
		return getEyeHeight() < 0.4 ? 0.0 : 0.4;
	}

	public float maxUpStep() {
		return (float) attributeOr(Attributes.STEP_HEIGHT, 0.6);
	}

	public boolean onClimbable() {
		// Always false here, while the game checks the block at the feet for ladders, vines and
		// the like.
		return false;
	}

	@Override
	public boolean isPushable() {
		return isAlive() && !isSpectator() && !onClimbable();
	}

	@Override
	public boolean isPickable() {
		return !isRemoved();
	}

	protected void pushEntities() {
		if (level().isClientSide())
			return;
		for (Entity other : level().getEntities(this, getBoundingBox(), e -> e.isPushable()))
			doPush(other);
	}

	protected void doPush(Entity entity) {
		entity.push(this);
	}

	@Override
	protected void checkFallDamage(float distance) {
		// No fall event, jump-boost reduction or safe-fall attribute here. Damage is the distance
		// minus 3, rounded up, so a 5.2-block fall deals 3.
		if (!level().isClientSide() && distance > 3.0f)
			hurt(damageSources().fall(), Mth.ceil(distance - 3.0f));
	}

	@Override
	public float getYHeadRot() {
		return yHeadRot;
	}

	@Override
	public void setYHeadRot(float yHeadRot) {
		this.yHeadRot = yHeadRot;
	}

	@Override
	public void setYBodyRot(float yBodyRot) {
		this.yBodyRot = yBodyRot;
	}

	public void swing(InteractionHand hand) {
		swing(hand, false);
	}

	public void swing(InteractionHand hand, boolean updateSelf) {
		// Uses a fixed six-tick swing, where the game's length depends on haste and mining
		// fatigue. It broadcasts no swing animation, so updateSelf has no effect.
		if (!swinging || swingTime >= 3 || swingTime < 0) {
			swingTime = -1;
			swinging = true;
			swingingArm = hand;
		}
	}

	protected void updateSwingTime() {
		if (swinging) {
			swingTime++;
			if (swingTime >= 6) {
				swingTime = 0;
				swinging = false;
			}
		} else {
			swingTime = 0;
		}
		attackAnim = swingTime / 6.0f;
	}

	public boolean hasLineOfSight(Entity other) {
		if (other.level() != level())
			return false;
		Vec3 from = new Vec3(getX(), getEyeY(), getZ());
		Vec3 to = new Vec3(other.getX(), other.getEyeY(), other.getZ());
		if (to.distanceTo(from) > 128.0)
			return false;
		return level().clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).getType() == HitResult.Type.MISS;
	}

	public boolean canAttack(LivingEntity target) {
		return !(target instanceof Player p && (p.isCreative() || p.isSpectator())) && target.isAlive();
	}

	public boolean isSleeping() {
		return false;
	}

	public boolean isBlocking() {
		if (isUsingItem() && !useItem.isEmpty())
			return useItem.getUseAnimation() == UseAnim.BLOCK && useItem.getUseDuration(this) - useItemRemaining >= 5;
		return false;
	}

	// effects

	public Collection<MobEffectInstance> getActiveEffects() {
		return activeEffects.values();
	}

	public Map<Holder<MobEffect>, MobEffectInstance> getActiveEffectsMap() {
		return activeEffects;
	}

	public boolean hasEffect(Holder<MobEffect> effect) {
		return activeEffects.containsKey(effect);
	}

	@Nullable
	public MobEffectInstance getEffect(Holder<MobEffect> effect) {
		return activeEffects.get(effect);
	}

	public boolean addEffect(MobEffectInstance instance) {
		return addEffect(instance, null);
	}

	public boolean addEffect(MobEffectInstance instance, @Nullable Entity source) {
		// No NeoForge effect events (applicable, added) are posted here, so listeners can neither
		// veto nor observe new effects.
		if (!canBeAffected(instance))
			return false;
		MobEffectInstance old = activeEffects.get(instance.getEffect());
		if (old == null) {
			activeEffects.put(instance.getEffect(), instance);
			onEffectAdded(instance, source);
			return true;
		}
		if (old.update(instance)) {
			onEffectUpdated(old, true, source);
			return true;
		}
		return false;
	}

	public void forceAddEffect(MobEffectInstance instance, @Nullable Entity source) {
		if (!canBeAffected(instance))
			return;
		MobEffectInstance old = activeEffects.put(instance.getEffect(), instance);
		if (old == null)
			onEffectAdded(instance, source);
		else
			onEffectUpdated(instance, true, source);
	}

	public boolean canBeAffected(MobEffectInstance instance) {
		return true;
	}

	public boolean canBreatheUnderwater() {
		return false;
	}

	protected int decreaseAirSupply(int air) {
		return air - 1;
	}

	protected int increaseAirSupply(int air) {
		return Math.min(air + 4, getMaxAirSupply());
	}

	public boolean isAffectedByPotions() {
		return !isDeadOrDying();
	}

	public boolean removeEffect(Holder<MobEffect> effect) {
		// No cancellable remove event is posted here, unlike NeoForge.
		MobEffectInstance removed = activeEffects.remove(effect);
		if (removed == null)
			return false;
		onEffectRemoved(removed);
		return true;
	}

	public boolean removeAllEffects() {
		if (level().isClientSide() || activeEffects.isEmpty())
			return false;
		for (MobEffectInstance instance : List.copyOf(activeEffects.values()))
			removeEffect(instance.getEffect());
		return true;
	}

	protected void onEffectAdded(MobEffectInstance instance, @Nullable Entity source) {
		if (!level().isClientSide()) {
			instance.getEffect().value().addAttributeModifiers(attributes, instance.getAmplifier());
			instance.onEffectStarted(this);
		}
	}

	protected void onEffectUpdated(MobEffectInstance instance, boolean reapply, @Nullable Entity source) {
		if (reapply && !level().isClientSide()) {
			MobEffect effect = instance.getEffect().value();
			effect.removeAttributeModifiers(attributes);
			effect.addAttributeModifiers(attributes, instance.getAmplifier());
		}
		if (getHealth() > getMaxHealth())
			setHealth(getMaxHealth());
	}

	protected void onEffectRemoved(MobEffectInstance instance) {
		if (!level().isClientSide()) {
			instance.getEffect().value().removeAttributeModifiers(attributes);
			if (getHealth() > getMaxHealth())
				setHealth(getMaxHealth());
		}
	}

	// Ticks every effect (applying its per-tick work) and removes the ones that ran out.
	protected void tickEffects() {
		for (MobEffectInstance instance : List.copyOf(activeEffects.values())) {
			if (activeEffects.get(instance.getEffect()) != instance)
				continue;
			if (!instance.tick(this) && !level().isClientSide() && activeEffects.get(instance.getEffect()) == instance) {
				activeEffects.remove(instance.getEffect());
				onEffectRemoved(instance);
			}
		}
	}

	@Override
	public boolean isCurrentlyGlowing() {
		return super.isCurrentlyGlowing() || hasEffect(MobEffects.GLOWING);
	}

	@Override
	public boolean isInvisible() {
		return super.isInvisible() || hasEffect(MobEffects.INVISIBILITY);
	}

	// equipment

	public static EquipmentSlot getSlotForHand(InteractionHand hand) {
		return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
	}

	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return equipment.getOrDefault(slot, ItemStack.EMPTY);
	}

	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		equipment.put(slot, stack);
	}

	public Iterable<ItemStack> getArmorSlots() {
		List<ItemStack> armor = new ArrayList<>();
		for (EquipmentSlot slot : new EquipmentSlot[] {EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD})
			armor.add(getItemBySlot(slot));
		return armor;
	}

	public ItemStack getItemInHand(InteractionHand hand) {
		return getItemBySlot(getSlotForHand(hand));
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		setItemSlot(getSlotForHand(hand), stack);
	}

	public ItemStack getMainHandItem() {
		return getItemBySlot(EquipmentSlot.MAINHAND);
	}

	public ItemStack getOffhandItem() {
		return getItemBySlot(EquipmentSlot.OFFHAND);
	}

	public void onEquippedItemBroken(Item item, EquipmentSlot slot) {
	}

	// Applies the attribute modifiers of stacks that changed in a slot since the last tick.
	protected void detectEquipmentUpdates() {
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			ItemStack now = getItemBySlot(slot);
			ItemStack before = lastEquipment.getOrDefault(slot, ItemStack.EMPTY);
			// No equipment-change event is posted and no equipment packet is sent here, unlike the
			// game with NeoForge.
			if (ItemStack.matches(now, before))
				continue;
			if (!before.isEmpty())
				before.forEachModifier(slot, (attribute, modifier) -> {
					AttributeInstance instance = attributes.getInstance(attribute);
					if (instance != null)
						instance.removeModifier(modifier);
				});
			if (!now.isEmpty())
				now.forEachModifier(slot, (attribute, modifier) -> {
					AttributeInstance instance = attributes.getInstance(attribute);
					if (instance != null)
						instance.addOrUpdateTransientModifier(modifier);
				});
			lastEquipment.put(slot, now.copy());
		}
	}

	// item use

	public boolean isUsingItem() {
		return !useItem.isEmpty() && useItemRemaining > 0;
	}

	public InteractionHand getUsedItemHand() {
		return usedHand;
	}

	private InteractionHand usedHand = InteractionHand.MAIN_HAND;

	public ItemStack getUseItem() {
		return useItem;
	}

	public int getUseItemRemainingTicks() {
		return useItemRemaining;
	}

	public int getTicksUsingItem() {
		return isUsingItem() ? useItem.getUseDuration(this) - useItemRemaining : 0;
	}

	public void startUsingItem(InteractionHand hand) {
		ItemStack stack = getItemInHand(hand);
		if (stack.isEmpty() || isUsingItem())
			return;
		// The use duration comes straight from the item. NeoForge's start event, which can cancel
		// or change it, is not posted.
		int duration = stack.getUseDuration(this);
		if (duration <= 0)
			return;
		useItem = stack;
		useItemRemaining = duration;
		usedHand = hand;
	}

	protected void updatingUsingItem() {
		if (!isUsingItem())
			return;
		if (!ItemStack.isSameItem(getItemInHand(usedHand), useItem)) {
			stopUsingItem();
			return;
		}
		useItem = getItemInHand(usedHand);
		useItem.onUseTick(level(), this, useItemRemaining);
		// Completes every item when the count reaches zero. The game skips items that finish only
		// on release, and posts use-tick and finish events that this stub lacks.
		if (--useItemRemaining == 0 && !level().isClientSide())
			completeUsingItem();
	}

	protected void completeUsingItem() {
		if (useItem.isEmpty())
			return;
		InteractionHand hand = usedHand;
		ItemStack result = useItem.finishUsingItem(level(), this);
		if (result != useItem)
			setItemInHand(hand, result);
		stopUsingItem();
	}

	public void releaseUsingItem() {
		if (!useItem.isEmpty())
			useItem.releaseUsing(level(), this, useItemRemaining);
		stopUsingItem();
	}

	public void stopUsingItem() {
		useItem = ItemStack.EMPTY;
		useItemRemaining = 0;
	}

	public ItemStack eat(Level level, ItemStack stack, FoodProperties food) {
		for (FoodProperties.PossibleEffect effect : food.effects())
			if (random.nextFloat() < effect.probability())
				addEffect(effect.effect());
		if (!(this instanceof Player player && player.getAbilities().instabuild))
			stack.shrink(1);
		return stack;
	}

	// damage

	@Nullable
	public LivingEntity getLastHurtByMob() {
		return lastHurtByMob;
	}

	public void setLastHurtByMob(@Nullable LivingEntity mob) {
		lastHurtByMob = mob;
		lastHurtByMobTimestamp = tickCount;
	}

	public int getLastHurtByMobTimestamp() {
		return lastHurtByMobTimestamp;
	}

	public void setLastHurtByPlayer(@Nullable Player player) {
		lastHurtByPlayer = player;
		lastHurtByPlayerTime = tickCount;
	}

	@Nullable
	public LivingEntity getLastHurtMob() {
		return lastHurtMob;
	}

	public void setLastHurtMob(Entity entity) {
		if (entity instanceof LivingEntity living)
			lastHurtMob = living;
	}

	@Nullable
	public LivingEntity getKillCredit() {
		if (lastHurtByPlayer != null)
			return lastHurtByPlayer;
		return lastHurtByMob;
	}

	// hurt -> LivingIncomingDamageEvent -> shield -> cooldown frames -> actuallyHurt -> knockback -> die
	@Override
	public boolean hurt(DamageSource source, float amount) {
		if (isInvulnerableTo(source) || level().isClientSide() || isDeadOrDying())
			return false;
		if (source.is(DamageTypeTags.IS_FIRE) && hasEffect(MobEffects.FIRE_RESISTANCE))
			return false;
		LivingIncomingDamageEvent incoming = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
		if (incoming.isCanceled())
			return false;
		amount = incoming.getAmount();
		if (isSleeping())
			stopSleeping();
		float blocked = 0.0f;
		float shieldDamage = 0.0f;
		if (amount > 0.0f && isDamageSourceBlocked(source)) {
			LivingShieldBlockEvent block = NeoForge.EVENT_BUS.post(new LivingShieldBlockEvent(this, source, amount, true));
			if (block.getBlocked()) {
				blocked = block.getBlockedDamage();
				shieldDamage = block.getShieldDamage();
				amount -= blocked;
				if (shieldDamage > 0.0f && !useItem.isEmpty())
					useItem.hurtAndBreak(Mth.ceil(shieldDamage), this, getSlotForHand(usedHand));
				Entity direct = source.getDirectEntity();
				if (direct instanceof LivingEntity attacker)
					attacker.knockback(0.5, attacker.getX() - getX(), attacker.getZ() - getZ());
			}
		}
		boolean fullHit = true;
		if (invulnerableTime > 10 && !source.is(DamageTypeTags.BYPASSES_COOLDOWN)) {
			if (amount <= lastHurt)
				return false;
			actuallyHurt(source, amount - lastHurt, amount, blocked, shieldDamage);
			lastHurt = amount;
			fullHit = false;
		} else {
			lastHurt = amount;
			invulnerableTime = 20;
			actuallyHurt(source, amount, amount, blocked, shieldDamage);
			hurtDuration = 10;
			hurtTime = hurtDuration;
		}
		Entity attacker = source.getEntity();
		Vec3 from = source.getSourcePosition();
		if (from != null)
			hurtDir = (float) (Mth.atan2(from.z - getZ(), from.x - getX()) * (180.0 / Math.PI) - getYRot());
		if (attacker != null) {
			if (attacker instanceof LivingEntity living && !(attacker instanceof Player))
				setLastHurtByMob(living);
			if (attacker instanceof Player player) {
				lastHurtByPlayerTime = 100;
				lastHurtByPlayer = player;
				setLastHurtByMob(player);
			}
		}
		// Unlike the game, no damage-event packet is broadcast here, so client copies get no
		// handleDamageEvent call from this path.
		if (fullHit) {
			if (amount > 0.0f || blocked > 0.0f)
				markHurt();
			if (attacker != null && !source.is(DamageTypeTags.NO_KNOCKBACK) && blocked <= 0.0f) {
				double dx = attacker.getX() - getX();
				double dz = attacker.getZ() - getZ();
				if (dx * dx + dz * dz < 1.0E-4) {
					dx = (random.nextDouble() - random.nextDouble()) * 0.01;
					dz = (random.nextDouble() - random.nextDouble()) * 0.01;
				}
				knockback(0.4, dx, dz);
			}
		}
		// No totem check here, while the game lets a held totem of undying cancel death before die
		// is called.
		if (isDeadOrDying()) {
			die(source);
		} else if (fullHit) {
			playHurtSound(source);
		}
		if (amount > 0.0f || blocked <= 0.0f) {
			lastDamageSource = source;
			lastDamageStamp = level().getGameTime();
		}
		return amount > 0.0f || blocked <= 0.0f;
	}

	// The source of the last damage taken, for 40 ticks.
	@Nullable
	public DamageSource getLastDamageSource() {
		return level().getGameTime() - lastDamageStamp > 40L ? null : lastDamageSource;
	}

	// The game's damage-event packet on the client copy (here it only keeps the last damage).
	public void handleDamageEvent(DamageSource source) {
		lastDamageSource = source;
		lastDamageStamp = level().getGameTime();
	}

	public float getHurtDir() {
		return hurtDir;
	}

	public boolean isDamageSourceBlocked(DamageSource source) {
		if (!isBlocking() || source.is(DamageTypeTags.BYPASSES_SHIELD))
			return false;
		Vec3 from = source.getSourcePosition();
		if (from == null)
			return false;
		Vec3 view = calculateViewVector(0.0f, getYHeadRot());
		Vec3 to = from.vectorTo(position());
		to = new Vec3(to.x, 0.0, to.z).normalize();
		return to.dot(view) < 0.0;
	}

	// armour -> resistance -> LivingDamageEvent.Pre -> absorption -> health -> LivingDamageEvent.Post
	protected void actuallyHurt(DamageSource source, float amount, float original, float blocked, float shieldDamage) {
		if (isInvulnerableTo(source))
			return;
		// Here armour pieces take no durability damage and armour-piercing effects are not
		// applied, unlike the game.
		float afterArmor = getDamageAfterArmorAbsorb(source, amount);
		float afterMagic = getDamageAfterMagicAbsorb(source, afterArmor);
		LivingDamageEvent.Pre pre = NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, source, original, afterMagic));
		float damage = Math.max(pre.getNewDamage(), 0.0f);
		float absorbed = Math.min(damage, getAbsorptionAmount());
		setAbsorptionAmount(getAbsorptionAmount() - absorbed);
		float toHealth = damage - absorbed;
		if (toHealth != 0.0f)
			setHealth(getHealth() - toHealth);
		NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, source, original, damage, blocked, shieldDamage, amount - afterArmor, afterArmor - afterMagic, absorbed));
	}

	protected void actuallyHurt(DamageSource source, float amount) {
		actuallyHurt(source, amount, amount, 0.0f, 0.0f);
	}

	protected float getDamageAfterArmorAbsorb(DamageSource source, float amount) {
		if (source.is(DamageTypeTags.BYPASSES_ARMOR))
			return amount;
		float armor = getArmorValue();
		float toughness = (float) attributeOr(Attributes.ARMOR_TOUGHNESS, 0.0);
		float cap = 2.0f + toughness / 4.0f;
		float effective = Mth.clamp(armor - amount / cap, armor * 0.2f, 20.0f);
		return amount * (1.0f - effective / 25.0f);
	}

	protected float getDamageAfterMagicAbsorb(DamageSource source, float amount) {
		if (source.is(DamageTypeTags.BYPASSES_EFFECTS))
			return amount;
		// Enchantment protection is not applied here. The game subtracts it after resistance for
		// sources that do not bypass enchantments.
		MobEffectInstance resistance = getEffect(MobEffects.DAMAGE_RESISTANCE);
		if (resistance != null && !source.is(DamageTypeTags.BYPASSES_RESISTANCE)) {
			int reduction = (resistance.getAmplifier() + 1) * 5;
			amount = Math.max(amount * (25 - reduction) / 25.0f, 0.0f);
		}
		return amount;
	}

	public void knockback(double strength, double x, double z) {
		LivingKnockBackEvent event = NeoForge.EVENT_BUS.post(new LivingKnockBackEvent(this, (float) strength, x, z));
		if (event.isCanceled())
			return;
		strength = event.getStrength() * (1.0 - attributeOr(Attributes.KNOCKBACK_RESISTANCE, 0.0));
		if (strength <= 0.0)
			return;
		hasImpulse = true;
		Vec3 d = getDeltaMovement();
		Vec3 push = new Vec3(event.getRatioX(), 0.0, event.getRatioZ()).normalize().scale(strength);
		setDeltaMovement(d.x / 2.0 - push.x, onGround() ? Math.min(0.4, d.y / 2.0 + strength) : d.y, d.z / 2.0 - push.z);
	}

	@Nullable
	protected SoundEvent getHurtSound(DamageSource source) {
		return SoundEvents.GENERIC_HURT;
	}

	@Nullable
	protected SoundEvent getDeathSound() {
		return SoundEvents.GENERIC_DEATH;
	}

	protected float getSoundVolume() {
		return 1.0f;
	}

	public float getVoicePitch() {
		return (random.nextFloat() - random.nextFloat()) * 0.2f + 1.0f;
	}

	protected void playHurtSound(DamageSource source) {
		SoundEvent sound = getHurtSound(source);
		if (sound != null)
			playSound(sound, getSoundVolume(), getVoicePitch());
	}

	// LivingDeathEvent (cancellable) -> kill credit -> drops (LivingDropsEvent) -> dying pose
	public void die(DamageSource source) {
		if (NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled())
			return;
		if (isRemoved() || dead)
			return;
		Entity killer = source.getEntity();
		LivingEntity credit = getKillCredit();
		dead = true;
		if (!level().isClientSide()) {
			// Drops and experience follow here even when killedEntity returns false, while the
			// game skips the loot in that case.
			if (killer instanceof LivingEntity living)
				living.killedEntity((ServerLevel) level(), this);
			dropAllDeathLoot((ServerLevel) level(), source);
			SoundEvent sound = getDeathSound();
			if (sound != null)
				playSound(sound, getSoundVolume(), getVoicePitch());
		}
		if (credit != null)
			credit.awardKillScore(this, 0, source);
		setPose(Pose.DYING);
	}

	public boolean killedEntity(ServerLevel level, LivingEntity victim) {
		return true;
	}

	public void awardKillScore(Entity victim, int score, DamageSource source) {
	}

	protected void dropAllDeathLoot(ServerLevel level, DamageSource source) {
		capturedDrops = new ArrayList<>();
		boolean recentlyHit = lastHurtByPlayerTime > 0;
		// No loot table is rolled and the mob-loot game rule is not checked here. Only custom loot
		// and equipment drops are captured.
		dropCustomDeathLoot(level, source, recentlyHit);
		dropEquipment();
		List<ItemEntity> drops = capturedDrops;
		capturedDrops = null;
		LivingDropsEvent event = NeoForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, recentlyHit));
		if (!event.isCanceled())
			for (ItemEntity item : event.getDrops())
				level.addFreshEntity(item);
		// Any non-player drops experience here, while the game requires a recent player hit for
		// most mobs.
		if (lastHurtByPlayer != null || !(this instanceof Player))
			dropExperience(source.getEntity());
	}

	protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
	}

	protected void dropEquipment() {
	}

	@Override
	@Nullable
	public ItemEntity spawnAtLocation(ItemStack stack, float yOffset) {
		if (capturedDrops == null)
			return super.spawnAtLocation(stack, yOffset);
		if (stack.isEmpty() || level().isClientSide())
			return null;
		ItemEntity item = new ItemEntity(level(), getX(), getY() + yOffset, getZ(), stack);
		item.setDefaultPickUpDelay();
		capturedDrops.add(item);
		return item;
	}

	protected int getExperienceReward(ServerLevel level, @Nullable Entity killer) {
		return 0;
	}

	public void dropExperience(@Nullable Entity killer) {
		if (level() instanceof ServerLevel server) {
			int xp = getExperienceReward(server, killer);
			if (xp > 0)
				ExperienceOrb.award(server, position(), xp);
		}
	}

	// After death: counts to 20 ticks, then removes the body.
	protected void tickDeath() {
		deathTime++;
		if (deathTime >= 20 && !level().isClientSide() && !isRemoved()) {
			remove(RemovalReason.KILLED);
		}
	}

	public void stopSleeping() {
	}

	// saving

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
		// Only these four values are saved here. The game also stores active effects, attributes,
		// the brain and more, so those are lost on reload in this stub.
		tag.putFloat("Health", getHealth());
		tag.putShort("HurtTime", (short) hurtTime);
		tag.putShort("DeathTime", (short) deathTime);
		tag.putFloat("AbsorptionAmount", getAbsorptionAmount());
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
		if (tag.contains("Health"))
			setHealth(tag.getFloat("Health"));
		hurtTime = tag.getShort("HurtTime");
		deathTime = tag.getShort("DeathTime");
		setAbsorptionAmount(tag.getFloat("AbsorptionAmount"));
	}
}
