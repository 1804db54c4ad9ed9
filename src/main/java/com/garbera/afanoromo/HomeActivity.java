/*
 * Shows the home screen as a list with one row per entry of the categories string array. Tapping a
 * row starts the phrase screen and passes that row's name as an extra. When no favorites are
 * stored yet, it saves a map with a null entry for each category, so later screens find a key for
 * every category. The options menu opens the favorites, settings, about and help screens, shares a
 * link, opens a store page or starts search.
 */
package com.garbera.afanoromo;

import android.annotation.TargetApi;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HomeActivity extends ActionBarActivity {



	@Override
	protected void onCreate(Bundle savedInstanceState) {
	   
		super.onCreate(savedInstanceState);
		 
		
		// The manager is created against this activity; readFavoriteList may give null, and that
		// case is handled below as a first run.
		MyFavoriteManager favoriteManager=new MyFavoriteManager(this);
		
		Map<String,boolean[]> mFavoriteList=favoriteManager.readFavoriteList();
		
		String[] categories=getResources().getStringArray(R.array.categories);
		
			
		// Rows are built before setContentView. Each row's image number is its 1-based position in
		// the categories array.
		ArrayList<ItemDetail> image_details  = GetCategoryItems(categories);
		
	 	
        setContentView(R.layout.home);
        //set title
        setTitle(getResources().getText(R.string.app_name));
        
        // A null entry means a category has no flags yet. MainActivity then creates an all-false
        // array sized to that category's group count.
        if(mFavoriteList==null){
        	
        	mFavoriteList= new HashMap<String,boolean[]>();
        	
        	for (int i = 0; i < categories.length; i++) {
        		mFavoriteList.put(categories[i], null);
        	}
        	
        	favoriteManager.saveFavoriteList(mFavoriteList);
        }
        
		final ListView lv1 = (ListView) findViewById(R.id.listV_main);
       
		 lv1.setAdapter(new ItemListBaseAdapter(this, image_details));
		 
		 lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			   
			    @Override
			    //When the item is clicked
			    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			    	
			        // MainActivity lowercases this name and matches it against its own fixed
			        // category names. A name that matches none of them opens a screen with no
			        // phrases.
			        ItemDetail obj_itemDetails = (ItemDetail) lv1.getItemAtPosition(position);
			        
			        Intent intent = new Intent();
			  	    intent.setClassName("com.garbera.afanoromo", "com.garbera.afanoromo.MainActivity");
			  	    intent.putExtra("com.garbera.afanoromo.categoryId", obj_itemDetails.getName());
			  	    startActivity(intent);	
			         }
			          });
		
		
	}

	/**
	 * Turns each category name into an ItemDetail in array order. For example, names A and B get
	 * image numbers 1 and 2, and an empty array gives an empty list.
	 */
	private ArrayList<ItemDetail> GetCategoryItems(String[] argList){

		ArrayList<ItemDetail> results = new ArrayList<ItemDetail>();

		for(int i=0; i< argList.length; i++){
			ItemDetail item_details = new ItemDetail();
			//get its details
			item_details.setName(argList[i]);
			item_details.setImageNumber(i +1);

			//finally add item to array list
			results.add(item_details);
		}
		return results;
	 }

	
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		
		// The search action view is only set up from Honeycomb on. Older versions get the inflated
		// menu without it.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			SearchManager searchManager =
			           (SearchManager) getSystemService(Context.SEARCH_SERVICE);
			SearchView searchView =
			            (SearchView) menu.findItem(R.id.search).getActionView();
			searchView.setSearchableInfo(
			                searchManager.getSearchableInfo(getComponentName()));
			// With iconified off, the search field shows expanded in the action bar instead of as
			// an icon.
			searchView.setIconifiedByDefault(false); // Do not iconify the widget; expand it by default
			
		        
		}
		
		return true;
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		Intent intent=null;
		// Every item, whether or not a case below matches it, is reported as consumed, because the
		// method returns true after the switch.
		switch (item.getItemId()) {
		  
		case R.id.menu_favorite:
			intent = new Intent();
			intent.setClassName("com.garbera.afanoromo", "com.garbera.afanoromo.MyFavoriteListActivity");
			startActivity(intent);

			break;
			
		case R.id.menu_setting:
			
			intent = new Intent();
			intent.setClassName("com.garbera.afanoromo", "com.garbera.afanoromo.SettingsActivity");
			startActivity(intent);
			
			break;
			
		case R.id.menu_about:
  	    	
  	    	ShowAbout(this);
			
			break;
		case R.id.menu_share:
			
			SharemyApp();
			break;
			
		case R.id.menu_rate:
			
			RateThisApp();
			break;
			
		case R.id.search:
			
			onSearchRequested();
			
			break;
		case R.id.menu_help:
			
			ShowHelp();
			
			break;
		}
		return true;
	}
	
	
	public void ShowHelp(){
	    
	    	
	    Intent intent = new Intent(); 
	    intent.setClassName("com.garbera.afanoromo", "com.garbera.afanoromo.HelpActivity");
	    startActivity(intent);
	}
	
	 /**
	  * Sends the page link as plain text through a chooser, so the user picks which app receives
	  * it.
	  */
	 private void SharemyApp() {
		    final String pageUrl = "http://www.app.example/page";
		    final Intent i = new Intent(Intent.ACTION_SEND);
		    i.setType("text/plain");
		    i.putExtra(Intent.EXTRA_TEXT, pageUrl);
		    try {
		    	this.startActivity(Intent.createChooser(i, "Select an action"));
		    } catch (ActivityNotFoundException ex) {
		        // if no app handles it, do nothing
		    }
		}


	    /**
	     * Opens this package's page in the store app through a market: URI.
	     */
	    private void RateThisApp() {
	       String APP_NAME="com.garbera.afanoromo";
	       try {
	       	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_NAME)));
	       } catch (ActivityNotFoundException ex) {
	           // if no app handles it, do nothing
	       }
	    }
	   
	    public void ShowAbout(Context context){
	    	

		    Intent intent = new Intent();
		  	intent.setClassName("com.garbera.afanoromo", "com.garbera.afanoromo.AboutActivity");
		    startActivity(intent);

	    }
	    
	    
	
		
}
