/*
 * Builds an AppCompatTextView that takes its font from a styled attribute and sets its text
 * selection and action menus from the vTouch shared preferences. The constructor picks one of
 * three shared TextActionCallback instances, creating and caching the selectable and unselectable
 * ones on first use. When the text is selectable but the isTextSelectable flag is false, a
 * long-click listener is set. setTextIsSelectable repeats that check on each change and removes
 * the listener when selection is turned off.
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

import androidx.appcompat.widget.AppCompatTextView;

import textactions.TextActionCallback;
import textactions.TextLongClickListener;

public class VTextView extends AppCompatTextView {
	public boolean textActionAllowed = true;

	public VTextView(Context context, AttributeSet atr) {
		super(context, atr);
		TypedArray a = context
				.obtainStyledAttributes(atr, Styleables.vTextView);
		String fontNameAttr = a.getString(1);
		a.recycle();
		if (fontNameAttr == null) {
			TypefaceProvider.getTypeface(FontStyle.REGULAR);
		}
        Typeface typeFace = TypefaceProvider.getTypeface(FontStyle.fromName(fontNameAttr));
		// Failures in the preference and callback setup are caught and ignored, so the typeface is
		// applied even then.
		try {
            SharedPreferences pref = context.getSharedPreferences("vTouch", Context.MODE_PRIVATE);
			textActionAllowed = pref.getBoolean("isTextActionAllowed", true);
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
					// The callback is built once and stored statically, so all instances share it.
					if (callback == null) {
						callback = new TextActionCallback(2);
						TextActionCallback.selectable = callback;
					}
					setCustomSelectionActionModeCallback(callback);
				}
			}
			// Only views that are already selectable at construction get the long-click listener
			// here.
			if (isTextSelectable()) {
                boolean textSelectable = pref.getBoolean("isTextSelectable", true);
				AppServices appServices = new AppServices(29);
				if (!textSelectable) {
					setOnLongClickListener(new TextLongClickListener(this, appServices, context, 1));
				}
			}
		} catch (Exception ignored) {}
		setTypeface(typeFace);
	}

	/**
	 * Creates a String object for the the text in this view.
	 *
	 * @return Returns plain String object representing value of current
	 *         TextView text.
	 *
	 * @see #set(String)
	 */
	public String get() {
		return getText().toString();
	}
	
	/**
	 * Sets the value of TextView to string provided.
	 * 
	 * @param string
	 *            String to be set as text for the TextView.
	 * 
	 * @see #get()
	 */
	public void set(String string) {
		setText(string);
	}

	@Override
	public void setTextIsSelectable(boolean textIsSelectable) {
		super.setTextIsSelectable(textIsSelectable);
		if(textIsSelectable){
			// Each call reads the flag fresh from preferences, so a changed setting applies on the
			// next toggle.
			SharedPreferences pref = this.getContext().getSharedPreferences("vTouch", Context.MODE_PRIVATE);
            Context context = this.getContext();
            boolean textSelectable = pref.getBoolean("isTextSelectable", true);
            AppServices appServices = new AppServices(29);
			if (!textSelectable) {
				setOnLongClickListener(new TextLongClickListener(this, appServices, context, 1));
			}
		}else{
			// Clearing the listener stops a view that is no longer selectable from keeping the
			// long-click handling set earlier.
			setOnLongClickListener(null);
		}
	}

	public void setVTextViewTypeFace(String type){
        // A null name here selects the REGULAR typeface directly.
        Typeface typeFace = (type == null ? TypefaceProvider.getTypeface(FontStyle.REGULAR) : TypefaceProvider.getTypeface(FontStyle.fromName(type)));
		setTypeface(typeFace);

	}
}
