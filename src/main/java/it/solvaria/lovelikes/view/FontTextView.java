package it.solvaria.lovelikes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView used by the app's layouts; no font is named, so it keeps the default typeface.
 */
public class FontTextView extends TextView {

	/**
	 * Only the two-argument constructor, which layout inflation calls.
	 */
	public FontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
