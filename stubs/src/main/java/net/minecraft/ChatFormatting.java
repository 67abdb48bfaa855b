// Stand-in.
package net.minecraft;

/**
 * Only four of Minecraft's formatting values exist here.
 */
public enum ChatFormatting { GRAY, WHITE, LIGHT_PURPLE, RED }
