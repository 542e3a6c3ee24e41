/*
 * Builds an EditText whose font comes from a styled attribute and whose copy and paste behaviour
 * follows flags in the vTouch shared preferences. The constructor reads isTextActionAllowed and
 * isTextSelectable to choose a shared TextActionCallback, created lazily and cached in static
 * fields. It also adds a long-click listener when selection is off. setInputType then adds extra
 * flags whenever text actions are off.
 */
package com.zoho.vtouch.views;

import app.services.AppServices;

import attrs.Styleables;

import fonts.FontStyle;
import fonts.TypefaceProvider;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import textactions.TextActionCallback;
import textactions.TextLongClickListener;

public class VEditText extends EditText {
	public boolean textActionAllowed = true;

	public VEditText(Context context, AttributeSet atr) {
		super(context, atr);

		TypedArray a = context.obtainStyledAttributes(atr, Styleables.vEditText);
		String fontNameAttr = a.getString(1);
		a.recycle();

		if (fontNameAttr == null) {
			TypefaceProvider.getTypeface(FontStyle.REGULAR);
		}

        Typeface typeFace = TypefaceProvider.getTypeface(FontStyle.fromName(fontNameAttr));

		// Any exception while reading preferences or setting callbacks is swallowed, and the
		// typeface is still applied afterwards.
		try {
			SharedPreferences pref = context.getSharedPreferences("vTouch", Context.MODE_PRIVATE);

			textActionAllowed = pref.getBoolean("isTextActionAllowed", true);

			// With actions off, the same noActions callback covers both the selection and the
			// insertion menus.
			if (!textActionAllowed) {
				TextActionCallback callback = TextActionCallback.noActions;
				setCustomSelectionActionModeCallback(callback);
				setCustomInsertionActionModeCallback(callback);
			} else {
                boolean textSelectable = pref.getBoolean("isTextSelectable", true);

				if (!textSelectable) {
					TextActionCallback callback = TextActionCallback.unselectable;
					if (callback == null) {
						callback = new TextActionCallback(1);
						TextActionCallback.unselectable = callback;
					}
                    setCustomSelectionActionModeCallback(callback);
				} else {
                    TextActionCallback callback = TextActionCallback.selectable;
					if (callback == null) {
						callback = new TextActionCallback(2);
						TextActionCallback.selectable = callback;
					}
                    setCustomSelectionActionModeCallback(callback);
				}
			}

            // The preference is read again here because the branch above reads it only when
            // actions are allowed.
            boolean textSelectable = pref.getBoolean("isTextSelectable", true);

			AppServices appServices = new AppServices(29);
			if (!textSelectable) {
				setOnLongClickListener(new TextLongClickListener(this, appServices, context, 0));
			}

		} catch (Exception ignored) {}

        setTypeface(typeFace);
	}

	@Override
	public void setInputType(int type) {
		if (!textActionAllowed) {
			// TYPE_TEXT_FLAG_NO_SUGGESTIONS
			// TYPE_TEXT_VARIATION_PASSWORD
			// TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
			// TYPE_NUMBER_VARIATION_PASSWORD

			int password = 0x80080;
			int visible = 0x90;
			int number = 0x10;
			int passUnable = 0x00;
			// The OR of the four masks is 0x80090, so for example a type of 0x1 becomes 0x80091.
			type |= (password | visible | number | passUnable);
		}
		super.setInputType(type);
	}

	public void setText(String text) {
		super.setText(text);
	}
}
