/*
 * Registers a mud clone entity, its renderer and a set of Forge event handlers that together let a
 * living entity split itself into clones. Casting the jutsu spawns a clone, gives it a share of
 * the caster's chakra and rescales the caster's max health through updateClones, which keeps the
 * live clone ids in the caster's entity data under ID_KEY. A clone that attacks lights a fuse and
 * later explodes, damaging everything within 8 blocks and caging nearby targets in mud that is
 * cleared 300 ticks later. A summoner whose data carries OGCLONE_KEY counts as a clone, so the
 * hook cancels its death, travel and sleep and reverts it on logout. Clone lookups search the
 * world first and then UNLOADED_EC, so clones that were unloaded but not killed still count.
 */
package net.fenvevik.entity;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.primitives.Ints;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;
import net.minecraftforge.fml.common.registry.EntityEntryBuilder;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.fenvevik.Chakra;
import net.fenvevik.ElementsFenvevikMod;
import net.fenvevik.block.BlockMud;
import net.fenvevik.item.ItemJutsu;
import net.fenvevik.procedure.ProcedureAoeCommand;
import net.fenvevik.procedure.ProcedureUtils;

@ElementsFenvevikMod.ModElement.Tag
public class EntityMudClone extends ElementsFenvevikMod.ModElement {
	/**
	 * Network id paired with the "fenvevik:mud_clone" resource location in initElements.
	 */
	public static final int ENTITYID = 139;
    public static final int ENTITYID_RANGED = 140;
    /**
     * Key in a summoner's entity data that holds the id of the clone it controls; isPlayerClone is
     * true only while this key resolves to a live EC.
     */
    public static final String OGCLONE_KEY = "I_am_clone_ogCloneIDKey";
    /**
     * One shared instance, registered on the Forge bus in init.
     */
    public static final PlayerEventHook playerEventHook = new PlayerEventHook();
    // server-side clones that were unloaded from the world but not killed, by entity id
    private static final Map<Integer, EC> UNLOADED_EC = Maps.newHashMap();

    public EntityMudClone(ElementsFenvevikMod instance) {
        super(instance, 388);
    }

    @Override
    public void initElements() {
        // The supplier is stored here and built later; tracker(64, 3, true) gives a 64-block
        // tracking range, an update every 3 ticks and velocity updates.
        this.elements.entities.add(() -> EntityEntryBuilder.create()
                .entity(EC.class)
                .id(new ResourceLocation("fenvevik", "mud_clone"), ENTITYID)
                .name("mud_clone")
                .tracker(64, 3, true)
                .build());
    }

    @Override
    public void preInit(FMLPreInitializationEvent event) {
    	new Renderer().register();
    }

    public static class Renderer extends EntityRendererRegister {
        @SideOnly(Side.CLIENT)
        @Override
        public void register() {
            // Each render manager gets its own CustomRender through this factory.
            RenderingRegistry.registerEntityRenderingHandler(EC.class,
                    renderManager -> new CustomRender(renderManager));
        }

        @SideOnly(Side.CLIENT)
        public class CustomRender extends EntityClone.ClientRLM.RenderClone<EC> {
            public CustomRender(RenderManager renderManagerIn) {
            	// RenderClone is an inner class of ClientRLM, so its constructor needs the
            	// ClientRLM singleton as the enclosing instance.
            	EntityClone.ClientRLM.getInstance().super(renderManagerIn);
            }

			@Override
			protected void func_77041_b(EC entity, float partialTick) {
				super.func_77041_b(entity, partialTick);
				if (entity.ignited()) {
					float progress = entity.getIgnitionProgress(partialTick);
					// A small fast wobble that grows with progress.
					float wobble = 1.0F + MathHelper.func_76126_a(progress * 100.0F) * progress * 0.01F;
		            // The wobble above was computed from the unclamped value; only the swell below
		            // uses the clamped one.
		            progress = MathHelper.func_76131_a(progress, 0.0F, 1.0F);
		            // Squaring twice gives progress^4, so the swell stays small until late: at 0.5 the
		            // width grows only 2.5% before the wobble.
		            progress *= progress;
		            progress *= progress;
		            // At progress 1 the width is 1.4 and the height 1.1 before the wobble;
		            // dividing the height by the wobble that multiplies the width keeps the body
		            // from growing evenly.
		            float width = (1.0F + progress * 0.4F) * wobble;
		            float height = (1.0F + progress * 0.1F) / wobble;
					GlStateManager.func_179152_a(width, height, width);
				}
			}

			@Override
			protected int func_77030_a(EC entity, float lightBrightness, float partialTick) {
				if (entity.ignited()) {
					float progress = entity.getIgnitionProgress(partialTick);
					// The alpha fades as the fuse burns. At progress 0.5, (1 - 0.5) * 255 = 127.5
					// truncates to 127, giving 0x7F6B4423. The clamp keeps it at 1 once progress
					// passes 1, where it would otherwise go to zero or below.
					int alpha = MathHelper.func_76125_a((int)((1.0F - progress) * 255.0F), 1, 255);
					alpha = (alpha << 24) | 0x6B4423;
					return alpha;
				}
				return 0;
			}
		}
    }

    public static boolean isPlayerClone(EntityPlayer player) {
        return getOriginalClone(player) != null;
    }

    @Nullable
    private static EC getCloneByID(World world, int id) {
    	Entity entity = world.func_73045_a(id);
		if (entity == null)
			entity = UNLOADED_EC.get(Integer.valueOf(id));
		if (!(entity instanceof EC)) {
			UNLOADED_EC.remove(Integer.valueOf(id));
			return null;
		}
		return (EC)entity;
    }

    @Nullable
    public static EC getOriginalClone(EntityLivingBase player) {
    	if (player.getEntityData().func_74764_b(OGCLONE_KEY)) {
	    	EC entity = getCloneByID(player.field_70170_p, player.getEntityData().func_74762_e(OGCLONE_KEY));
	    	if (entity != null && entity.func_70089_S()) {
	    		return entity;
	    	}
	    	player.getEntityData().func_82580_o(OGCLONE_KEY);
    	}
    	return null;
    }

    public static class EC extends EntityClone.Base implements ItemJutsu.IJutsu {
        /**
         * Synced data, so the client renderer sees the ignition state that is set on the attacking
         * side.
         */
        private static final DataParameter<Boolean> IGNITED = EntityDataManager.func_187226_a(EC.class, DataSerializers.field_187198_h);
    	private boolean isOriginal;
    	/**
    	 * Saved in func_70645_a so that removing a controlled clone can strike the summoner with
    	 * the same cause.
    	 */
    	private DamageSource deathCause;
        /**
         * Length of the burn in ticks; it also sets the length of the effect applied on attack.
         */
        private final int fuse = 30;
        /**
         * Updated every tick while the clone is not ignited, so once ignited it holds the last
         * tick before ignition.
         */
        private int ignitionTime;
        private boolean exploded;


        @Override
        protected void func_70088_a() {
            super.func_70088_a();
            // The IGNITED entry must be registered with its default false here, before any read in
            // ignited().
            this.field_70180_af.func_187214_a(IGNITED, false);
        }

        private boolean ignited() {
            return this.field_70180_af.func_187225_a(IGNITED);
        }


        public float getIgnitionProgress(float partialTicks) {
            // Ticks since ignition divided by fuse - 2 = 28. For example, 14 ticks in with
            // partialTicks 0 gives 14 / 28 = 0.5. Progress reaches 1 at 28 ticks, before the
            // explosion in func_70071_h_ at 31.
            return (this.field_70173_aa + partialTicks - this.ignitionTime) / (fuse - 2);
        }

        private void ignite() {
            this.field_70180_af.func_187227_b(IGNITED, true);
        }

        public EC(World world) {
            super(world);
            this.field_70138_W = 16.0F;
            this.field_70765_h = new EntityNinjaMob.MoveHelper(this);
        }

        public EC(EntityLivingBase user) {
            super(user);
            this.field_70138_W = 16.0F;
            // Adds 32 through an additive (operation 0) modifier; the speed base is set to four
            // times the summoner's modified speed, and the next attribute copies the summoner's
            // current value.
            this.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111121_a(new AttributeModifier("bunshin.followRange", 32.0D, 0));
            this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(ProcedureUtils.getModifiedSpeed(user) * 4);
            this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(user.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111126_e());
            this.field_70765_h = new EntityNinjaMob.MoveHelper(this);
        }

        @Override
        public ItemJutsu.JutsuEnum.Type getJutsuType() {
            return ItemJutsu.JutsuEnum.Type.DEITON;
        }

        @Nullable
        private EC getOriginal() {
        	EntityLivingBase summoner = getSummoner();
        	if (summoner != null) {
        		return getOriginalClone(summoner);
        	}
        	return null;
        }

        @Override
        protected void func_184651_r() {
            super.func_184651_r();
            this.field_70714_bg.func_75776_a(2, new EntityClone.AIFollowSummoner(this, 0.8d, 4.0f) {
				@Override
				public boolean func_75250_a() {
					return super.func_75250_a() && !EC.this.isOriginal;
				}
            });
        }

        private void poof(Entity entity) {
        	ProcedureUtils.poofWithSmoke(entity);
        }

        @Override
        public void func_70106_y() {
            super.func_70106_y();
            if (!this.field_70170_p.field_72995_K) {
            	EntityLivingBase summoner = getSummoner();
            	boolean refund = false;
            	boolean summonerDying = false;
                if (this.isOriginal) {
        			poof(summoner);
        			summoner.field_70177_z = this.field_70177_z;
        			summoner.func_70634_a(this.field_70165_t, this.field_70163_u, this.field_70161_v);
        			if (summoner.func_70089_S()) {
        				cancelCloneControl();
        				summoner.func_70097_a(deathCause != null ? deathCause : DamageSource.field_76377_j, Float.MAX_VALUE);
        			} else {
                    	refund = true;
                    	summonerDying = true;
        			}
                } else {
                	poof(this);
                	refund = true;
                }
            	if (refund && summoner != null) {
        			// Recount first so the summoner's max health is rescaled for the clones that
        			// remain before health is added back.
        			Jutsu.updateClones(summoner, false);
        			// Consuming a negative amount refunds 90% of the clone's chakra. For example,
        			// a clone holding 100 chakra and 10 health returns 90 chakra and 9 health.
        			Chakra.pathway(summoner).consume(-Chakra.pathway(this).getAmount() * 0.90D, false);
        			if (summoner.func_110143_aJ() > 0 || summonerDying)
        				summoner.func_70606_j(summoner.func_110143_aJ() + this.func_110143_aJ() * 0.90F);
            	}
            }
        }

        private void controlClone() {
            this.isOriginal = true;
            // cancelCloneControl reverses each of these three steps.
            this.shouldDefendSummoner = false;
            this.getSummoner().getEntityData().func_74768_a(OGCLONE_KEY, this.func_145782_y());
        }

        private void cancelCloneControl() {
        	this.getSummoner().getEntityData().func_82580_o(OGCLONE_KEY);
            this.isOriginal = false;
            this.shouldDefendSummoner = true;
        }

        @Override
        public boolean func_70652_k(Entity entityIn) {
        	// Any melee attempt lights the fuse, whether or not the hit lands.
        	this.ignite();
            if (entityIn instanceof EntityLivingBase) {
                ((EntityLivingBase)entityIn).func_70690_d(new PotionEffect(MobEffects.field_76421_d, this.fuse, 6, false, false));
            }
            return super.func_70652_k(entityIn);
        }

        private void explode() {
            if (!this.field_70170_p.field_72995_K) {
            	// The AoE deals 45 to just under 55 damage through the jutsu damage source
            	// credited to the summoner.
            	this.field_70729_aU = true;
                this.exploded = true;
                EntityLivingBase summoner = getSummoner();
            	ProcedureAoeCommand.set(this, 0, 8.0d).damageEntitiesCentered(ItemJutsu.causeJutsuDamage(this, summoner),
            			45.0F + this.field_70146_Z.nextFloat() * 10.0F);

                // The search box is the clone's box grown by 8 on every side; every living entity
                // in it except the summoner gets a mud cage.
                List<EntityLivingBase> nearbyEntities = this.field_70170_p.func_72872_a(
                        EntityLivingBase.class,
                        this.func_174813_aQ().func_186662_g(8.0)
                );
                for (EntityLivingBase target : nearbyEntities) {
                    if (target != summoner) {
                        spawnSuffocatingBlocks(target.func_180425_c(), target);
                    }
                }
                // Removal after the blast goes through the overridden func_70106_y, so an
                // uncontrolled clone refunds its summoner.
                this.func_70106_y();
            }
        }

    	@Override
        public boolean func_70097_a(DamageSource source, float amount) {
            if (!(source.func_76364_f() instanceof EntityLivingBase) || !source.func_76364_f().equals(this.getSummoner())) {
            	// A hit not dealt directly by the summoner hurts the clone until its fuse is lit,
            	// and is ignored while the fuse burns. A projectile is its own immediate source, so
            	// the summoner's projectiles also land here.
            	return this.ignited() ? false : super.func_70097_a(source, amount);
            }
            // hit by its own summoner: the clone dissolves
            if (this.isOriginal) {
                // Clearing control first makes the following removal take the uncontrolled refund
                // path instead of striking the summoner.
                this.cancelCloneControl();
            }
            this.func_70106_y();
            return false;
        }

        @Override
        protected void func_70609_aI() {
            // Replaces the inherited death handling: the counter field_70725_aQ rises by one per
            // call, and the clone is removed on the 20th.
            if (++this.field_70725_aQ == 20) {
                this.func_70106_y();
            }
        }

        @Override
        public void func_70645_a(DamageSource cause) {
            super.func_70645_a(cause);
            // Stored after the superclass call; func_70106_y reads it later.
            this.deathCause = cause;
            if (!this.field_70170_p.field_72995_K) {
                Entity killer = cause.func_76346_g();
                // Only a living killer is caged; indirect damage credits the entity returned by
                // func_76346_g.
                if (killer != null && killer instanceof EntityLivingBase) {
                    BlockPos killerPos = killer.func_180425_c();
                    spawnSuffocatingBlocks(killerPos, (EntityLivingBase)killer);
                }
            }
        }

        private void spawnSuffocatingBlocks(BlockPos centerPos, EntityLivingBase target) {
            // Nine cells: four sides at foot level, the same four one block up, and one directly
            // below.
            BlockPos[] offsets = {
                    new BlockPos(1, 0, 0),
                    new BlockPos(-1, 0, 0),
                    new BlockPos(0, 0, 1),
                    new BlockPos(0, 0, -1),
                    new BlockPos(1, 1, 0),
                    new BlockPos(-1, 1, 0),
                    new BlockPos(0, 1, 1),
                    new BlockPos(0, 1, -1),
                    new BlockPos(0, -1, 0)
            };
            List<BlockPos> mudBlocks = Lists.newArrayList();
            for (BlockPos offset : offsets) {
                BlockPos targetPos = centerPos.func_177971_a(offset);
                // Only positions that pass func_175623_d get mud, and only those are recorded, so
                // removal never touches blocks that were already there.
                if (this.field_70170_p.func_175623_d(targetPos)) {
                    this.field_70170_p.func_175656_a(targetPos, BlockMud.block.func_176223_P());
                    mudBlocks.add(targetPos);
                }
            }
            target.func_70634_a(target.field_70165_t, target.field_70163_u + 1.0d, target.field_70161_v);
            scheduleBlockRemoval(mudBlocks);
        }


        // removes the placed mud blocks once 300 ticks of world time have passed
        private void scheduleBlockRemoval(List<BlockPos> mudBlocks) {
            // Deadline in world time. The anonymous listener keeps this clone and the list, so it
            // still runs after the clone is gone.
            final long removalTime = this.field_70170_p.func_82737_E() + 300;
            MinecraftForge.EVENT_BUS.register(new Object() {
                @SubscribeEvent
                public void onWorldTick(TickEvent.WorldTickEvent event) {
                    // WorldTickEvent is posted for every world, so the identity check limits the
                    // work to the clone's own world.
                    if (event.world == EC.this.field_70170_p && EC.this.field_70170_p.func_82737_E() >= removalTime) {
                        for (BlockPos pos : mudBlocks) {
                            // A cell replaced by something other than mud after placement is left
                            // alone.
                            if (EC.this.field_70170_p.func_180495_p(pos).func_177230_c() == BlockMud.block) {
                                EC.this.field_70170_p.func_175698_g(pos);
                            }
                        }
                        MinecraftForge.EVENT_BUS.unregister(this);
                    }
                }

                // an unloaded world never ticks again
                @SubscribeEvent
                public void onWorldUnload(WorldEvent.Unload event) {
                    if (event.getWorld() == EC.this.field_70170_p)
                        MinecraftForge.EVENT_BUS.unregister(this);
                }
            });
        }

        @Override
        public void onAddedToWorld() {
            super.onAddedToWorld();
            // A clone that returns to the world is found through the world again, so its unloaded
            // entry is dropped.
            if (!this.field_70170_p.field_72995_K)
				UNLOADED_EC.remove(this.func_145782_y());
        }

        @Override
        public void onRemovedFromWorld() {
            super.onRemovedFromWorld();
            if (!this.field_70170_p.field_72995_K) {
				int id = this.func_145782_y();
				// A clone leaving while field_70128_L is false is remembered so getCloneByID can
				// still find it. The containsKey check keeps the first object stored under an id;
				// otherwise the entry is forgotten.
				if (!this.field_70128_L) {
					if (!UNLOADED_EC.containsKey(Integer.valueOf(id)))
						UNLOADED_EC.put(Integer.valueOf(id), this);
				} else {
					UNLOADED_EC.remove(Integer.valueOf(id));
				}
            }
        }

        protected float func_189749_co() {
            return 1.0F;
        }

        @Override
        protected void func_82168_bl() {
            super.func_82168_bl();
            for (ItemStack stack : this.func_184214_aD()) {
                if (!stack.func_190926_b())
                    stack.func_77945_a(this.field_70170_p, this, 0, false);
            }
        }

        @Override
        public void func_70071_h_() {
            super.func_70071_h_();
    		// Only on the server and once, at tick 15: every activated jutsu on a main-hand or
    		// off-hand ItemJutsu.Base stack is cast again with the clone as caster.
    		if (!this.field_70170_p.field_72995_K && this.field_70173_aa == 15) {
    			ItemStack stack = this.func_184614_ca();
                if (stack.func_77973_b() instanceof ItemJutsu.Base) {
    				for (ItemJutsu.JutsuEnum je : ((ItemJutsu.Base)stack.func_77973_b()).getActivatedJutsus(stack)) {
    					je.jutsu.createJutsu(stack, this, je.jutsu.getPower(stack));
    				}
    			}
    			stack = this.func_184592_cb();
                if (stack.func_77973_b() instanceof ItemJutsu.Base) {
    				for (ItemJutsu.JutsuEnum je : ((ItemJutsu.Base)stack.func_77973_b()).getActivatedJutsus(stack)) {
    					je.jutsu.createJutsu(stack, this, je.jutsu.getPower(stack));
    				}
    			}
    		}
            if (this.func_70089_S()) {
                if (this.ignited()) {
                	// Example: if ignitionTime is 100, the clone explodes on the tick when
                	// field_70173_aa reaches 131, the first value more than 30 past it.
                	if (this.ignitionTime + 1 != this.field_70173_aa && this.field_70173_aa - this.ignitionTime > this.fuse)
						explode();
                } else {
                    this.ignitionTime = this.field_70173_aa;
                }
            }
        }

        public static class Jutsu implements ItemJutsu.IJutsuCallback {
        	/**
        	 * Caster's entity data key for the int array of clone ids; hasClones tests only for
        	 * its presence.
        	 */
        	private static final String ID_KEY = "MudCloneEntityId";
        	/**
        	 * A fixed UUID lets updateClones find and remove the previous max-health modifier each
        	 * time.
        	 */
        	private static final UUID MAXHEALTH = UUID.fromString("01229ae0-4b3e-41c9-a28e-140b6824db02");

        	@Override
            public boolean createJutsu(ItemStack stack, EntityLivingBase entity, float power) {
    			// A sneaking player dismisses clones instead of casting. A player who is a clone
    			// saves current health under HealthB4Kill, which revertClone later adds back. Both
    			// branches return false, so no cooldown is set.
    			if (entity instanceof EntityPlayer && entity.func_70093_af()) {
    				if (isPlayerClone((EntityPlayer)entity)) {
        				entity.getEntityData().func_74776_a("HealthB4Kill", entity.func_110143_aJ());
        				entity.func_174812_G();
    				} else {
        				removeAllClones(entity);
    				}
    				return false;
    			}
    			// A player needs at least 200 chakra; the negated form also rejects NaN.
    			// Non-player casters skip both checks.
    			if (entity instanceof EntityPlayer && !(Chakra.pathway((EntityPlayer)entity).getAmount() >= 200)) {
    				return false;
    			}
    			entity.field_70170_p.func_184148_a(null, entity.field_70165_t, entity.field_70163_u, entity.field_70161_v,
						SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("fenvevik:kagebunshin")),
						SoundCategory.NEUTRAL, 1, 1);
    			updateClones(entity, true);
    			ItemJutsu.setCurrentJutsuCooldown(stack, 200);
                return true;
            }

        	/**
        	 * Prunes ids whose clones are gone, optionally spawns one more, rescales the caster's
        	 * max health, rewrites ID_KEY and returns the live count.
        	 */
        	private static int updateClones(EntityLivingBase entity, boolean add1) {
        		List<Integer> clones = Lists.newArrayList();
        		int[] ids = entity.getEntityData().func_74759_k(ID_KEY);
        		for (int i = 0; i < ids.length; i++) {
        			EC ec = getCloneByID(entity.field_70170_p, ids[i]);
        			if (ec != null && ec.func_70089_S())
        				clones.add(ids[i]);
        		}
        		if (add1) {
        			EC newClone = new EC(entity);
        			// The new clone is nudged 0.1 along x and z, each in a random direction.
        			newClone.func_70107_b(newClone.field_70165_t + (entity.func_70681_au().nextBoolean() ? -0.1d : 0.1d),
        					newClone.field_70163_u, newClone.field_70161_v + (entity.func_70681_au().nextBoolean() ? -0.1d : 0.1d));
        			entity.field_70170_p.func_72838_d(newClone);
    				clones.add(Integer.valueOf(newClone.func_145782_y()));
        			Chakra.Pathway chakra = Chakra.pathway(entity);
        			// Splits chakra with the new clone. For example, with 600 chakra and no
        			// clones, the list size is 1, so the share is 600 / 2 = 300; a second cast
        			// then gives 300 / 3 = 100.
        			double share = chakra.getAmount() / (clones.size() + 1);
        			chakra.consume(share);
        			Chakra.pathway(newClone).setMax(share).consume(-share);
        		}
            	// Removing the old modifier first means func_110138_aP() below reads the max
            	// without it, so the additive modifier brings the max to exactly the target.
            	entity.func_110148_a(SharedMonsterAttributes.field_111267_a).func_188479_b(MAXHEALTH);
            	// When adding, the target is health * n / (n + 1), so a caster at 20 health with
            	// its first clone gets a max of 10. When removing, it is health * (n + 2) / (n +
            	// 1): with one clone left at 10 health, the max becomes 15. With none left, no
            	// modifier is added.
            	if (clones.size() > 0)
            		entity.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111121_a(new AttributeModifier(MAXHEALTH, "maxhealth.modifier", (entity.func_110143_aJ() * (clones.size() + (add1 ? 0 :2)) / (clones.size() + 1)) - entity.func_110138_aP(), 0));
        		if (entity.func_110143_aJ() > entity.func_110138_aP())
        			entity.func_70606_j(entity.func_110138_aP());
        		if (add1)
            		for (Integer i : clones) {
            			EC e = getCloneByID(entity.field_70170_p, i.intValue());
            			e.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(entity.func_110143_aJ());
            			if (e.field_70173_aa < 2 || e.func_110143_aJ() > e.func_110138_aP())
            				e.func_70606_j(e.func_110138_aP());
            		}
    			// The key is removed rather than left empty, so hasClones turns false.
    			if (clones.isEmpty())
    		        entity.getEntityData().func_82580_o(ID_KEY);
    			else
    				entity.getEntityData().func_74783_a(ID_KEY, Ints.toArray(clones));
            	return clones.size();
        	}

        	private static boolean hasClones(EntityLivingBase entity) {
        		return entity.getEntityData().func_74764_b(ID_KEY);
        	}

        	private static void removeAllClones(EntityLivingBase entity) {
        		// Clones are collected first because each removal calls updateClones, which
        		// rewrites ID_KEY; the key is dropped at the end regardless.
        		List<EC> clones = Lists.newArrayList();
        		int[] ids = entity.getEntityData().func_74759_k(ID_KEY);
        		for (int i = 0; i < ids.length; i++) {
        			EC e = getCloneByID(entity.field_70170_p, ids[i]);
        			if (e != null && e.func_70089_S()) {
        				clones.add(e);
        			}
        		}
        		for (EC e : clones) {
        			e.func_70106_y();
        		}
		        entity.getEntityData().func_82580_o(ID_KEY);
        	}
        }
    }

    public static class PlayerEventHook {
        /**
         * Runs at the highest priority, ahead of other handlers. A clone-player's death is
         * cancelled and reverted, while a real player's death dismisses its clones.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public void onDeath(LivingDeathEvent event) {
            EntityLivingBase entity = event.getEntityLiving();
            if (entity instanceof EntityPlayer) {
                if (isPlayerClone((EntityPlayer)entity)) {
                    event.setCanceled(true);
                    this.revertClone(entity);
                } else if (EC.Jutsu.hasClones(entity)) {
                	EC.Jutsu.removeAllClones(entity);
                }
            }
        }

        @SubscribeEvent
        public void onPlayerChangeDimension(EntityTravelToDimensionEvent event) {
        	Entity entity = event.getEntity();
            if (entity instanceof EntityPlayer) {
                if (isPlayerClone((EntityPlayer)entity)) {
                    event.setCanceled(true);
                    ((EntityPlayer)entity).func_146105_b(new TextComponentString("You are a clone, you can't travel to another dimension."), false);
                } else if (EC.Jutsu.hasClones((EntityPlayer)entity)) {
        			EC.Jutsu.removeAllClones((EntityPlayer)entity);
                }
            }
        }

        @SubscribeEvent
        public void onPlayerSleep(PlayerSleepInBedEvent event) {
            EntityPlayer entity = event.getEntityPlayer();
            if (!entity.field_70170_p.field_72995_K && isPlayerClone(entity)) {
                // OTHER_PROBLEM refuses the sleep attempt on the server side.
                event.setResult(EntityPlayer.SleepResult.OTHER_PROBLEM);
                entity.func_146105_b(new TextComponentString("You are a clone, you can't sleep."), false);
            }
        }

        private void revertClone(EntityLivingBase entity) {
            EC clone = getOriginalClone(entity);
            if (clone != null) {
            	// The clone is still marked as controlled, so its removal moves the player to the
            	// clone's spot; with the player at no health, it takes the dying branch and
            	// refunds 90% of the clone's health.
            	clone.func_70106_y();
            	// After the clone is removed, the player's field_70128_L is reset and any saved
            	// HealthB4Kill is added on top.
            	entity.field_70128_L = false;
            	if (entity.getEntityData().func_74764_b("HealthB4Kill")) {
                	entity.func_70606_j(entity.func_110143_aJ() + entity.getEntityData().func_74760_g("HealthB4Kill"));
    		        entity.getEntityData().func_82580_o("HealthB4Kill");
            	}
            	entity.func_70674_bp();
            	entity.getEntityData().func_74768_a("ForceExtinguish", 3);
            }
        }

    	@SubscribeEvent
    	public void onPlayerLeave(PlayerEvent.PlayerLoggedOutEvent event) {
            if (isPlayerClone(event.player)) {
                // Setting field_70128_L first makes the summoner fail func_70089_S in the clone's
                // removal, so the refund branch runs as on death; revertClone resets it.
                event.player.field_70128_L = true;
                this.revertClone(event.player);
            }
    		if (EC.Jutsu.hasClones(event.player))
    			EC.Jutsu.removeAllClones(event.player);
    	}

    	@SubscribeEvent
    	public void onServerDisconnect(FMLNetworkEvent.ServerDisconnectionFromClientEvent event) {
    		EntityPlayer player = ((NetHandlerPlayServer)event.getHandler()).field_147369_b;
    		// posted on the network thread: the clean-up runs on the server thread
    		((WorldServer) player.field_70170_p).func_152344_a(() -> {
	            // Same clean-up as onPlayerLeave.
	            if (isPlayerClone(player)) {
	                player.field_70128_L = true;
	                this.revertClone(player);
	            }
	    		if (EC.Jutsu.hasClones(player))
	    			EC.Jutsu.removeAllClones(player);
    		});
    	}
    }

    @Override
    public void init(FMLInitializationEvent event) {
        // Event handlers go live only from the init phase onward.
        MinecraftForge.EVENT_BUS.register(playerEventHook);
    }
}
