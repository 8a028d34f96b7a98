/*
 * Owns the mod's one Forge SimpleChannel: register creates it and binds the two packet classes to
 * ids 0 and 1, and the two send helpers route messages over it. register must run before any send,
 * since INSTANCE is null until then.
 */
package com.pellezo.enderdragondestroysendisland.network;

import com.pellezo.enderdragondestroysendisland.EnderDragonDestroysEndIsland;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModMessages {
	/**
	 * Both version checks use equals, so a peer that reports a different channel version is
	 * refused.
	 */
	private static final String PROTOCOL_VERSION = "1";

	private static SimpleChannel INSTANCE;

	public static void register() {
		INSTANCE = NetworkRegistry.newSimpleChannel(
				new ResourceLocation(EnderDragonDestroysEndIsland.MOD_ID, "messages"),
				() -> PROTOCOL_VERSION,
				PROTOCOL_VERSION::equals,
				PROTOCOL_VERSION::equals
		);

		// Both sides must agree on these ids, which tag each packet on the wire.
		INSTANCE.registerMessage(0, SyncDragonCollisionPacket.class, SyncDragonCollisionPacket::toBytes, SyncDragonCollisionPacket::new, SyncDragonCollisionPacket::handle);
		INSTANCE.registerMessage(1, RequestToggleDragonCollisionPacket.class, RequestToggleDragonCollisionPacket::toBytes, RequestToggleDragonCollisionPacket::new, RequestToggleDragonCollisionPacket::handle);
	}

	public static <MSG> void sendToServer(MSG message) {
		INSTANCE.sendToServer(message);
	}

	public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
		INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
	}

}
