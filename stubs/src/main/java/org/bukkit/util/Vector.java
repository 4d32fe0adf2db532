// Stand-in for the Minecraft 1.8.8 server API: a 3D vector (velocities, directions).
package org.bukkit.util;

/**
 * Unlike Bukkit, equals and hashCode are not overridden here, so vectors compare by identity.
 */
public class Vector {
	protected double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }

	public Vector setY(double y) {
		this.y = y;
		return this;
	}

	public double length() {
		return Math.sqrt(x * x + y * y + z * z);
	}

	public Vector normalize() {
		double l = length();
		x /= l;
		y /= l;
		z /= l;
		return this;
	}

	public Vector multiply(int m) {
		return multiply((double) m);
	}

	public Vector multiply(double m) {
		x *= m;
		y *= m;
		z *= m;
		return this;
	}
}
