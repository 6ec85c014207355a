package net.fenvevik;

import static example.Example.*;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.Loader;

// Loads the mod once through the stand-in loader; each test gets a dirt floor and a survival caster at (0.5, 1, 0.5) facing +z.
public abstract class ModTest {
	static {
		try {
			Loader.load(FenvevikMod.class);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	protected final WorldServer w = world();
	protected final EntityPlayerMP p = player(w, "Caster", 0.5D, 0.5D);

	protected EntityZombie zombie(double x, double z, float health) {
		EntityZombie zombie = spawn(w, new EntityZombie(w), x, z);
		zombie.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(health);
		zombie.func_70606_j(health);
		return zombie;
	}

	// left-clicks on air, each click selecting the held item's next jutsu
	protected void select(int clicks) {
		for (int i = 0; i < clicks; i++)
			MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickEmpty(p));
	}

	protected double chakra() {
		return Chakra.pathway(p).getAmount();
	}
}
