// Stand-in.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfo {
	boolean cancelled;
	public boolean isCancelled() { return cancelled; }
	public void cancel() { cancelled = true; }
}