/*
 * Handles a key-press ability in a Forge mod. A player spends chakra and gets a short potion
 * effect. If that player wears both the helmet and body of one cloak set, the nearest other player
 * within 10 blocks has a second cloak set toggled on or off and receives a bundle of long potion
 * effects. executeProcedure checks the cooldown, then chakra, then the activator's armor, starts
 * the cooldown and only then calls ShareTbChakra.createJutsu. Cooldowns live in a static map keyed
 * by player UUID, which the server-side tick handler counts down.
 */
package net.fenvevik.procedure;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.fenvevik.Chakra;
import net.fenvevik.ElementsFenvevikMod;
import net.fenvevik.item.ItemBijuCloak;
import net.fenvevik.item.ItemJutsu;
import net.fenvevik.item.ItemNormalBijuCloak;
import net.fenvevik.potion.PotionChakraEnhancedStrength;
import net.fenvevik.potion.PotionReach;

@ElementsFenvevikMod.ModElement.Tag
@Mod.EventBusSubscriber
public class ProcedureShareTbChakra extends ElementsFenvevikMod.ModElement {
	public ProcedureShareTbChakra(ElementsFenvevikMod instance) {
		super(instance, 1010);
	}
	
    /**
     * Used only to turn the remaining ticks into whole seconds in the cooldown message.
     */
    private static final int TICKS_PER_SECOND = 20;
    private static final int COOLDOWN_TICKS = 40; // 2 seconds for cooldown
    /**
     * A player with no entry here is off cooldown. executeProcedure reads entries and inserts new
     * ones, and onPlayerTick counts them down and removes them.
     */
    private static final Map<UUID, Integer> playerCooldowns = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Each player's cooldown drops by one per server tick at START. An entry that reaches 0 is
        // removed on the following tick, so 40 ticks block presses for 41 ticks.
        if (event.phase == TickEvent.Phase.START && !event.player.field_70170_p.field_72995_K) {
            EntityPlayer player = event.player;
            UUID playerUUID = player.func_110124_au();

            // The lock makes the get, the decrement or removal, and the put act as one step on the
            // shared map.
            synchronized (playerCooldowns) {
                if (playerCooldowns.containsKey(playerUUID)) {
                    int ticksLeft = playerCooldowns.get(playerUUID);
                    if (ticksLeft > 0) {
                        playerCooldowns.put(playerUUID, ticksLeft - 1);
                    } else {
                        playerCooldowns.remove(playerUUID);
                    }
                }
            }
        }
    }
	
	public static void executeProcedure(Map<String, Object> dependencies) {
		// Each required key is checked in turn, and the first missing one logs and aborts before
		// anything runs. Only null is caught here: a value of the wrong type fails at the casts
		// below, e.g. a non-Integer "x" throws ClassCastException.
		if (dependencies.get("is_pressed") == null) {
			System.err.println("Failed to load dependency is_pressed for procedure KetsuryuganGenjutsu!");
			return;
		}
		if (dependencies.get("entity") == null) {
			System.err.println("Failed to load dependency entity for procedure KetsuryuganGenjutsu!");
			return;
		}
		if (dependencies.get("x") == null) {
			System.err.println("Failed to load dependency x for procedure KetsuryuganGenjutsu!");
			return;
		}
		if (dependencies.get("y") == null) {
			System.err.println("Failed to load dependency y for procedure KetsuryuganGenjutsu!");
			return;
		}
		if (dependencies.get("z") == null) {
			System.err.println("Failed to load dependency z for procedure KetsuryuganGenjutsu!");
			return;
		}
		if (dependencies.get("world") == null) {
			System.err.println("Failed to load dependency world for procedure KetsuryuganGenjutsu!");
			return;
		}
		boolean is_pressed = (Boolean) dependencies.get("is_pressed");
		Entity entity = (Entity) dependencies.get("entity");
		int x = (int) dependencies.get("x");
		int y = (int) dependencies.get("y");
		int z = (int) dependencies.get("z");
		World world = (World) dependencies.get("world");
		// Chakra spent on every press that gets past the cooldown check.
		double chakraUsage = 10000;
		
		if (entity instanceof EntityPlayer) {
			EntityPlayer player = (EntityPlayer) entity;
			player.field_70170_p.func_190525_a(player.field_70165_t, player.field_70163_u, player.field_70161_v, 10.0, p -> p != player);
			UUID playerUUID = player.func_110124_au();
			double chakraAmount = Chakra.pathway(player).getAmount();
            // armorInventory index 3 is the head slot and index 2 the chest slot.
            ItemStack helmet = player.field_71071_by.field_70460_b.get(3);
            ItemStack body = player.field_71071_by.field_70460_b.get(2);
            if (playerCooldowns.containsKey(playerUUID)) {
                int ticksLeft = playerCooldowns.get(playerUUID);
                // Integer division truncates, so 39 ticks left shows "1 seconds" and 19 shows "0
                // seconds". The true flag sends the text to the action bar instead of chat.
                player.func_146105_b(new TextComponentString("Cooldown: " + (ticksLeft / TICKS_PER_SECOND) + " seconds"), true);
                return;
            }
			// Creative mode skips the amount check, but consume still runs for creative players.
			if (player.field_71075_bZ.field_75098_d || (chakraAmount >= chakraUsage)) {
				Chakra.pathway(player).consume(chakraUsage);
				// 200 ticks is 10 seconds at amplifier 0. It is applied whenever the chakra check
				// passes, even if the armor test below fails.
				player.func_70690_d(new PotionEffect(MobEffects.field_76439_r, 200, 0, false, true));
				// Taking getItem from a fresh stack amounts to comparing with ItemBijuCloak.helmet
				// and body directly. Both pieces must match, or chakra is spent with no cooldown
				// and no jutsu.
				if (helmet.func_77973_b() == new ItemStack(ItemBijuCloak.helmet, 1).func_77973_b() &&
				    		body.func_77973_b() == new ItemStack(ItemBijuCloak.body, 1).func_77973_b()) {
					// The cooldown is set before the jutsu runs, so an attempt with no nearby
					// player still costs 40 ticks.
					playerCooldowns.put(playerUUID, COOLDOWN_TICKS);	
					float power = 10.0F;
			        ShareTbChakra jutsu = new ShareTbChakra();
			        // The activator's helmet is passed as the stack, and createJutsu later writes
			        // its jutsu cooldown onto it.
			        boolean success = jutsu.createJutsu(helmet, player, power);
			        // The result is only logged, because the cooldown is already in place either
			        // way.
			        if (success) {
			            System.out.println("Jutsu activated successfully");
			        } else {
			            System.out.println("Failed to activate Jutsu");
			        }
		    }
		}
	}
	}
	
	/**
	 * Holds no state besides the fixed duration. createJutsu returns false only when no other
	 * player is within range.
	 */
	public static class ShareTbChakra implements ItemJutsu.IJutsuCallback {
		
        /**
         * 4000 ticks is 200 seconds at 20 ticks per second.
         */
        private final int duration = 4000; // Duration of the jutsu effect in ticks (e.g., 200 ticks = 10 seconds)
        
        @Override
        public boolean createJutsu(ItemStack stack, EntityLivingBase activatingPlayer, float power) {
        	
        	// The sound is looked up in the registry by resource location and plays at the
        	// activator before the target search, so it sounds even when no target is found.
        	activatingPlayer.field_70170_p.func_184148_a(
        	            null, 
        	            activatingPlayer.field_70165_t, 
        	            activatingPlayer.field_70163_u, 
        	            activatingPlayer.field_70161_v, 
        	            SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("fenvevik:bonecrack")), 
        	            SoundCategory.PLAYERS, 
        	            1.0F, 
        	            1.0F
        	        );
            // Find the nearest player
            EntityPlayer nearestPlayer = activatingPlayer.field_70170_p.func_190525_a(
                activatingPlayer.field_70165_t,
                activatingPlayer.field_70163_u,
                activatingPlayer.field_70161_v,
                10.0, // Search within a radius of 10 blocks
                player -> player != activatingPlayer
            );

            // With no target the activator gets a chat message, and no armor or effects are
            // touched.
            if (nearestPlayer == null) {
                activatingPlayer.func_145747_a(new TextComponentString("No players nearby to receive the armor."));
                return false;
            }
         // Check if the player already has the Biju Cloak active and toggle off if needed
            ItemStack helmetstack = nearestPlayer.func_184582_a(EntityEquipmentSlot.HEAD);
            ItemStack cheststack = nearestPlayer.func_184582_a(EntityEquipmentSlot.CHEST);
			ItemStack legsstack = nearestPlayer.func_184582_a(EntityEquipmentSlot.LEGS);

            // A single active piece is enough to switch all three off. The stacks are the ones
            // equipped, so the flag changes apply to the worn items.
            if (ItemNormalBijuCloak.isBijuActive(helmetstack) || ItemNormalBijuCloak.isBijuActive(cheststack) || ItemNormalBijuCloak.isBijuActive(legsstack)) {
                ItemNormalBijuCloak.setBijuActive(helmetstack, false);
                ItemNormalBijuCloak.setBijuActive(cheststack, false);
                ItemNormalBijuCloak.setBijuActive(legsstack, false);

                nearestPlayer.func_145747_a(new TextComponentString("Biju Cloak armor removed."));
            } else {
                // Any other item in the slot, an empty slot included, is replaced by a fresh cloak
                // piece marked active. A matching piece is marked active in place and keeps its
                // other data.
                if (helmetstack.func_77973_b() != ItemNormalBijuCloak.helmet) {
                    // Create and equip the helmet
                    helmetstack = new ItemStack(ItemNormalBijuCloak.helmet);
                    ItemNormalBijuCloak.setBijuActive(helmetstack, true);
                    ProcedureUtils.swapItemToSlot(nearestPlayer, EntityEquipmentSlot.HEAD, helmetstack);
                } else {
                    ItemNormalBijuCloak.setBijuActive(helmetstack, true);
        }

        // Chest and legs follow the same rule as the head.
        if (cheststack.func_77973_b() != ItemNormalBijuCloak.body) {
                // Create and equip the body
                cheststack = new ItemStack(ItemNormalBijuCloak.body);
                ItemNormalBijuCloak.setBijuActive(cheststack, true);
                ProcedureUtils.swapItemToSlot(nearestPlayer, EntityEquipmentSlot.CHEST, cheststack);
        } else {
            ItemNormalBijuCloak.setBijuActive(cheststack, true);
        }
        
        if (legsstack.func_77973_b() != ItemNormalBijuCloak.legs) {
        	// Create and equip the legs
        	legsstack = new ItemStack(ItemNormalBijuCloak.legs);
        	ItemNormalBijuCloak.setBijuActive(legsstack, true);
        	ProcedureUtils.swapItemToSlot(nearestPlayer, EntityEquipmentSlot.LEGS, legsstack);
        } else {
        	ItemNormalBijuCloak.setBijuActive(legsstack, true);
        }
        nearestPlayer.func_145747_a(new TextComponentString("You have been granted Biju Cloak armor!"));
    }	
	// Apply resistance effect
	nearestPlayer.func_70690_d(new PotionEffect(MobEffects.field_76429_m, duration, 1));
	
	// Enhanced strength effect
    nearestPlayer.func_70690_d(new PotionEffect(PotionChakraEnhancedStrength.potion, duration, 64, false, false));
    
	// Apply speed effect
	nearestPlayer.func_70690_d(new PotionEffect(MobEffects.field_76424_c, duration, 48, false, false));

	// Apply jump boost effect
	nearestPlayer.func_70690_d(new PotionEffect(MobEffects.field_76430_j, duration, 5, false, false));

	// Apply longer reach effect
	nearestPlayer.func_70690_d(new PotionEffect(PotionReach.potion, duration, 1, false, false));
	
	// Set a cooldown for the item used for the jutsu
    if (nearestPlayer instanceof EntityPlayer) {
        // The 1200 cooldown is recorded on the stack that was passed in, the activator's helmet,
        // with the receiving player as the entity.
        ItemJutsu.setCurrentJutsuCooldown(stack, nearestPlayer, 1200L);
    }

    // Reached after either branch, so true means a target was found whether the cloak went on or
    // off. The effects above are granted in both cases.
    return true;
    }
}
}
