package com.braverex.name;

/**
 * SharedPreferences name and keys of the text size settings that TextUtil reads and saves.
 */
public class Constant {
    public static final String SETTINGS_TEXT_KEY = "settings_text";
    public static final String DEF_TEXT_SIZE_LIST_KEY = "def_text_size_list";
    public static final String DEF_TEXT_SIZE_LIST_NODES_KEY = "def_text_size_list_nodes";
    public static final String DEF_TEXT_SIZE_WEB_KEY = "def_text_size_web";
    public static final String CURRENT_TEXT_SIZE_LIST_KEY = "current_text_size_list";
    public static final String CURRENT_TEXT_SIZE_LIST_NODES_KEY = "current_text_size_list_nodes";
}
