// Stand-in.
package org.spongepowered.asm.mixin.injection;

public @interface Redirect {
	String[] method();
	At at();
}