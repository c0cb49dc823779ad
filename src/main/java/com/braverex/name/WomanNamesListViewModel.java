/*
 * Holds a LiveData list of Names from the NamesDatabase DAO for the woman-names screen. Both query
 * methods replace the held LiveData, so observers must call getNamesList again afterwards to see
 * the new query.
 */
package com.braverex.name;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;

import java.util.List;

public class WomanNamesListViewModel extends AndroidViewModel {
    private NamesDatabase appDatabase;
    private LiveData<List<Names>> namesList;

    public WomanNamesListViewModel(Application application) {
        super(application);
        appDatabase = NamesDatabase.get(this.getApplication());
        namesList = appDatabase.namesDao().womanNames();
    }

    public LiveData<List<Names>> getNamesList() {
        return namesList;
    }

    public void womanNames() {
        namesList = appDatabase.namesDao().womanNames();
    }

    public void findWomanNamesContaints(String origName) {
        // The trailing % is appended to the text, so "An" is passed as "An%".
        namesList = appDatabase.namesDao().findByNameContaintsWoman(origName + "%");
    }
}
