/*
 * Defines an item that holds two jutsus, STEPCOMBO and TP, and adds it to the mod's item list
 * through the element system. Using the item is handed to ItemJutsu.Base only when the player
 * passes the entity.func_184812_l_() check or carries both the ItemRaiton and ItemFuton items.
 * Every inventory update enables both jutsus on the stack again. StepCombo schedules five rising
 * strikes on a timer thread and passes each one back to the world's task queue. Tp moves the user
 * two blocks past the target along the horizontal line from user to target, and gives players a
 * cooldown.
 */
package net.fenvevik.item;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.fenvevik.ElementsFenvevikMod;
import net.fenvevik.creativetab.TabModTab;
import net.fenvevik.item.ItemJutsu.JutsuEnum;
import net.fenvevik.procedure.ProcedureOnLeftClickEmpty;
import net.fenvevik.procedure.ProcedureUtils;

@ElementsFenvevikMod.ModElement.Tag
public class ItemJindon extends ElementsFenvevikMod.ModElement {
	@GameRegistry.ObjectHolder("fenvevik:jindon")
	public static final Item block = null;
	public static final int ENTITYID = 51;

	public ItemJindon(ElementsFenvevikMod instance) {
		super(instance, 63);
	}

	/**
	 * Index 0 and index 1 are the positions of these jutsus in the list that initElements passes
	 * to RangedItem, and getCurrentJutsu compares against these same instances.
	 */
	public static final JutsuEnum STEPCOMBO = new JutsuEnum(0, "tooltip.swift.combo", 'B', 10d, new StepCombo());
	public static final JutsuEnum TP = new JutsuEnum(1, "tooltip.swift.tp", 'B', 10d, new Tp());

	@Override
	public void initElements() {
		elements.items.add(() -> new RangedItem(STEPCOMBO, TP));
	}

	@Override
	public void init(FMLInitializationEvent event) {
		// The block field is filled by the object holder, so this call depends on the item having
		// been registered before init runs.
		ProcedureOnLeftClickEmpty.addQualifiedItem(block, EnumHand.MAIN_HAND);
	}

	public static class RangedItem extends ItemJutsu.Base {
		public RangedItem(JutsuEnum ...list) {
			super(JutsuEnum.Type.OTHER, list);
			func_77655_b("jindon");
			setRegistryName("jindon");
			this.func_77637_a(TabModTab.tab);
		}

		@Override
		protected float getPower(ItemStack stack, EntityLivingBase entity, int timeLeft) {
			JutsuEnum jutsu = getCurrentJutsu(stack);
			// Both jutsus use the same bounds of 1.0 to 10.0. Any other jutsu gets a fixed power
			// of 1.0.
			if (jutsu == STEPCOMBO) {
				return getPower(stack, entity, timeLeft, 1.0f, 10.0f);
			} else if (jutsu == TP) {
				return getPower(stack, entity, timeLeft, 1.0f, 10.0f);
			}
			return 1.0f;
		}

		@Override
		protected float getMaxPower(ItemStack stack, EntityLivingBase entity) {
			JutsuEnum jutsu = getCurrentJutsu(stack);
			// For either jutsu the base maximum is capped at 2.0, so a base value of 5.0 gives 2.0
			// and a base value of 1.5 stays at 1.5.
			float maxPower = super.getMaxPower(stack, entity);
			if (jutsu == STEPCOMBO) {
				return Math.min(maxPower, 2.0f);
			} else if (jutsu == TP) {
				return Math.min(maxPower, 2.0f);
			}
			return 1.0f;
		}

		@Override
		public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer entity, EnumHand hand) {
			// The stack is returned with FAIL when neither condition holds, so the base class
			// never starts the jutsu.
			if (entity.func_184812_l_() || (ProcedureUtils.hasItemInInventory(entity, ItemRaiton.block) && ProcedureUtils.hasItemInInventory(entity, ItemFuton.block))) {
				return super.func_77659_a(world, entity, hand);
			} else {
				return new ActionResult(EnumActionResult.FAIL, entity.func_184586_b(hand));
			}
		}

		@Override
		public void func_77624_a(ItemStack itemstack, World world, List<String> list, ITooltipFlag flag) {
			super.func_77624_a(itemstack, world, list, flag);
			list.add(TextFormatting.GREEN + I18n.func_74838_a("tooltip.jindon.musthave") + TextFormatting.RESET);
		}
		
		@Override
		public void func_77663_a(ItemStack itemstack, World world, Entity entity, int itemSlot, boolean isSelected) {
			super.func_77663_a(itemstack, world, entity, itemSlot, isSelected);
			// This runs on each update call, so both jutsus are set back to enabled on every stack
			// that is updated.
			this.enableJutsu(itemstack, STEPCOMBO, true);
			this.enableJutsu(itemstack, TP, true);
		}
	}

	public static class StepCombo implements ItemJutsu.IJutsuCallback {
		/**
		 * maxRange is how far the look-at trace reaches. Each strike is raised by heightIncrease
		 * times its index and placed strikeRadius blocks from the target in a random direction.
		 */
		private final double maxRange = 30;
		private final int teleportCount = 5;
		private final int interval = 250;
		private final double heightIncrease = 1.0D;
		private final float damagePerTeleport = 6.0f;
		private final double strikeRadius = 1.0D;
	
		@Override
		public boolean createJutsu(ItemStack stack, EntityLivingBase entity, float power) {
			Entity target = ProcedureUtils.objectEntityLookingAt(entity, maxRange).field_72308_g;
			// Missing the target, or aiming at a non-living entity, returns false. A client-side
			// call also returns false, because only the branch below returns true.
			if (target instanceof EntityLivingBase) {
				EntityLivingBase livingTarget = (EntityLivingBase) target;
				if (!entity.field_70170_p.field_72995_K) {
					// one strike per interval, each a little higher than the last, run on the server thread
					ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
					// The delay is currentTeleport * interval, so the strikes run at 0, 250, 500,
					// 750 and 1000 ms, at heights of +0 to +4 above the target.
					for (int i = 0; i < teleportCount; i++) {
						// The loop index is copied into a final local so that the lambda can
						// capture it.
						final int currentTeleport = i;
						scheduler.schedule(() -> ((WorldServer) entity.field_70170_p).func_152344_a(() -> teleportAndStrike(entity, livingTarget, currentTeleport)), currentTeleport * interval, TimeUnit.MILLISECONDS);
					}
					// shutdown accepts no new tasks, but by default delayed tasks that are already
					// scheduled still run, and then the thread ends.
					scheduler.shutdown();
					return true;
				}
			}
			return false;
		}
	
		private void teleportAndStrike(EntityLivingBase attacker, EntityLivingBase target, int strikeCount) {
			// Each scheduled strike checks this on its own, so once func_70089_S is false for the
			// target every remaining strike is skipped.
			if (!target.func_70089_S())
				return;
			double angle = Math.random() * 2 * Math.PI;
			double offsetX = Math.cos(angle) * strikeRadius;
			double offsetZ = Math.sin(angle) * strikeRadius;
	
			double newX = target.field_70165_t + offsetX;
			double newY = target.field_70163_u + (heightIncrease * strikeCount);
			double newZ = target.field_70161_v + offsetZ;
	
			// A strike is also skipped when func_175667_e is false for the destination block.
			// Later strikes can still go ahead.
			if (!attacker.field_70170_p.func_175667_e(new BlockPos(newX, newY, newZ))) {
				return;
			}
	
			// The attacker is moved before the damage is applied, so every hit comes from the new
			// position.
			attacker.func_70634_a(newX, newY, newZ);
			DamageSource source = DamageSource.func_76358_a(attacker);
			target.func_70097_a(source, damagePerTeleport);
			target.field_70170_p.func_72866_a(target, true);
		}
	}

	public static class Tp implements ItemJutsu.IJutsuCallback {
		private final double maxRange = 100;
		private final int cooldown = 1200;
	
		@Override
		public boolean createJutsu(ItemStack stack, EntityLivingBase entity, float power) {
			// The look-at trace reaches 100 blocks here, and the sound plays at the target's
			// position before the move.
			Entity target = ProcedureUtils.objectEntityLookingAt(entity, maxRange).field_72308_g;
			if (target instanceof EntityLivingBase) {
				entity.field_70170_p.func_184148_a(null, target.field_70165_t, target.field_70163_u, target.field_70161_v, SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("fenvevik:goku")),
						SoundCategory.NEUTRAL, 1.0F, 1.0F);
				double dx = entity.field_70165_t - target.field_70165_t;
				double dz = entity.field_70161_v - target.field_70161_v;
				double distance = Math.sqrt(dx * dx + dz * dz);
				if (distance == 0.0D) { // straight above or below: step past it the way the user faces
					dx = Math.sin(Math.toRadians(entity.field_70177_z));
					dz = -Math.cos(Math.toRadians(entity.field_70177_z));
					distance = 1.0D;
				}
	
				// place the user on the far side of the target
				double behindDistance = 2.0D;
				// Example: user at x=0 and target at x=10 with equal z gives dx=-10 and
				// distance=10, so newX = 10 - (-1)*2 = 12, which is two blocks beyond the target.
				double newX = target.field_70165_t - (dx / distance) * behindDistance;
				double newZ = target.field_70161_v - (dz / distance) * behindDistance;
				// The user takes the target's height as it is, and no check is made that the spot
				// is free.
				double newY = target.field_70163_u;
	
				entity.func_70634_a(newX, newY, newZ);
	
				if (entity instanceof EntityPlayer) {
					EntityPlayer player = (EntityPlayer) entity;
					// Only players get the 1200 cooldown. Other living entities can use the jutsu
					// again without waiting.
					ItemJutsu.setCurrentJutsuCooldown(stack, player, cooldown);
				}

				return true;
			}
			return false;
		}
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void registerModels(ModelRegistryEvent event) {
		ModelLoader.setCustomModelResourceLocation(block, 0, new ModelResourceLocation("fenvevik:jindon", "inventory"));
	}
}
