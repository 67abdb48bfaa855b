// Stand-in: send() encodes a message, and the integrated client decodes and handles it.
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.*;

public class SimpleChannel {
	Map<Object, MessageBuilder<?>> messages = new HashMap<>();
	/**
	 * The direction is ignored, so a message is handled whichever way it is sent; Forge checks it.
	 */
	public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) { return new MessageBuilder<>(type, id); }
	public <M> void send(PacketDistributor.PacketTarget target, M message) {
		MessageBuilder<M> sent = (MessageBuilder<M>) messages.get(message.getClass());
		FriendlyByteBuf buf = new FriendlyByteBuf().m_130130_(sent.id);
		sent.encoder.accept(message, buf);
		((MessageBuilder<Object>) messages.get(buf.m_130242_())).receive(buf);
	}
	public class MessageBuilder<M> {
		final Class<M> type;
		final int id;
		BiConsumer<M, FriendlyByteBuf> encoder;
		Function<FriendlyByteBuf, M> decoder;
		BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;
		private MessageBuilder(Class<M> type, int id) { this.type = type; this.id = id; }
		public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }
		public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) { this.decoder = decoder; return this; }
		public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) { this.consumer = consumer; return this; }
		public void add() { messages.put(type, this); messages.put(id, this); }
		private void receive(FriendlyByteBuf buf) { NetworkEvent.Context context = new NetworkEvent.Context(); consumer.accept(decoder.apply(buf), () -> context); }
	}
}
