/*
 * Builds a Names in code from id, name and a male flag; isWomen negates the flag and files is
 * fixed.
 */
package com.braverex.name;

public class NamesEn extends Names {
    public boolean mMale;

    public  NamesEn(int id, String name, boolean male)
    {
        _id=id;
        this.name=name;
        files = "file:///android_asset/aaron.html";
        mMale=male;
    }

    @Override
    public boolean isWomen()
    {
        return !mMale;
    }
}
