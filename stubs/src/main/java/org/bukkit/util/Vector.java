// Stand-in for the Minecraft 1.8.8 server API: a 3D vector (velocities, directions).
package org.bukkit.util;

public class Vector {
	private static final double EPSILON = 0.000001;
	protected double x, y, z;

	public Vector() {
	}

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

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Vector)) return false;
		Vector v = (Vector) o;
		return Math.abs(x - v.x) < EPSILON && Math.abs(y - v.y) < EPSILON && Math.abs(z - v.z) < EPSILON;
	}

	@Override
	public int hashCode() {
		return 31 * (31 * Double.valueOf(x).hashCode() + Double.valueOf(y).hashCode()) + Double.valueOf(z).hashCode();
	}
}
