/*
 * An ImageButton with no added behaviour; each constructor passes its arguments straight to the
 * matching platform constructor.
 */
package com.evrelin.in.bubblesquash.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * The image button of every screen.
 */
public class ButtonWithImage extends ImageButton {

	public ButtonWithImage(Context context) {
		super(context);
	}

	/**
	 * The form that layout inflation calls, with the XML attributes of the tag.
	 */
	public ButtonWithImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ButtonWithImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
