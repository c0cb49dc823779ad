/*
 * Runs the main screen: three tabs holding a name search box and two web views that show bundled
 * HTML name lists, all backed by a prepackaged SQLite database opened through
 * ExternalDbOpenHelper. A tapped link in either web view, or a search that finds matches, queries
 * the search table. The results go to ViewActivity or SearchResultActivity as intent extras. The
 * SHOW_ADS flag in the ads_settings preferences gates the full-screen interstitial, and onDestroy
 * sets it back to true. Each banner hides itself when its load fails.
 */
package com.braverex.name;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class MysteryOfTheNameActivity extends Activity {
	
	/**
	 * Passed to showDialog for the about box; onCreateDialog builds a dialog only for this id and
	 * returns null for any other.
	 */
	static final int ABOUT_DIALOG = 1;
	private static final String TAG = "MysteryOfTheNameActivity";
	private SQLiteDatabase database;
	private ExternalDbOpenHelper dbOpenHelper;
	private EditText searchtext;
	/**
	 * Replaced with a new list by SearchName on every search; the search button passes it to
	 * SearchResultActivity under the "sample" key.
	 */
	private ArrayList<String> foundNames;
	private static final String DB_NAME = "data.db";
	/**
	 * Passed to ExternalDbOpenHelper with DB_NAME; SearchResultActivity opens the same file with
	 * the same name and version value.
	 */
	public static final int DB_VERSION = 10;
	/**
	 * Also reused as the tag of the search tab.
	 */
	private static final String TABLE_NAME = "search";
	private static final String SEARCH_ID = "_id";
	private static final String SEARCH_TITLE = "title";
	/**
	 * Compared with the URL of a tapped web-view link to find that link's row.
	 */
	private static final String SEARCH_FILES = "files";
	private static final String SEARCH_NAME = "name";
	/**
	 * Matched by prefix against the trimmed, lowercased search text in SearchName.
	 */
	private static final String SEARCH_TAGS = "tags";
	/**
	 * Holds the SHOW_ADS flag; every read defaults to true when the flag has never been written.
	 */
	private SharedPreferences AdsSettings;
	private static final String ADS_SETTINGS = "ads_settings";
	private static final String SHOW_ADS = "show_ads";
	private InterstitialAd interstitial;
	 
	/** Called when the activity is about to be destroyed. */

	@Override
	protected void onDestroy() 
	{
	// Restores the flag that onAdClosed clears, so the next launch may show an interstitial again;
	// the write happens only when the stored value is false.
	AdsSettings = getSharedPreferences(ADS_SETTINGS, MODE_PRIVATE);
	      Boolean showads = AdsSettings.getBoolean(SHOW_ADS, true);
	      if (showads==false) {
		     SharedPreferences.Editor editor = AdsSettings.edit();
	         editor.putBoolean(SHOW_ADS, true);
	         editor.commit();
	      }
	      // The helper stays null until onCreate reaches the database setup, hence the check
	      // before closing.
	      if (dbOpenHelper != null) {
              dbOpenHelper.close();
          }
	      super.onDestroy();
	}



 @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    
    getMenuInflater().inflate(R.menu.options, menu);
    
    menu.findItem(R.id.button_about);
    menu.findItem(R.id.button_market);
    menu.findItem(R.id.button_mail);
    
    
    return true;
  }

  

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
	  boolean result = true;
    switch (item.getItemId()) {
  
    case R.id.button_about:
  	  showDialog(ABOUT_DIALOG);
  	  break;
  	  
    case R.id.button_market:
    {
    	
    // Opens this package's store listing through a market: URI handled by whatever app claims it.
    Uri adress = Uri.parse("market://details?id=com.braverex.name");
    Intent surf = new Intent(Intent.ACTION_VIEW,adress);
    startActivity(surf);
        }
    	break;
    case R.id.button_mail:
    	startActivity (new Intent(getApplicationContext(), EmailActivity.class));
   	  break;
    default:
      // Items not handled here get the framework's default handling and its result.
      result = super.onOptionsItemSelected(item);
    }
    return result;
  }
  
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);

  }
  
  
  /**
   * Called by the framework the first time showDialog runs with a given id; the returned dialog is
   * kept and reused on later calls with that id.
   */
  protected Dialog onCreateDialog(int id) {

      AlertDialog dialog=null;
      switch (id) {
      case ABOUT_DIALOG:
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setCancelable(true)
             .setTitle("Тайна Имени v1.4.2")
             .setMessage("Это приложение поможет Вам узнать о происхождении Вашего имени или имени окружающих Вас людей, его первоначальном значении, присущих ему качествах, а также некоторых других аспектах." +
            		 "Не исключено, что, приоткрыв тайну своего имени, Вы больше почувствуете себя собой, хотя может случиться и другое: Вы откроете, что Ваше имя Вам совершенно не подходит." +
            		 "В данный момент приложение насчитывает более 1500 имен разного происхождения.")
            
          
             
             .setNeutralButton("ОК", new DialogInterface.OnClickListener() {
                 public void onClick(DialogInterface dialog, int id) {
                      // Cancelling only dismisses the box; no other action is tied to the button.
                      dialog.cancel();
                 }
             });
      dialog = builder.create();
      break;
   
      default:
      dialog = null;
      }
      return dialog;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		
		AdsSettings = getSharedPreferences(ADS_SETTINGS, MODE_PRIVATE);
		interstitial = new InterstitialAd(getApplicationContext());
        interstitial.setAdUnitId(getString(R.string.admob_publisher_idfull));
		AdRequest adRequestFull = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .build();
        // The interstitial is requested only while the flag allows showing it, so after one has
        // been closed in this run no new request is made here.
        Boolean showads = AdsSettings.getBoolean(SHOW_ADS, true);
        if (showads) {
		if (!interstitial.isLoaded()) {
			interstitial.loadAd(adRequestFull);		
		}
        }
		
		interstitial.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
				// Retries with the same request after every failure, with no count limit or delay.
				interstitial.loadAd(adRequestFull);
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();

				// После показа полноэкранной рекламы больше не показываем её до закрытия приложения
				SharedPreferences.Editor editor = AdsSettings.edit();
			    editor.putBoolean(SHOW_ADS, false);
			    editor.commit();
			}
		
		});
		
		

// Read once and used to choose the raw HTML variant for both lists.
int sdkVersion = Build.VERSION.SDK_INT;

	        
		// Основной мехнизм закладок  

		TabHost tabHost = (TabHost) findViewById(R.id.tabhost);    
		// Required because the TabHost is found by id rather than supplied by a TabActivity; tabs
		// cannot be added before setup.
		tabHost.setup();
		Resources res = getResources(); // Ресурс для закладок

		// Закладка поиска
		TabHost.TabSpec searchTabSpec = tabHost.newTabSpec(TABLE_NAME);   

		searchTabSpec.setIndicator("Поиск",
				res.getDrawable(R.drawable.tab_search)); 

		searchTabSpec.setContent(R.id.rssListLayout); 

		// Закладка мужских имён
		TabHost.TabSpec menTabSpec = tabHost.newTabSpec("Feed"); 

		menTabSpec.setIndicator("Мужские", 
				res.getDrawable(R.drawable.tab_men)); 
		menTabSpec.setContent(R.id.rssOutputLayout); 

		// Закладка женских имён
		TabHost.TabSpec womenTabSpec = tabHost.newTabSpec("Settings"); 

		womenTabSpec.setIndicator("Женские",
				res.getDrawable(R.drawable.tab_women));

		womenTabSpec.setContent(R.id.settingsLayout); 

		// Добавляем закладки 
		tabHost.addTab(searchTabSpec);               
		tabHost.addTab(menTabSpec);               
		tabHost.addTab(womenTabSpec);     

		// pre-init webview
		WebView myWebView = (WebView) findViewById(R.id.webview1); 
		// Scripts in the bundled list pages need JavaScript enabled.
		myWebView.getSettings().setJavaScriptEnabled(true); 
		myWebView.requestFocusFromTouch();		
		// This plain client is later replaced by the one that intercepts link taps, set after the
		// page load starts.
		myWebView.setWebViewClient(new WebViewClient());
		myWebView.setWebChromeClient(new WebChromeClient ());

		Context ctx=getBaseContext();
		String data;

		// API level 7 (ECLAIR_MR1) gets the m3 raw resource; every other level gets m4.
		if (sdkVersion==Build.VERSION_CODES.ECLAIR_MR1){
			data = readRawTextFile(ctx,getResources().getIdentifier("m3","raw", "com.braverex.name"));
		} else {
			data = readRawTextFile(ctx,getResources().getIdentifier("m4","raw", "com.braverex.name"));
		}


		// The doctype is prepended to the raw text before it is loaded.
		String html = "<!Doctype html>" + data;

		// The asset base URL lets relative references in the page resolve against files in the
		// app's assets folder.
		myWebView.loadDataWithBaseURL("file:///android_asset/", html,"text/html", "utf-8",null);
		myWebView.setWebViewClient(new WebViewClient() { 
			// Every navigation from the page lands here; returning true stops the web view from
			// loading the URL itself, and the URL instead becomes the key for the database lookup.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) { 
				
				// The interstitial shows only when the flag allows it and a load has finished;
				// otherwise the tap goes on without an ad.
				Boolean showads = AdsSettings.getBoolean(SHOW_ADS, true);
				if (showads) {
				if (interstitial.isLoaded()) {
					interstitial.show();
				}
				}
				
				Bundle b= new Bundle();
				String name;
				// The URL is the LIKE pattern with no wildcards added, so it matches a files value
				// equal to it, ignoring ASCII letter case; any % or _ in the URL acts as a
				// wildcard.
				Cursor cursor = database.query(TABLE_NAME, new String[] {SEARCH_ID, SEARCH_NAME, SEARCH_TITLE },  SEARCH_FILES+" LIKE ?", new String[] {url}, null, null, SEARCH_NAME);
				
				
				cursor.moveToFirst(); 
				if(!cursor.isAfterLast()) {
					// When several rows match, each overwrites "Name", so the last row in name
					// order wins; with no match the bundle has no "Name" key.
					do {
						name = cursor.getString(1);
						
						b.putString("Name", name);
					} while (cursor.moveToNext());
				}
				
				cursor.close();
				Intent intent = new Intent();
				intent.setClass(MysteryOfTheNameActivity.this,ViewActivity.class);

			
			
				
					// The URL is sent every time, even when no row matched.
					b.putString("UrlName", url);
				
				
				intent.putExtras(b);
				startActivity(intent);  
				
					return true; 

			           } 
				}); 
		

		  
		// pre-init webview
				WebView myWebView1 = (WebView) findViewById(R.id.webview2); 
				// Same setup and tap handling as the first list, but this view loads the w3 or w4
				// raw resource.
				myWebView1.getSettings().setJavaScriptEnabled(true); 
				myWebView1.requestFocusFromTouch();
				myWebView1.setWebViewClient(new WebViewClient());
				myWebView1.setWebChromeClient(new WebChromeClient ());
				Context ctx1=getBaseContext();
				String data1;

				// API level 7 gets w3; all other levels get w4.
				if (sdkVersion==Build.VERSION_CODES.ECLAIR_MR1){
					data1 = readRawTextFile(ctx1,getResources().getIdentifier("w3","raw", "com.braverex.name"));
				} else {
					data1 = readRawTextFile(ctx1,getResources().getIdentifier("w4","raw", "com.braverex.name"));
				}



				String html1 = "<!Doctype html>" + data1;

				myWebView1.loadDataWithBaseURL("file:///android_asset/", html1,"text/html", "utf-8",null);
				myWebView1.setWebViewClient(new WebViewClient() { 
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) { 
						
						Boolean showads = AdsSettings.getBoolean(SHOW_ADS, true);
						if (showads) {
						if (interstitial.isLoaded()) {
							interstitial.show();
						}
						}
						
						Bundle b= new Bundle();
						String name;
						Cursor cursor = database.query(TABLE_NAME, new String[] {SEARCH_ID, SEARCH_NAME, SEARCH_TITLE },  SEARCH_FILES+" LIKE ?", new String[] {url}, null, null, SEARCH_NAME);

						cursor.moveToFirst(); 
						if(!cursor.isAfterLast()) {
							do {
								name = cursor.getString(1);
						
								b.putString("Name", name);
							} while (cursor.moveToNext());
						}
				
						cursor.close();
						Intent intent = new Intent();
						intent.setClass(MysteryOfTheNameActivity.this,ViewActivity.class);

			
			
				
							b.putString("UrlName", url);
				
				
						intent.putExtras(b);
						startActivity(intent);  
				
							return true; 

					           } 
						}); 
				
				
				
				// Opens on the search tab.
				tabHost.setCurrentTab(0);
				// The database field must be set before any tap or search runs a query, and every
				// query in this class uses it.
				dbOpenHelper = new ExternalDbOpenHelper(this, DB_NAME, DB_VERSION);    	            	
				// createDataBase is called before openDataBase here; SearchResultActivity calls
				// only openDataBase.
				dbOpenHelper.createDataBase();                                          
				database = dbOpenHelper.openDataBase(); 

				Button b = (Button) findViewById(R.id.btn_search);
				searchtext = (EditText) findViewById(R.id.text1);    
				searchtext.setFilters(new InputFilter[]{new MyInputFiter()});
				b.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Trimmed and lowercased before matching, e.g. "  Anna " becomes "anna".
						String data = searchtext.getText().toString().trim().toLowerCase();

						if (data.length()!=0) {
							// SearchName replaces foundNames with a new list, which is empty when
							// nothing matched.
							SearchName(data);

							// An empty list means no tag began with the text, so a toast replaces
							// the results screen.
							if (foundNames.size()!=0) {

								
								Boolean showads = AdsSettings.getBoolean(SHOW_ADS, true);
								if (showads) {
								if (interstitial.isLoaded()) {
								interstitial.show();
								}
								}
							
								Intent i = new Intent();                                            

									i.setClass(MysteryOfTheNameActivity.this, SearchResultActivity.class);                 

								
							
								
								Bundle bndl =  new Bundle();                                         
								// SearchResultActivity reads the list back from this "sample" key.
								bndl.putStringArrayList("sample", foundNames);                              
								i.putExtras(bndl);                                                                     
								startActivity(i);  
								

							} else {
								Toast.makeText(MysteryOfTheNameActivity.this, "Имя не найдено", 1000).show();
							}

						}

						else
						{
							Toast.makeText(MysteryOfTheNameActivity.this, "Введите имя", 500).show();
						}
					}
				});

				// Each banner gets its own request and listener; it becomes visible when it loads
				// and is set GONE on failure, so a failed banner takes no space.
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
						adView.setVisibility(View.GONE);
					}

				});

				// Second banner, handled the same way as the first.
				AdView adView1 = (AdView) this.findViewById(R.id.adView1);

				AdRequest adRequest1 = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.build();
                
				adView1.loadAd(adRequest1);
				adView1.setAdListener(new AdListener() {
					
					@Override
					public void onAdLoaded() {
						adView1.setVisibility(View.VISIBLE);
						
					}
					@Override
					public void onAdFailedToLoad(int errorCode) {
						adView1.setVisibility(View.GONE);
					}

				});
				

				// Third banner, handled the same way as the first.
				AdView adView2 = (AdView) this.findViewById(R.id.adView2);

				AdRequest adRequest2 = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.build();
				
                
				adView2.loadAd(adRequest2);
				adView2.setAdListener(new AdListener() {
					
					@Override
					public void onAdLoaded() {
						adView2.setVisibility(View.VISIBLE);
						
					}
					@Override
					public void onAdFailedToLoad(int errorCode) {
						adView2.setVisibility(View.GONE);
					}

				});
				
				

			} //onCreate END

			/**
			 * Fills foundNames with distinct names whose tags start with the query, sorted by
			 * name. The pattern is the text plus %, and grouping by name merges rows that share a
			 * name: for "ann" the pattern "ann%" matches tags such as "anna" and "annet". Column 1
			 * is the name, following the projection.
			 */
			private void SearchName(String data) {
				foundNames = new ArrayList<String>();
				Cursor cursor = database.query(TABLE_NAME, new String[] {SEARCH_ID, SEARCH_NAME },  SEARCH_TAGS+" LIKE ?", new String[] {data + "%"}, SEARCH_NAME, null, SEARCH_NAME);
				// On an empty result the cursor is already past the last row, so the loop is
				// skipped and the list stays empty.
				cursor.moveToFirst();
				if(!cursor.isAfterLast()) {
					do {
						String name = cursor.getString(1);
						foundNames.add(name);
					} while (cursor.moveToNext());
				}
				cursor.close();
			}

			/**
			 * Reads a raw resource line by line and appends a newline after each line, so CRLF
			 * endings become LF and any non-empty result ends with a newline. The platform default
			 * charset decodes the bytes. On a read error, the error is logged and the text read so
			 * far is returned.
			 */
			public static String readRawTextFile(Context ctx, int resId)
			{
				InputStream inputStream = ctx.getResources().openRawResource(resId);

				InputStreamReader inputreader = new InputStreamReader(inputStream);
				BufferedReader buffreader = new BufferedReader(inputreader);
				String line;
				StringBuilder text = new StringBuilder();
				try {
					while (( line = buffreader.readLine()) != null) { 
						text.append(line);
						text.append('\n');
					}
				} catch (IOException e) {
					Log.e(TAG, "read data: ошибка!" +e.getMessage(), e);    } 
				finally {
					// Closing the reader also closes the wrapped stream; any failure while closing
					// is ignored.
					try { buffreader.close(); } catch (IOException e) { }
				}
				return text.toString();
			}     
		}
