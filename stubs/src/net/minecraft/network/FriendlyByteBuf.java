// Stand-in for Minecraft 1.20.1's FriendlyByteBuf: the bytes of one message.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private int readIndex;

    public void writeBoolean(boolean value) {
        written.write(value ? 1 : 0);
    }

    public boolean readBoolean() {
        return written.toByteArray()[readIndex++] != 0;
    }
}
