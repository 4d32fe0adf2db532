/*
 * Lists three visibility modes, and the declaration order fixes each constant's ordinal.
 */
package at.daniel.LobbySystem.Utils.Objects;

public enum HideType {

	SHOWALL, SHOWVIP, HIDEALL;
	
}
