// Stand-in for Mojang's authlib as bundled with the Minecraft 1.8.8 server: a signed profile property.
package com.mojang.authlib.properties;

public class Property {
	private final String name, value, signature;

	public Property(String name, String value, String signature) {
		this.name = name;
		this.value = value;
		this.signature = signature;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public String getSignature() {
		return signature;
	}
}
