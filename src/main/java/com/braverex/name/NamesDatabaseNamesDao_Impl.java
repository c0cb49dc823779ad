/*
 * Serves the names table as LiveData lists of Names, one query per method, all run against the
 * RoomDatabase given to the constructor. Each method builds its SQL, acquires a pooled
 * RoomSQLiteQuery, binds any criteria once, and returns the LiveData of a ComputableLiveData whose
 * compute runs that statement and maps each row into a Names. The first compute registers an
 * observer on the names table, so later writes there invalidate the data and a fresh compute
 * re-runs the same bound statement. The statement stays acquired for the wrapper's whole life and
 * returns to the pool only in finalize.
 */
package com.braverex.name;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.InvalidationTracker.Observer;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * No method here touches the database when called; each only returns a LiveData, and its query
 * first runs on a background executor once that LiveData becomes active, then again after each
 * invalidation while active.
 */
public class NamesDatabaseNamesDao_Impl implements NamesDatabase.NamesDao {
    /**
     * Shared by every query below, both to run the statement and to reach the invalidation tracker
     * that reports writes to the names table; set once in the constructor and never replaced.
     */
    private final RoomDatabase __db;

    public NamesDatabaseNamesDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * GROUP BY name returns one row per distinct name; when several rows share a name, SQLite
     * takes the other columns from one row of that group, so title, tags and files come from a
     * single row but which row is not fixed. With no WHERE clause every name in the table is
     * listed, ordered by name.
     */
    @Override
    public LiveData<List<Names>> allNames() {
        final String _sql = "SELECT DISTINCT * FROM names GROUP BY name ORDER BY name";
        // Zero arguments because the SQL has no placeholders; this one statement object is
        // captured by the wrapper and re-run by every compute.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new ComputableLiveData<List<Names>>() {
            // Kept as a field because the tracker holds observers only weakly; this strong
            // reference ties the observer's life to this ComputableLiveData, so it is not
            // collected while the LiveData is still in use.
            private Observer _observer;

            // Runs off the main thread on each computation and recomputation, building a new list
            // each time, which the LiveData then posts to its observers.
            @Override
            protected List<Names> compute() {
                // The null check makes registration happen once per wrapper; without it every
                // recompute would add one more observer and each write would trigger several
                // invalidations.
                if (_observer == null) {
                    _observer = new Observer("names") {
                        // Called after a write to the names table; the tables set is ignored
                        // because this observer watches only names, and invalidate() just marks
                        // the data stale and schedules a recompute instead of querying here.
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Runs the bound statement synchronously on the compute thread; a failing query
                // throws out of compute and no list is produced.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Column indices are looked up by name once, before the loop;
                    // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks
                    // any of these five columns, and the finally block still closes the cursor.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfFiles = _cursor.getColumnIndexOrThrow("files");
                    // getCount sizes the list to the row count up front; an empty result yields an
                    // empty list, never null.
                    final List<Names> _result = new ArrayList<Names>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row
                    // exactly once and returns false past the last.
                    while (_cursor.moveToNext()) {
                        final Names _item;
                        _item = new Names();
                        // For a NULL _id the cursor returns 0, while NULL text columns come back
                        // as null strings, so any of the four String fields of Names can be null.
                        _item._id = _cursor.getInt(_cursorIndexOfId);
                        _item.title = _cursor.getString(_cursorIndexOfTitle);
                        _item.tags = _cursor.getString(_cursorIndexOfTags);
                        _item.name = _cursor.getString(_cursorIndexOfName);
                        _item.files = _cursor.getString(_cursorIndexOfFiles);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor whether mapping finishes or throws.
                    _cursor.close();
                }
            }

            // The acquired statement is handed back to the pool only when this wrapper is garbage
            // collected, since compute may run it again at any time until then.
            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Unlike the other queries this one has no GROUP BY, so a name stored in several rows can
     * appear several times; DISTINCT drops only rows equal in every column, _id included. The
     * criteria is the whole LIKE pattern against tags, so callers must add wildcards: "%sport%"
     * matches tags "music,sport", while plain "sport" matches only a tags value of exactly sport,
     * ignoring ASCII case.
     */
    @Override
    public LiveData<List<Names>> findByNameContaintsAll(String criteria) {
        final String _sql = "SELECT DISTINCT * FROM names WHERE tags LIKE ? ORDER BY name";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Placeholders are numbered from 1; a null criteria is bound as NULL, tags LIKE NULL
        // evaluates to NULL, and the query returns no rows.
        int _argIndex = 1;
        if (criteria == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, criteria);
        }
        return new ComputableLiveData<List<Names>>() {
            private Observer _observer;

            @Override
            protected List<Names> compute() {
                // Same one-time observer registration as in allNames; each returned LiveData's
                // wrapper holds its own observer.
                if (_observer == null) {
                    _observer = new Observer("names") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    // The row mapping is repeated in every method, so a column added to or renamed
                    // in Names must be changed in each copy.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfFiles = _cursor.getColumnIndexOrThrow("files");
                    final List<Names> _result = new ArrayList<Names>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Names _item;
                        _item = new Names();
                        _item._id = _cursor.getInt(_cursorIndexOfId);
                        _item.title = _cursor.getString(_cursorIndexOfTitle);
                        _item.tags = _cursor.getString(_cursorIndexOfTags);
                        _item.name = _cursor.getString(_cursorIndexOfName);
                        _item.files = _cursor.getString(_cursorIndexOfFiles);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Narrows the tags match to rows whose files path contains "/men/". That pattern cannot match
     * women's paths: in "a/women/b.html" the letters men follow o, not a slash, so only the
     * '%/women/%' queries pick those rows up. GROUP BY name again gives one row per name.
     */
    @Override
    public LiveData<List<Names>> findByNameContaintsMan(String criteria) {
        final String _sql = "SELECT DISTINCT * FROM names WHERE tags LIKE ? AND files LIKE '%/men/%' GROUP BY name ORDER BY name" ;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (criteria == null) {
            _statement.bindNull(_argIndex);
        } else {
            // Binding happens once, here, so every recompute reuses this criteria; a different
            // criteria needs a new call and yields a new LiveData.
            _statement.bindString(_argIndex, criteria);
        }
        return new ComputableLiveData<List<Names>>() {
            private Observer _observer;

            @Override
            protected List<Names> compute() {
                if (_observer == null) {
                    _observer = new Observer("names") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfFiles = _cursor.getColumnIndexOrThrow("files");
                    final List<Names> _result = new ArrayList<Names>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Names _item;
                        _item = new Names();
                        _item._id = _cursor.getInt(_cursorIndexOfId);
                        _item.title = _cursor.getString(_cursorIndexOfTitle);
                        _item.tags = _cursor.getString(_cursorIndexOfTags);
                        _item.name = _cursor.getString(_cursorIndexOfName);
                        _item.files = _cursor.getString(_cursorIndexOfFiles);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Same as findByNameContaintsMan but filters files on "/women/", so rows under men paths are
     * left out; a null criteria again gives an empty list.
     */
    @Override
    public LiveData<List<Names>> findByNameContaintsWoman(String criteria) {
        final String _sql = "SELECT DISTINCT * FROM names WHERE tags LIKE ? AND files LIKE '%/women/%' GROUP BY name ORDER BY name" ;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (criteria == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, criteria);
        }
        return new ComputableLiveData<List<Names>>() {
            private Observer _observer;

            @Override
            protected List<Names> compute() {
                if (_observer == null) {
                    _observer = new Observer("names") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    // Weak registration means the tracker does not keep this wrapper alive; once
                    // nothing references the LiveData, observer and wrapper can be collected
                    // together.
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfFiles = _cursor.getColumnIndexOrThrow("files");
                    final List<Names> _result = new ArrayList<Names>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Names _item;
                        _item = new Names();
                        _item._id = _cursor.getInt(_cursorIndexOfId);
                        _item.title = _cursor.getString(_cursorIndexOfTitle);
                        _item.tags = _cursor.getString(_cursorIndexOfTags);
                        _item.name = _cursor.getString(_cursorIndexOfName);
                        _item.files = _cursor.getString(_cursorIndexOfFiles);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Lists every name that has at least one row whose files path contains "/men/", one row per
     * name, with no criteria to bind.
     */
    @Override
    public LiveData<List<Names>> manNames() {
        final String _sql = "SELECT DISTINCT * FROM names WHERE files LIKE '%/men/%' GROUP BY name ORDER BY name" ;
        // No placeholders, so no binding step follows and the statement is ready to run as
        // acquired.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new ComputableLiveData<List<Names>>() {
            private Observer _observer;

            @Override
            protected List<Names> compute() {
                if (_observer == null) {
                    _observer = new Observer("names") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfFiles = _cursor.getColumnIndexOrThrow("files");
                    final List<Names> _result = new ArrayList<Names>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Names _item;
                        _item = new Names();
                        _item._id = _cursor.getInt(_cursorIndexOfId);
                        _item.title = _cursor.getString(_cursorIndexOfTitle);
                        _item.tags = _cursor.getString(_cursorIndexOfTags);
                        _item.name = _cursor.getString(_cursorIndexOfName);
                        _item.files = _cursor.getString(_cursorIndexOfFiles);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Counterpart of manNames for files paths containing "/women/"; takes no criteria and returns
     * one row per name.
     */
    @Override
    public LiveData<List<Names>> womanNames() {
        final String _sql = "SELECT DISTINCT * FROM names WHERE files LIKE '%/women/%' GROUP BY name ORDER BY name" ;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new ComputableLiveData<List<Names>>() {
            private Observer _observer;

            @Override
            protected List<Names> compute() {
                if (_observer == null) {
                    _observer = new Observer("names") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfFiles = _cursor.getColumnIndexOrThrow("files");
                    // A list is built even when the cursor is empty, so observers receive an empty
                    // list rather than no update.
                    final List<Names> _result = new ArrayList<Names>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Names _item;
                        _item = new Names();
                        _item._id = _cursor.getInt(_cursorIndexOfId);
                        _item.title = _cursor.getString(_cursorIndexOfTitle);
                        _item.tags = _cursor.getString(_cursorIndexOfTags);
                        _item.name = _cursor.getString(_cursorIndexOfName);
                        _item.files = _cursor.getString(_cursorIndexOfFiles);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Combines the men files filter with a LIKE on name, collapsed to one row per name; SQLite
     * LIKE ignores case only for ASCII letters, so for Cyrillic patterns the case of the first
     * letter matters.
     */
    @Override
    public LiveData<List<Names>> alfabetManNames(String criteria) {
        // Criteria is a caller-supplied LIKE pattern on name, such as "А%" for the names under one
        // letter. A null criteria makes the whole condition NULL, so no rows come back.
        final String _sql = "SELECT DISTINCT * FROM names WHERE files LIKE '%/men/%' AND name LIKE ? GROUP BY name ORDER BY name";
        // One placeholder, for the name LIKE condition; it is bound below before the wrapper is
        // created.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (criteria == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, criteria);
        }
        return new ComputableLiveData<List<Names>>() {
            private Observer _observer;

            @Override
            protected List<Names> compute() {
                if (_observer == null) {
                    _observer = new Observer("names") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    // As in the other methods, the observer watches the whole names table, so any
                    // write there recomputes this letter's list even if no matching name changed.
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfFiles = _cursor.getColumnIndexOrThrow("files");
                    final List<Names> _result = new ArrayList<Names>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Names _item;
                        _item = new Names();
                        _item._id = _cursor.getInt(_cursorIndexOfId);
                        _item.title = _cursor.getString(_cursorIndexOfTitle);
                        _item.tags = _cursor.getString(_cursorIndexOfTags);
                        _item.name = _cursor.getString(_cursorIndexOfName);
                        _item.files = _cursor.getString(_cursorIndexOfFiles);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Mirrors alfabetManNames with the '%/women/%' files filter; the same ASCII-only case folding
     * of LIKE applies to the name pattern.
     */
    @Override
    public LiveData<List<Names>> alfabetWomanNames(String criteria) {
        // This is the women counterpart of alfabetManNames. The bound value is again a LIKE
        // pattern on name, and null returns no rows.
        final String _sql = "SELECT DISTINCT * FROM names WHERE files LIKE '%/women/%' AND name LIKE ? GROUP BY name ORDER BY name";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (criteria == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, criteria);
        }
        return new ComputableLiveData<List<Names>>() {
            private Observer _observer;

            @Override
            protected List<Names> compute() {
                if (_observer == null) {
                    _observer = new Observer("names") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("_id");
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfTags = _cursor.getColumnIndexOrThrow("tags");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfFiles = _cursor.getColumnIndexOrThrow("files");
                    final List<Names> _result = new ArrayList<Names>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Names _item;
                        _item = new Names();
                        _item._id = _cursor.getInt(_cursorIndexOfId);
                        _item.title = _cursor.getString(_cursorIndexOfTitle);
                        _item.tags = _cursor.getString(_cursorIndexOfTags);
                        _item.name = _cursor.getString(_cursorIndexOfName);
                        _item.files = _cursor.getString(_cursorIndexOfFiles);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the statement, with its bound criteria, to the pool once the wrapper is
                // collected.
                _statement.release();
            }
        }.getLiveData();
    }
}
