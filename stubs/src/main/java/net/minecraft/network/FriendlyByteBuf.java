// Stand-in: a growing byte array, VarInts as on the wire.
package net.minecraft.network;

import java.util.Arrays;

public class FriendlyByteBuf {
	byte[] bytes = new byte[16];
	int writerIndex, readerIndex;
	public FriendlyByteBuf m_130130_(int value) {
		for (; ; value >>>= 7) {
			if (writerIndex == bytes.length) bytes = Arrays.copyOf(bytes, bytes.length * 2);
			bytes[writerIndex++] = (byte) (value & 0x7F | (value >>> 7 == 0 ? 0 : 0x80));
			if (value >>> 7 == 0) return this;
		}
	}
	public int m_130242_() {
		int value = 0;
		for (int shift = 0; shift < 35; shift += 7) {
			// No writerIndex bound; Netty throws there.
			byte b = bytes[readerIndex++];
			value |= (b & 0x7F) << shift;
			if (b >= 0) return value;
		}
		throw new RuntimeException("VarInt too big");
	}
}
