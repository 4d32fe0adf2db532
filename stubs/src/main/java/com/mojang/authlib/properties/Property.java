// Stand-in for Mojang's authlib as bundled with the Minecraft 1.8.8 server: a signed profile property.
package com.mojang.authlib.properties;

public class Property {
	private final String value;

	public Property(String name, String value, String signature) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
