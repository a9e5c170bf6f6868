/*
 * Yes/no callback pair; MainActivity.confirm calls yes() before closing.
 */
package com.dravilin.zombie.pirate.kingdom.interfacedilaog;

public interface ConfirmInterface {
	void yes();

	void no();
}
