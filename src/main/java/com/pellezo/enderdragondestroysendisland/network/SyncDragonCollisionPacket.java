/*
 * Carries one collision flag across the network: toBytes writes it as a single boolean, the buffer
 * constructor reads it back, and handle queues a write of it into the static ClientCollisionCache
 * field.
 */
package com.pellezo.enderdragondestroysendisland.network;

import com.pellezo.enderdragondestroysendisland.client.ClientCollisionCache;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SyncDragonCollisionPacket {

	private final boolean isDragonCollisionEnabled;

	public SyncDragonCollisionPacket(boolean isDragonCollisionEnabled) {
		this.isDragonCollisionEnabled = isDragonCollisionEnabled;
	}

	/**
	 * Reads exactly what toBytes writes, one boolean, so the two must change together.
	 */
	public SyncDragonCollisionPacket(FriendlyByteBuf buf) {
		this.isDragonCollisionEnabled = buf.readBoolean();
	}

	public void toBytes(FriendlyByteBuf buf) {
		buf.writeBoolean(this.isDragonCollisionEnabled);
	}

	public void handle(Supplier<NetworkEvent.Context> supplier) {
		NetworkEvent.Context context = supplier.get();

		// enqueueWork defers the assignment from the network thread to the main thread.
		context.enqueueWork(() -> ClientCollisionCache.isDragonCollisionEnabled = this.isDragonCollisionEnabled);

		context.setPacketHandled(true);
	}

}
