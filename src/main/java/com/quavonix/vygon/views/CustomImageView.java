/*
 * Adds no behaviour to ImageView; the two-argument constructor is the one that layout inflation
 * calls.
 */
package com.quavonix.vygon.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image of the Visuel screen, inflated from layout visuel.
 */
public class CustomImageView extends ImageView {

	public CustomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
