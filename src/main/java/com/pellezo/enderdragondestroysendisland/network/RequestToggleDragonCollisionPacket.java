/*
 * Client-to-server packet carrying the wanted dragon collision setting: the server stores it in
 * the sender's persistent data and echoes it back in a SyncDragonCollisionPacket.
 */
package com.pellezo.enderdragondestroysendisland.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class RequestToggleDragonCollisionPacket {

	private final boolean isDragonCollisionEnabled;

	public RequestToggleDragonCollisionPacket(boolean isDragonCollisionEnabled) {
		this.isDragonCollisionEnabled = isDragonCollisionEnabled;
	}

	public RequestToggleDragonCollisionPacket(FriendlyByteBuf buf) {
		this.isDragonCollisionEnabled = buf.readBoolean();
	}

	public void toBytes(FriendlyByteBuf buf) {
		buf.writeBoolean(this.isDragonCollisionEnabled);
	}

	public void handle(Supplier<NetworkEvent.Context> supplier) {
		NetworkEvent.Context context = supplier.get();

		// Handlers run on a network thread; enqueueWork moves the player-data write onto the main
		// server thread.
		context.enqueueWork(() -> {
			ServerPlayer player = context.getSender();
			player.getPersistentData().m_128379_("isDragonCollisionEnabled", this.isDragonCollisionEnabled);
			ModMessages.sendToPlayer(new SyncDragonCollisionPacket(this.isDragonCollisionEnabled), player);
		});

		// Set straight away, before the queued work has run on the server thread.
		context.setPacketHandled(true);
	}

}
