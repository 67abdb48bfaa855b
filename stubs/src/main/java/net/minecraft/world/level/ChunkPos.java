// Stand-in.
package net.minecraft.world.level;

public class ChunkPos {
	public int f_45578_, f_45579_;
	public ChunkPos(int x, int z) { f_45578_ = x; f_45579_ = z; }
	public int m_45604_() { return f_45578_ << 4; }
	public int m_45605_() { return f_45579_ << 4; }
	public boolean equals(Object o) { return o instanceof ChunkPos p && p.f_45578_ == f_45578_ && p.f_45579_ == f_45579_; }
	public int hashCode() { return 31 * f_45578_ + f_45579_; }
}