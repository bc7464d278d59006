package com.melrevex.nobuna;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The Nobuna button is a particular case of Android Button. This button can be displayed and behave
 * in 2 different ways, depending if it's a slot button type, e.g. the numbers, or if it's a normal
 * one.
 *
 */
public class NobunaButton extends Button {

	// Contains all the extras data attached to the button
	private Bundle extras;
	
	/**
	 * Keeps the caller's bundle itself, so later changes made through either reference are shared.
	 */
	public NobunaButton(Context context, Bundle extras) {
		super(context);
		this.extras = extras;
	}
	
	public NobunaButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		extras = new Bundle();
	}

	public NobunaButton(Context context, AttributeSet attrs) {
		super(context, attrs);
        extras = new Bundle();
	}

	public NobunaButton(Context context) {
		super(context);
		extras = new Bundle();
	}

	/**
	 * Getter method for the Extras bundle
	 */
	public Bundle getExtras() {
		return extras;
	}

	/**
	 * Setter method for the Extras bundle
	 */
	public void setExtras(Bundle extras) {
		this.extras = extras;
	}

	/**
	 * Method invoked to set the type of the graphic button, it triggers also
	 * the set graphic properties method
	 * 
	 * @param type: the parameters that define the type of the button: slot
	 * or button
	 */
	public void setButtonType(String type) {
        // Any type other than "button" gets the slot drawable. The type is stored so that
        // setSelected can read it later.
        setGraphicProperties(type);
		extras.putString("type", type);
	}

	/**
	 * The method changes how the button is displayed, in case of selection it
     * changes the background.
	 */
	@Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		int drawable;

		// Until setButtonType runs, "type" is null, because the other constructors start with an
		// empty bundle, and the background stays as it is.
		if ("slot".equals(extras.getString("type"))) {
			if (selected) {
				drawable = R.drawable.nobunaslot_selected;
			} else {
				drawable = R.drawable.nobunaslot;
			}

            // setBackground exists only from API 16. Older devices use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                setBackground(getResources().getDrawable(drawable));
            }
            else {
                setBackgroundDrawable(getResources().getDrawable(drawable));
            }
		}
	}
	
	/**
	 * Sets the transformations to the graphic properties of the view based on the
	 * type of the button
	 */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void setGraphicProperties(String type) {
		int drawable;

		if (type.equals("button")) {
			drawable = R.drawable.nobunabutton;
		} else {
			drawable = R.drawable.nobunaslot;
		}

        setTextColor(getResources().getColor(R.color.green_overlay));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(getResources().getDrawable(drawable));
        }
        else {
            setBackgroundDrawable(getResources().getDrawable(drawable));
        }
	}
}
