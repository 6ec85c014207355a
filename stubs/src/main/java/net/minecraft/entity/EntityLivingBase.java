// Stand-in for Minecraft's EntityLivingBase.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.entity.ai.attributes.AbstractAttributeMap;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public abstract class EntityLivingBase extends Entity {
	private final AbstractAttributeMap attributeMap = new AbstractAttributeMap();
	private final Map<Potion, PotionEffect> activePotions = new LinkedHashMap<>();
	private final ItemStack[] equipment = new ItemStack[6];
	private float health, lastDamage;
	public int field_70725_aQ;
	protected boolean field_70729_aU;
	private EntityLivingBase revengeTarget, lastAttackedEntity;
	private ItemStack activeItemStack = ItemStack.field_190927_a;
	private int activeItemStackUseCount;

	public EntityLivingBase(World world) {
		super(world);
		Arrays.fill(equipment, ItemStack.field_190927_a);
		func_110147_ax();
		health = func_110138_aP();
	}

	@Override
	protected void func_70088_a() { }

	@Override
	protected void func_70037_a(NBTTagCompound compound) { }

	@Override
	protected void func_70014_b(NBTTagCompound compound) { }

	protected void func_110147_ax() {
		// Minecraft also registers knockback resistance and armor toughness here.
		attributeMap.func_111150_b(SharedMonsterAttributes.field_111267_a);
		attributeMap.func_111150_b(SharedMonsterAttributes.field_111263_d);
		attributeMap.func_111150_b(SharedMonsterAttributes.field_188791_g);
	}

	public AbstractAttributeMap func_110140_aT() { return attributeMap; }

	public IAttributeInstance func_110148_a(IAttribute attribute) { return attributeMap.func_111151_a(attribute); }

	public float func_110143_aJ() { return health; }

	public void func_70606_j(float value) { health = Math.max(0.0F, Math.min(value, func_110138_aP())); }

	public final float func_110138_aP() { return (float) func_110148_a(SharedMonsterAttributes.field_111267_a).func_111126_e(); }

	@Override
	public boolean func_70089_S() { return !field_70128_L && health > 0.0F; }

	@Override
	public boolean func_70067_L() { return !field_70128_L; }

	@Override
	public void func_174812_G() { func_70097_a(DamageSource.field_76380_i, Float.MAX_VALUE); }

	// a second hit within the hurt-resistance time only deals what it exceeds the first by
	@Override
	public boolean func_70097_a(DamageSource source, float amount) {
		// Health drops by the raw amount here; Minecraft first applies armor, absorption and the
		// Forge hurt event.
		if (field_70170_p.field_72995_K || health <= 0.0F)
			return false;
		if (field_70172_ad > 10) {
			if (amount <= lastDamage)
				return false;
			func_70606_j(health - (amount - lastDamage));
		} else {
			field_70172_ad = 20;
			func_70606_j(health - amount);
		}
		lastDamage = amount;
		if (source.func_76346_g() instanceof EntityLivingBase) {
			revengeTarget = (EntityLivingBase) source.func_76346_g();
			revengeTarget.lastAttackedEntity = this;
		}
		if (health <= 0.0F)
			func_70645_a(source);
		return true;
	}

	public void func_70645_a(DamageSource cause) {
		// Only the flag is set here; Minecraft's death also drops loot.
		if (!MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, cause)))
			field_70729_aU = true;
	}

	protected void func_70609_aI() {
		// Minecraft also drops experience and spawns particles at this tick; here the entity is
		// only removed.
		if (++field_70725_aQ == 20)
			func_70106_y();
	}

	public boolean func_70652_k(Entity target) {
		lastAttackedEntity = target instanceof EntityLivingBase ? (EntityLivingBase) target : null;
		return false;
	}

	public EntityLivingBase func_70643_av() { return revengeTarget; }

	public EntityLivingBase func_110144_aD() { return lastAttackedEntity; }

	public java.util.Random func_70681_au() { return field_70146_Z; }

	public void func_70690_d(PotionEffect effect) {
		// A repeat effect replaces the old one outright; Minecraft merges them, keeping the higher
		// amplifier or longer duration.
		PotionEffect old = activePotions.put(effect.func_188419_a(), effect);
		if (old != null)
			old.func_188419_a().func_111187_a(this, attributeMap, old.func_76458_c());
		effect.func_188419_a().func_111185_a(this, attributeMap, effect.func_76458_c());
	}

	public boolean func_70644_a(Potion potion) { return activePotions.containsKey(potion); }

	public PotionEffect func_70660_b(Potion potion) { return activePotions.get(potion); }

	public void func_70674_bp() {
		for (PotionEffect effect : new ArrayList<>(activePotions.values()))
			removeEffect(effect);
	}

	private void removeEffect(PotionEffect effect) {
		activePotions.remove(effect.func_188419_a());
		effect.func_188419_a().func_111187_a(this, attributeMap, effect.func_76458_c());
	}

	protected void func_82168_bl() { }

	protected float func_189749_co() { return 0.8F; }

	public ItemStack func_184582_a(EntityEquipmentSlot slot) { return equipment[slot.ordinal()]; }

	public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) { equipment[slot.ordinal()] = stack; }

	public ItemStack func_184586_b(EnumHand hand) { return func_184582_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND); }

	public ItemStack func_184614_ca() { return func_184586_b(EnumHand.MAIN_HAND); }

	public ItemStack func_184592_cb() { return func_184586_b(EnumHand.OFF_HAND); }

	@Override
	public Iterable<ItemStack> func_184214_aD() { return Arrays.asList(func_184614_ca(), func_184592_cb()); }

	public void func_184598_c(EnumHand hand) {
		// No empty-hand or already-active check and no Forge start event, unlike Minecraft.
		activeItemStack = func_184586_b(hand);
		activeItemStackUseCount = activeItemStack.func_77988_m();
	}

	public boolean func_184587_cr() { return !activeItemStack.func_190926_b(); }

	public void func_184597_cx() {
		ItemStack stack = activeItemStack;
		activeItemStack = ItemStack.field_190927_a;
		if (!stack.func_190926_b())
			stack.func_77974_b(field_70170_p, this, activeItemStackUseCount);
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		if (field_70172_ad > 0)
			field_70172_ad--;
		if (func_184587_cr())
			activeItemStackUseCount--;
		for (PotionEffect effect : new ArrayList<>(activePotions.values()))
			if (!effect.func_76455_a())
				removeEffect(effect);
		func_82168_bl();
		if (health <= 0.0F)
			func_70609_aI();
	}
}
