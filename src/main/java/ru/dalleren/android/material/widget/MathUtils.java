/*
 * Clamps an int or float into [low, high], returning low below it and high above it.
 */
package ru.dalleren.android.material.widget;

class MathUtils {

	static int constrain(int amount, int low, int high) {
		return amount < low ? low : (amount > high ? high : amount);
	}

	static float constrain(float amount, float low, float high) {
		return amount < low ? low : (amount > high ? high : amount);
	}

}
