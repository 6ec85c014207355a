package net.fenvevik;

public class FenvevikModVariables {
	// entity data flag: the entity is held in the bow pose
	public static final String forceBowPose = "forceBowPose";
}
