// Stand-in.
package net.minecraft.network;

import io.netty.buffer.*;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FriendlyByteBuf {
    private final ByteBuf source;
    public FriendlyByteBuf(ByteBuf source) { this.source = source; }
    public FriendlyByteBuf writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            source.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        source.writeByte(value);
        return this;
    }
    public int readVarInt() {
        int value = 0;
        // No length limit; Minecraft throws past five bytes.
        for (int shift = 0; ; shift += 7) {
            byte b = source.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }
    public FriendlyByteBuf writeUtf(String text) {
        writeVarInt(ByteBufUtil.utf8Bytes(text));
        source.writeCharSequence(text, StandardCharsets.UTF_8);
        return this;
    }
    /**
     * No length check; Minecraft rejects strings over 32767 characters.
     */
    public String readUtf() { return source.readCharSequence(readVarInt(), StandardCharsets.UTF_8).toString(); }
    public FriendlyByteBuf writeUUID(UUID id) {
        source.writeLong(id.getMostSignificantBits());
        source.writeLong(id.getLeastSignificantBits());
        return this;
    }
    public UUID readUUID() { return new UUID(source.readLong(), source.readLong()); }
}
