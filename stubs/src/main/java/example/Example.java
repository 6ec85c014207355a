// The stand-in host's example: loads the mod, makes a world with players, and plays a few jutsus as a player would.
package example;

import org.lwjgl.input.Keyboard;

import net.fenvevik.Chakra;
import net.fenvevik.FenvevikMod;
import net.fenvevik.block.BlockMud;
import net.fenvevik.item.ItemBijuCloak;
import net.fenvevik.item.ItemDeiton;
import net.fenvevik.item.ItemDoton;
import net.fenvevik.item.ItemKoton;
import net.fenvevik.item.ItemRaiton;
import net.fenvevik.item.ItemSuiton;
import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.Loader;

public class Example {
	public static void main(String[] args) throws Exception {
		Loader.load(FenvevikMod.class);
		WorldServer world = world();
		EntityPlayerMP naruto = player(world, "Naruto", 0.5D, 0.5D);
		EntityPlayerMP sasuke = player(world, "Sasuke", 3.5D, 0.5D);
		EntityLivingBase zombie = spawn(world, new EntityZombie(world), 0.5D, 10.5D);

		give(naruto, ItemKoton.block, ItemRaiton.block);
		cast(world, naruto, 40);
		System.out.println("Lightning dispatch at power 3: zombie health " + zombie.func_110143_aJ() + ", burning " + zombie.func_70027_ad()
				+ ", Naruto's chakra " + Chakra.pathway(naruto).getAmount());

		MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickEmpty(naruto));
		give(naruto, ItemDeiton.block, ItemDoton.block, ItemSuiton.block);
		cast(world, naruto, 20);
		tick(world, 40);
		int mud = 0;
		for (int z = 0; z < 30; z++)
			if (world.func_180495_p(new BlockPos(0, 0, z)).func_177230_c() == BlockMud.block)
				mud++;
		System.out.println("Mud stream: " + mud + " blocks of the floor turned to mud");

		naruto.field_71071_by.field_70460_b.set(3, new ItemStack(ItemBijuCloak.helmet));
		naruto.field_71071_by.field_70460_b.set(2, new ItemStack(ItemBijuCloak.body));
		KeyBinding.func_74507_a(Keyboard.KEY_J);
		Minecraft.func_71410_x().func_71407_l();
		System.out.println("Sasuke wears " + sasuke.func_184582_a(EntityEquipmentSlot.HEAD).func_77973_b().getRegistryName() + ", attack damage "
				+ sasuke.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e());
	}

	public static WorldServer world() {
		WorldServer world = new WorldServer();
		for (int x = -10; x <= 10; x++)
			for (int z = -10; z <= 30; z++)
				world.func_175656_a(new BlockPos(x, 0, z), Blocks.field_150346_d.func_176223_P());
		Minecraft.func_71410_x().field_71441_e = world;
		return world;
	}

	public static <T extends EntityLivingBase> T spawn(WorldServer world, T entity, double x, double z) {
		entity.func_70107_b(x, 1.0D, z);
		world.func_72838_d(entity);
		return entity;
	}

	// the first player made is the client's
	public static EntityPlayerMP player(WorldServer world, String name, double x, double z) {
		EntityPlayerMP player = spawn(world, new EntityPlayerMP(world, name), x, z);
		if (Minecraft.func_71410_x().field_71439_g == null || Minecraft.func_71410_x().field_71439_g.field_70170_p != world)
			Minecraft.func_71410_x().field_71439_g = player;
		return player;
	}

	// the first item goes to the main hand, the others to the inventory
	public static void give(EntityPlayerMP player, Item... items) {
		player.field_71071_by.field_70462_a.set(0, new ItemStack(items[0]));
		for (int i = 1; i < items.length; i++)
			player.field_71071_by.func_70441_a(new ItemStack(items[i]));
	}

	public static void tick(WorldServer world, int ticks) {
		for (int i = 0; i < ticks; i++)
			world.func_72835_b();
	}

	// right-click with the main hand, hold for the ticks, release
	public static boolean cast(WorldServer world, EntityPlayerMP player, int ticks) {
		ItemStack stack = player.func_184614_ca();
		stack.func_77957_a(world, player, EnumHand.MAIN_HAND);
		boolean charging = player.func_184587_cr();
		tick(world, ticks);
		player.func_184597_cx();
		world.func_72835_b();
		return charging;
	}
}
