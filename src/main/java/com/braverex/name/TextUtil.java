/*
 * Applies user-chosen font sizes to TextViews and WebViews from a private SharedPreferences file.
 * Every stored size is an offset added to a fixed minimum of 10, so a stored 6 gives 16. The
 * isDifference methods compare a "current" key with a "def" key and copy the latter over, giving
 * one-shot change detection for callers that must refresh. The getDefSeekBarValue methods return
 * the raw offsets, and saveSettings writes them back.
 */
package com.braverex.name;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.webkit.WebView;
import android.widget.TextView;

public class TextUtil {

    private SharedPreferences mSettings;
    private int minFontSize = 10;
    private int defaultFontSizeListCat = 6;
    private int defaultFontSizeList = 8;
    private int defaultFontSizeWeb = 6;

    public TextUtil(Context context) {
        mSettings = context.getSharedPreferences(Constant.SETTINGS_TEXT_KEY, Context.MODE_PRIVATE);
    }

    public void setTextSize(TextView tv, int textFontSize) {
        // An explicit offset follows the same rule: 4 gives 14 sp.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, (minFontSize + textFontSize));
    }

    public void setTextSize(TextView tv) {
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, minFontSize + mSettings.getInt(Constant.DEF_TEXT_SIZE_LIST_KEY, defaultFontSizeListCat));
    }

    public void setTextSizeNodes(TextView tv) {
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, minFontSize + mSettings.getInt(Constant.DEF_TEXT_SIZE_LIST_NODES_KEY, defaultFontSizeList));
    }
    public void setSubTextSize(TextView tv) {
        // Secondary text is 3 sp below the node text: with the default 8 this gives 10 + 8 - 3 =
        // 15 sp.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, minFontSize + mSettings.getInt(Constant.DEF_TEXT_SIZE_LIST_NODES_KEY, defaultFontSizeList) - 3);
    }

    public void setSubTextSizeCount(TextView tv) {
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, minFontSize + mSettings.getInt(Constant.DEF_TEXT_SIZE_LIST_KEY, defaultFontSizeListCat) - 3);
    }

    public void setTextSize(WebView tv, int textFontSize) {
        tv.getSettings().setDefaultFontSize(minFontSize + textFontSize);
    }

    public void setTextSize(WebView tv) {
        tv.getSettings().setDefaultFontSize(minFontSize + mSettings.getInt(Constant.DEF_TEXT_SIZE_WEB_KEY, defaultFontSizeWeb));
    }

    public boolean isDifferenceOfCurrentAndDef() {
        boolean isDiff = false;
        // If DEF differs from CURRENT, CURRENT is synced to it and true is returned, so an
        // immediate second call returns false. Both keys fall back to 6, so when neither is stored
        // they match.
        if (mSettings.getInt(Constant.CURRENT_TEXT_SIZE_LIST_KEY, defaultFontSizeListCat) != mSettings.getInt(Constant.DEF_TEXT_SIZE_LIST_KEY, defaultFontSizeListCat)) {
            SharedPreferences.Editor editor = mSettings.edit();
            editor.putInt(Constant.CURRENT_TEXT_SIZE_LIST_KEY, mSettings.getInt(Constant.DEF_TEXT_SIZE_LIST_KEY, defaultFontSizeListCat));
            // commit writes synchronously, so the next call already sees the updated CURRENT.
            editor.commit();
            isDiff = true;
        }
        return isDiff;
    }

    public boolean isDifferenceOfCurrentAndDefNodes() {
        boolean isDiff = false;
        if (mSettings.getInt(Constant.CURRENT_TEXT_SIZE_LIST_NODES_KEY, defaultFontSizeList) != mSettings.getInt(Constant.DEF_TEXT_SIZE_LIST_NODES_KEY, defaultFontSizeList)) {
            SharedPreferences.Editor editor = mSettings.edit();
            editor.putInt(Constant.CURRENT_TEXT_SIZE_LIST_NODES_KEY, mSettings.getInt(Constant.DEF_TEXT_SIZE_LIST_NODES_KEY, defaultFontSizeList));
            editor.commit();
            isDiff = true;
        }
        return isDiff;
    }

    public int getDefSeekBarValue(TextView tv) {
        return mSettings.getInt(Constant.DEF_TEXT_SIZE_LIST_KEY, defaultFontSizeListCat);
    }

    public int getDefSeekBarValueNodes() {
        return mSettings.getInt(Constant.DEF_TEXT_SIZE_LIST_NODES_KEY, defaultFontSizeList);
    }

    public int getDefSeekBarValueWeb() {
        return mSettings.getInt(Constant.DEF_TEXT_SIZE_WEB_KEY, defaultFontSizeWeb);
    }

    public int getDefSeekBarValue(WebView tv) {
        return mSettings.getInt(Constant.DEF_TEXT_SIZE_WEB_KEY, defaultFontSizeWeb);
    }

    /**
     * Keys and values are paired by index, so values must be at least as long as keys or the loop
     * throws. All puts go out in one commit.
     */
    public void saveSettings(String[] keys, int[] values) {
        SharedPreferences.Editor editor = mSettings.edit();
        for (int i = 0; i < keys.length; i++) {
            editor.putInt(keys[i], values[i]);
        }
        editor.commit();
    }

}
