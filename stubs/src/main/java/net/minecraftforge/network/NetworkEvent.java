// Stand-in: work runs at once, on the one thread that plays both sides.
package net.minecraftforge.network;

public class NetworkEvent {
	public static class Context {
		public void enqueueWork(Runnable work) { work.run(); }
		/**
		 * Does nothing in this stub; in Forge it marks the packet as handled.
		 */
		public void setPacketHandled(boolean handled) { }
	}
}
