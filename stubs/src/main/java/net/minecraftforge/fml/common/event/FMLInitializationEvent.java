// Stand-in for Forge's .
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {
}
