// Stand-in.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfoReturnable<R> extends CallbackInfo {
	R returnValue;
	public R getReturnValue() { return returnValue; }
	public void setReturnValue(R returnValue) { this.returnValue = returnValue; cancel(); }
}