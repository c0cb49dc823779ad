/*
 * Shows the names found by the main screen's search as a list, and opens the chosen name's entry
 * in ViewActivity. The names come in the "sample" extra. On a tap, the row's label text is looked
 * up in the same database's search table. The first matching row's files, name and title values
 * are passed on as the UrlName, Name and TitleName extras. The helper opens the database in
 * onCreate and closes it in onDestroy.
 */
package com.braverex.name;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class SearchResultActivity extends Activity {

	private static final String TABLE_NAME = "search";
	private static final String SEARCH_ID = "_id";
	private static final String SEARCH_TITLE = "title";
	private static final String SEARCH_FILES = "files";
    private static final String SEARCH_NAME = "name";
	private ExternalDbOpenHelper dbOpenHelper;
	private static final String DB_NAME = "data.db";
	/**
	 * Must match MysteryOfTheNameActivity's value, since both open the same file through
	 * ExternalDbOpenHelper.
	 */
	private static final int DB_VERSION = 10;
	
    private SQLiteDatabase database;
    private ArrayList<String> foundNames;
   
    private ListView lvSearch;

    @Override
	protected void onDestroy() { 
	      super.onDestroy(); 
	      if (dbOpenHelper != null) {
              dbOpenHelper.close();
          }
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.searchresult);
        
        AdView adView = (AdView) this.findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.build();

		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener() {
			
			@Override
			public void onAdLoaded() {
				adView.setVisibility(View.VISIBLE);
				
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
				// GONE frees the space the banner would take.
				adView.setVisibility(View.GONE);
			}

		});
        
        lvSearch = (ListView) findViewById(R.id.lister);
    	
    	/** Get the data (an String Array List) from MysteryOfTheNameActivity using bundle */
    	foundNames = getIntent().getExtras().getStringArrayList("sample");
    	
    	dbOpenHelper = new ExternalDbOpenHelper(this, DB_NAME, DB_VERSION);               	
		// Only openDataBase runs here; createDataBase is called by MysteryOfTheNameActivity, which
		// starts this screen.
		database = dbOpenHelper.openDataBase();         
    	
    	setUpList();
    }
	
    private void setUpList() {
		
    	
    	// foundNames comes from the "sample" extra, so this screen must be started with that list.
    	// Rows show the names in the order they were found.
    	lvSearch.setAdapter(new ArrayAdapter<String>(this, R.layout.item2, R.id.label, foundNames));
    
       lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	        @Override
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	            // The name comes from the row's label rather than from foundNames by position;
	            // both hold the same text because the adapter fills the label from that list.
	            TextView label = (TextView) view.findViewById(R.id.label); 

				String topicName = label.getText().toString();
			
				// topicName is a LIKE pattern without wildcards, so it matches the name ignoring
				// ASCII letter case; ordering by files decides which row comes first when several
				// match.
				Cursor ListCursor = database.query(TABLE_NAME, new String[] {SEARCH_ID, SEARCH_FILES, SEARCH_NAME, SEARCH_TITLE  },  SEARCH_NAME+" LIKE ?",  new String[] {topicName}, null, null, SEARCH_FILES);
				
					ListCursor.moveToFirst();
					// Only the first row is used; when nothing matches, no activity starts and the
					// cursor is still closed.
					if(!ListCursor.isAfterLast()) {               
	                   
	                       	
	                       // Indexes follow the projection: 1 is files, 2 is name, 3 is title.
	                       String url = ListCursor.getString(1);
	                       String name = ListCursor.getString(2);
	                       String title = ListCursor.getString(3);
	                    	     
	                       Intent k = new Intent();               
					
	                       k.setClass(SearchResultActivity.this,ViewActivity.class);               
	            
	                       Bundle b= new Bundle();               
					
	                       b.putString("UrlName", url);
	                       b.putString("Name", name);
	                       b.putString("TitleName", title);
		                   k.putExtras(b);                                         
		                       
	                       startActivity(k);  
	                       
	               }
				            
				            	   ListCursor.close();
	       }  

        });
    } 
    	
    	
    
}
