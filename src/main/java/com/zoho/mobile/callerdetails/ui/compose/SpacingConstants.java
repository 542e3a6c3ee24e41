package com.zoho.mobile.callerdetails.ui.compose;

import kotlin.math.MathKt;

import units.Dimension;

public final class SpacingConstants {

	public static final Dimension spacing4 = new Dimension(4);

	public static final Dimension spacing8 = new Dimension(8);

	public static final Dimension spacing12 = new Dimension(12);

	public static final Dimension spacing16 = new Dimension(16);

	// The same gaps under the names the composables use; rows and columns of the settings cards
	// are spaced by 8.
	public static final Dimension spacing4dp = spacing4;

	public static final Dimension spacing8dp = spacing8;

	public static final Dimension spacing12dp = spacing12;

	public static final Dimension spacing16dp = spacing16;

	public static final Dimension verticalSpacing = spacing8;

	public static final Dimension horizontalSpacing = spacing8;

	// Spreads the items over the total size with equal gaps between them, optionally in reverse order.
	public static final void arrangeSpaceBetween(int totalSize, int[] sizes, int[] outPositions, boolean reverseInput) {
		// outPositions must hold at least sizes.length entries. The int sum can overflow for very
		// large sizes.
		int actualSize = 0;
		for (int size : sizes) {
			actualSize = size + actualSize;
		}
		float spacing = 0.0f;
		if (sizes.length > 1) {
			// Casting before the division keeps the fraction. With one item or none, spacing stays
			// 0. If the sizes exceed totalSize, the gap is negative and items overlap.
			spacing = (float) (totalSize - actualSize) / (sizes.length - 1);
		}
		if (!reverseInput) {
			float currentX = 0.0f;
			int index = 0;
			for (int size : sizes) {
				// Each position is rounded on its own, so rounding error does not build up. For
				// example, totalSize 100 and sizes [10,20,30] give a gap of 20 and positions 0,
				// 30, 70.
				outPositions[index] = MathKt.roundToInt(currentX);
				currentX += size + spacing;
				index++;
			}
			return;
		}
		float currentX2 = 0.0f;
		// This fills from the last item. The same input gives positions 90, 50, 0.
		for (int index = sizes.length - 1; -1 < index; index--) {
			int size2 = sizes[index];
			outPositions[index] = MathKt.roundToInt(currentX2);
			currentX2 += size2 + spacing;
		}
	}
}
