/*
 * Checks what loading the mod leaves behind: every item, block, potion, sound and entity under the
 * fenvevik namespace, the static holder fields set for the items, cloak pieces, mud block and
 * potions, and renderer factories for two entity classes. Loading itself runs once in the static
 * block of ModTest, before any test instance is built.
 */
package net.fenvevik;

import static org.junit.Assert.*;

import org.junit.Test;

import net.fenvevik.block.BlockMud;
import net.fenvevik.entity.EntityMini6Multibeams;
import net.fenvevik.entity.EntityMudClone;
import net.fenvevik.item.*;
import net.fenvevik.potion.PotionChakraEnhancedStrength;
import net.fenvevik.potion.PotionReach;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public class LoaderTest extends ModTest {
	/**
	 * Each name is its own assertion message, so a failure names the missing entry; checking stops
	 * at the first one missing.
	 */
	private static void assertRegistered(IForgeRegistry<?> registry, String... names) {
		for (String name : names)
			assertTrue(name, registry.containsKey(new ResourceLocation("fenvevik", name)));
	}

	@Test
	public void loadingRegistersEveryPartAndFillsTheHolders() {
		assertRegistered(ForgeRegistries.ITEMS, "koton", "meiton", "jindon", "deiton", "raiton", "futon", "doton", "suiton", "mini_six_path_senjutsu",
				"biju_cloakhelmet", "biju_cloakbody", "normal_biju_cloakhelmet", "normal_biju_cloakbody", "normal_biju_cloaklegs");
		assertRegistered(ForgeRegistries.BLOCKS, "mud");
		assertRegistered(ForgeRegistries.POTIONS, "chakra_enhanced_strength", "reach");
		assertRegistered(ForgeRegistries.SOUND_EVENTS, "goku", "rocks", "kagebunshin", "laser", "explosion", "woodgrow", "bonecrack");
		assertRegistered(ForgeRegistries.ENTITIES, "mud_clone", "mini_6_multibeams", "mini_6_multi_burial", "inton_raiha", "ranton_koga",
				"koton_baku_purple", "chakrastream", "melting_mud_jutsu");
		// A null in any holder field fails the test.
		for (Object holder : new Object[]{ItemKoton.block, ItemMeiton.block, ItemJindon.block, ItemDeiton.block, ItemRaiton.block, ItemFuton.block,
				ItemDoton.block, ItemSuiton.block, ItemMiniSixPathSenjutsu.block, ItemBijuCloak.helmet, ItemBijuCloak.body, ItemNormalBijuCloak.helmet,
				ItemNormalBijuCloak.body, ItemNormalBijuCloak.legs, BlockMud.block, PotionChakraEnhancedStrength.potion, PotionReach.potion})
			assertNotNull(holder);
		// Renderer factories are looked up by the entity's class.
		assertNotNull(RenderingRegistry.FACTORIES.get(EntityMudClone.EC.class));
		assertNotNull(RenderingRegistry.FACTORIES.get(EntityMini6Multibeams.EC.class));
	}
}
