package com.braverex.name;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets only letters into the search field; any other character is dropped.
 */
public class MyInputFiter implements InputFilter {

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		StringBuilder letters = new StringBuilder();
		for (int i = start; i < end; i++) {
			char c = source.charAt(i);
			if (Character.isLetter(c)) {
				letters.append(c);
			}
		}
		// null keeps the input as it is
		return letters.length() == end - start ? null : letters;
	}
}
