/*
 * Sets up one Forge SimpleChannel and a single server-to-client message that carries a set of
 * chunk positions, then routes each received set to a client-side callback. registerPackets must
 * run before syncToAll sends anything, because it gives the message its id and its encoder,
 * decoder and handler on CHANNEL. On the client, handle queues the decoded set for the main
 * thread. From there ClientChunkProxy passes it to the registered ChunkSyncReceiver, or drops it
 * if none is set.
 */
package com.alneren.alneren.network;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {

    /**
     * Both sides accept a peer only when it reports exactly this string, so changing it makes
     * builds with different values refuse each other.
     */
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Each registered message takes the next id, so ids depend on the order of registration; the
     * one message here gets id 0.
     */
    private static int packetId = 0;

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("alneren", "main"),
        () -> PROTOCOL_VERSION,
        PROTOCOL_VERSION::equals,
        PROTOCOL_VERSION::equals
    );

    public static void registerPackets() {
        CHANNEL.messageBuilder(SyncForceLoadedChunksPacket.class, packetId++, NetworkDirection.PLAY_TO_CLIENT)
            .encoder(SyncForceLoadedChunksPacket::encode)
            .decoder(SyncForceLoadedChunksPacket::decode)
            .consumerMainThread(SyncForceLoadedChunksPacket::handle)
            .add();
    }

    public static void syncToAll(Set<ChunkPos> chunks) {
        CHANNEL.send(
            PacketDistributor.ALL.noArg(),
            new SyncForceLoadedChunksPacket(chunks)
        );
    }

    public static class SyncForceLoadedChunksPacket {
        private final Set<ChunkPos> chunks;

        public SyncForceLoadedChunksPacket(Set<ChunkPos> chunks) {
            this.chunks = chunks;
        }

        public Set<ChunkPos> getChunks() {
            return chunks;
        }

        /**
         * Writes the count first, then each chunk's two coordinates in iteration order; decode
         * reads them back in the same order: count, then x and z for each chunk.
         */
        static void encode(SyncForceLoadedChunksPacket msg, FriendlyByteBuf buf) {
            buf.m_130130_(msg.chunks.size());
            for (ChunkPos chunk : msg.chunks) {
                buf.m_130130_(chunk.f_45578_);
                buf.m_130130_(chunk.f_45579_);
            }
        }

        static SyncForceLoadedChunksPacket decode(FriendlyByteBuf buf) {
            int size = buf.m_130242_();
            // Presized with the received count; a repeated coordinate pair collapses into one
            // entry.
            Set<ChunkPos> chunks = new HashSet<>(size);
            for (int i = 0; i < size; i++) {
                int x = buf.m_130242_();
                int z = buf.m_130242_();
                chunks.add(new ChunkPos(x, z));
            }
            return new SyncForceLoadedChunksPacket(chunks);
        }

        static void handle(SyncForceLoadedChunksPacket msg, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();
            // The receiver runs later on the main thread, not during this network callback.
            context.enqueueWork(() -> ClientChunkProxy.handle(msg.getChunks()));
            context.setPacketHandled(true);
        }
    }

    public interface ChunkSyncReceiver {
        void accept(Set<ChunkPos> chunks);
    }

    public static final class ClientChunkProxy {
        /**
         * Static and shared by all callers; it is null until setReceiver is called, and each later
         * call replaces the earlier receiver.
         */
        private static ChunkSyncReceiver receiver;

        public static void setReceiver(ChunkSyncReceiver receiver) {
            ClientChunkProxy.receiver = receiver;
        }

        static void handle(Set<ChunkPos> chunks) {
            if (receiver != null) {
                receiver.accept(chunks);
            }
        }
    }
}
