/*
 * Shows one category's phrases as an expandable list, with subcategories as groups and phrases as
 * children, and plays a phrase's audio from a raw resource. Audio plays when a phrase is tapped,
 * and opening a group plays its first phrase. onCreate picks the category's string array by the
 * name from the intent, splits each entry on '/' into fields, and builds the group and child maps
 * for a SimpleExpandableListAdapter whose overridden methods fill the rows. Per-group favorite
 * flags are loaded through MyFavoriteManager, flipped by each group row's star and saved in
 * onPause. A single MediaPlayer field is released and replaced on each playback, released in
 * onPause and recreated in onResume.
 */
package com.garbera.afanoromo;

import android.annotation.TargetApi;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends ActionBarExpandableListActivity{
	
	 /**
	  * Only one player exists at a time. Each playback releases it and assigns a new instance, so
	  * no other code should keep its own reference to it.
	  */
	 private MediaPlayer mplayer;
	
	 private ExpandableListAdapter mAdapter;
	 /**
	  * These keys are shared by the group and child maps and read back by the adapter's view
	  * methods. Group rows only use NAME.
	  */
	 private static final String NAME = "NAME";
	 private static final String DESCRIPTION = "description";
	 private static final String AUDIOPATH="audiopath";
	 private static final String ICON="icon";
	 private String KEY="THIS_IS_MY_FAVORITE"; 
	 private String mCurrentCategory;
	 /**
	  * Holds flags for all categories, keyed by category name. Only this category's entry is
	  * replaced before saving, so the other categories keep their flags.
	  */
	 private Map<String,boolean[]> mFavorite;
	 /**
	  * Holds one flag per group, indexed by group position. The star click handlers change it, and
	  * onPause saves it.
	  */
	 private boolean[] itemToggled;
	 private int currentChildCount;
	 private String mUserName;
	 private int currentMedia;
	
	 
     @Override
	 public void onCreate(Bundle savedInstanceState) {
	      super.onCreate(savedInstanceState);
		  
	      LayoutInflater layoutInflater = (LayoutInflater) getSystemService
                 (Context.LAYOUT_INFLATER_SERVICE);
	      
         
          final List<Map<String, Object>> groupData = new ArrayList<Map<String, Object>>();
	      
          
	      final List<List<Map<String, Object>>> childData = new ArrayList<List<Map<String, Object>>>();
	     
	      
	      mplayer = new MediaPlayer();
	      
	      SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
	      // The category name is the extra that HomeActivity puts on the intent when a row is
	      // tapped.
	      mCurrentCategory=getIntent().getExtras().getString("com.garbera.afanoromo.categoryId");
	      
	      
	      
	      // If the preference is absent, the voice defaults to male. Any stored value other than
	      // male, in any letter case, selects the female audio field further down.
	      String prf=sharedPrefs.getString("voice_sex", "male");
	      
	      
	      boolean maleVoice=prf.toLowerCase().equals("male");
	      
	      String[] phrases=null;
	      
	      // Categories are matched case-insensitively against fixed names; an unmatched name
	      // leaves phrases null, and no list or adapter is set up.
	      if(mCurrentCategory.toLowerCase().equals("greeting and farewell")){
	      
	      phrases= getResources().getStringArray(R.array.greetings); 
	      
	      } else if(mCurrentCategory.toLowerCase().equals("general conversation")){
	    	  
	    	  phrases= getResources().getStringArray(R.array.conversation);  
	      	
	     }else if(mCurrentCategory.toLowerCase().equals("directions")){
	    	  
	    	  phrases= getResources().getStringArray(R.array.directions);  
	      	
	     }else if(mCurrentCategory.toLowerCase().equals("eating out")){
	    	  
	    	  phrases= getResources().getStringArray(R.array.eating); 
	      	
	     }else if(mCurrentCategory.toLowerCase().equals("transportation")){
	    	  
	    	  phrases= getResources().getStringArray(R.array.transporation);   
	      	
	     }else if(mCurrentCategory.toLowerCase().equals("numbers")){
	    	  
	    	  phrases= getResources().getStringArray(R.array.numbers);   
	      	
	     }
	    
	      
	      if(phrases!=null)
	      {
	      
         MyFavoriteManager favoriteManager=new MyFavoriteManager(MainActivity.this);
	      
	      mFavorite=favoriteManager.readFavoriteList();
	      
	      itemToggled=mFavorite.get(mCurrentCategory);
	     
	      
	      int groupCount=0;
	      
	      String currentSubcat="";
	      List<Map<String, Object>> children = new ArrayList<Map<String, Object>>();
	      
	      // Each entry splits on '/' into fields: 1 is the subcategory, 2 the icon code, 3 the
	      // phrase, 4 its description, and 5 and 6 the male and female audio names. A new group
	      // starts whenever field 1 differs from the previous entry's, so entries of one
	      // subcategory must be adjacent. For example, subcategories A, A, B, A give three groups.
	      for(int i=0;i< phrases.length;i++){
	    	  
	    	  String[] item=phrases[i].split("/");
	    	  // currentSubcat starts empty, so the first entry always opens a group.
	    	  if(!item[1].equals(currentSubcat)){
	    	  
	    	  Map<String, Object> curGroupMap = new HashMap<String, Object>();
	          groupData.add(curGroupMap);
	          curGroupMap.put(NAME, item[1]);
	          curGroupMap.put(DESCRIPTION, item[1]);
	          //create new children list
	          children = new ArrayList<Map<String, Object>>();
	          groupCount++;
	          }
	          //Add group only if not already in the list of group
	    	  
	    	  Map<String, Object> curChildMap = new HashMap<String, Object>();
	          children.add(curChildMap);
	          curChildMap.put(NAME, item[3]);
	          curChildMap.put(DESCRIPTION, item[4]);
	          // Each child stores only the audio name for the voice picked in the settings.
	          curChildMap.put(AUDIOPATH, maleVoice?item[5]:item[6]);
	          
	          Drawable drawable;
	    	  
	          // Icon codes 1, 2 and 3 pick the male, female and people icons. Any other value
	          // falls back to the conversations icon.
	          if(item[2].equals("1")){
	        	  
	        	  drawable = getResources().getDrawable(R.drawable.ic_list_male);
	        	  
	          } else if(item[2].equals("2")){
	        	  
	        	  drawable = getResources().getDrawable(R.drawable.ic_list_female); 
	          } else if(item[2].equals("3")){
	        	  
	        	  drawable = getResources().getDrawable(R.drawable.ic_list_people); 
	          }else{
	        	  
	        	  drawable = getResources().getDrawable(R.drawable.ic_list_conversations);
	        			  
	          }

	          
	          curChildMap.put(ICON, drawable);
	          
	          // A group's children list is added to childData after the group's last entry, either
	          // when the next entry's subcategory differs or at the end of the array. This keeps
	          // childData aligned with groupData. For example, with A, A, B, A's list is added at
	          // entry index 1 and B's at index 2.
	          if( i+1<phrases.length){
	    		  if(!phrases[i+1].split("/")[1].equals(item[1])){
	    			  childData.add(children);  
	    		  }
	    		  
	    	  }else{
	    		  
	    		  childData.add(children);
	    	  }
	    	    
	          //Add the children data only if it is a different group
	        
	          currentSubcat= item[1];
	    	  
	      	}
	      
	       // If no flags are stored for this category, every group starts unfavorited, in an array
	       // sized to the group count just counted.
	       if(itemToggled==null){
	    	   
	    	   itemToggled=new boolean[groupCount];
	    	   Arrays.fill(itemToggled, false);
	       }
	      
	      
	      setTitle(mCurrentCategory);
	      
	     
	      // The child layout is 0 and has no mappings. Child views therefore come from
	      // newChildView and are filled entirely in getChildView.
	      mAdapter = new SimpleExpandableListAdapter(
	    		  this,
	            
	                groupData,
	            
	                R.layout.category_list_item,
	               
	                new String[] { NAME},
	               
	                new int[] { R.id.text1 },
	              
	                childData,
	               
	                0,
	                null,
	                new int[] {}) {
	        	
	        	
	        	// Fills a child row from its map. The audio name is written into the textAudio
	        	// view, and onChildClick reads it from there to find the sound.
	        	public View getChildView(final int groupPosition, final int childPosition,
                        boolean isLastChild, View convertView, ViewGroup parent) {
                    final View v = super.getChildView(groupPosition, childPosition, isLastChild,
                            convertView, parent);
                    
                    final TextView tv1 = (TextView) v.findViewById(R.id.text1);
	                       tv1.setText(((Map<String, String>)
	                         getChild(groupPosition, childPosition)).get(NAME));
	                    final TextView tv2 = (TextView) v.findViewById(R.id.textAudio);
	                       tv2.setText(((Map<String, String>)
	   	                         getChild(groupPosition, childPosition)).get(AUDIOPATH));
	                  
	                       
	                       final ImageView imageView = (ImageView) v.findViewById(R.id.icon);
	                       imageView.setImageDrawable(((Map<String, Drawable>)
		                         getChild(groupPosition, childPosition)).get(ICON));

	    	        
	                       final TextView tv22 = (TextView) v.findViewById(R.id.text22);
	                       tv22.setText(((Map<String, String>)getChild(groupPosition, childPosition)).get(DESCRIPTION));
                    
                       
	                
                    return v;
                }

	           
	        	@Override
	    	    public View newChildView(boolean isLastChild, ViewGroup parent) {
	    	        // Child rows are inflated from their own layout, separate from the group
	    	        // layout.
	    	        return layoutInflater.inflate(R.layout.sub_category_list_item, null, false);
	    	   }
	            
	           
	            // Sets the group row's title and its star, which shows that group's flag in
	            // itemToggled. The click listener keeps the groupPosition the row was bound with.
	            public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
	               
	              
	            	final View v = super.getGroupView(groupPosition, isExpanded, convertView, parent);
	            	
	      	        final TextView tv = (TextView) v.findViewById(R.id.text1);
	                tv.setText(((Map<String, String>) getGroup(groupPosition)).get(NAME));
	                
	                final ImageView imv = (ImageView) v.findViewById(R.id.imageView1);
	                imv.setImageResource(itemToggled[groupPosition]?R.drawable.favon:R.drawable.favoff);
	                
	                
	                imv.setOnClickListener(new View.OnClickListener() {
	                   @Override
	                   public void onClick(View view) {

	                	   // Flipping the flag only changes memory. onPause saves it.
	                	   itemToggled[groupPosition] = !(itemToggled[groupPosition]);
	                	   imv.setImageResource(itemToggled[groupPosition]?R.drawable.favon:R.drawable.favoff);
	                   }
	                }); 
	                                
	                
	                return v;
	            }
	           
	             @Override
	             public View newGroupView(boolean isExpanded, ViewGroup parent) {
	        	    return layoutInflater.inflate(R.layout.category_list_item, null, false);
	        	 }
	            
	            
	            // Opening a group plays its first child's audio, then collapses every other group,
	            // so at most one group stays open. If anything in the try block throws, the
	            // exception is printed and the collapse loop is skipped.
	            @Override
	            public void onGroupExpanded(int groupPosition){
	            	
	            	super.onGroupExpanded(groupPosition);
	            	
	            	try{
	            		ExpandableListAdapter la=getExpandableListAdapter();
	            		
                        ExpandableListView lv=getExpandableListView();
                        
                        Map<String, String> myChildData = (Map<String, String>) la.getChild(groupPosition, 0);
                        
                        
		    		      // A playing player is stopped before it is released.
		    		      if(mplayer.isPlaying())
		
		    	    	    {
		    		    	    
		    		    	mplayer.stop();
		    		     
		    		      }
		    		      
		  	    		// getIdentifier turns the stored audio name into a raw resource id, and
		  	    		// gives 0 when no such resource exists.
		  	    		int audioId = getResources().getIdentifier(myChildData.get(AUDIOPATH), "raw", getPackageName()); 
		  	    		  
		    	    	mplayer.release();
		    	    	// The old player is released and replaced by one that MediaPlayer.create
		    	    	// builds and prepares from the resource.
		    	    	mplayer = MediaPlayer.create(getApplicationContext(), audioId);
		    	    		
		    	    	mplayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		    	    		
		    	    	mplayer.start();
	            		
	            		int len = la.getGroupCount();
	            		
	            		
	            		  for (int i = 0; i < len; i++) {
	            		      if (i != groupPosition) {
	            		    		lv.collapseGroup(i);
	            		    	  }
	            		        }
	            		  
	            		 }catch(IllegalStateException e){
	              	        
	              	        e.printStackTrace();
	              	        
	              	       }catch(NullPointerException ne){
	      	        	   
	      	        	  ne.printStackTrace(); 
	      	        	
	      	          }catch(Exception es){
	      	        	  
	      	          es.printStackTrace(); 
	      	           }
	            	
	            	  
	            }
	           
	          
	        };
	        
	                
	        setListAdapter(mAdapter);
	        
	        // Passing null removes the list's default group indicator.
	        getExpandableListView().setGroupIndicator(null);
         }	
	}
     
     @Override
     protected void onResume(){
    	 super.onResume();
    	  
    	 // onPause releases the player, so a new one is made here. Without it, the isPlaying check
    	 // on the next tap would hit a released player and throw IllegalStateException.
    	 if (mplayer!=null)
    		 mplayer.release();
    	 mplayer = new MediaPlayer();
    	 
     }
	 
	 @Override
    public boolean onChildClick(
            ExpandableListView parent, View v,
            int groupPosition, int childPosition, long id) {
    	 
          try{
    	  
    		// The audio name comes from the row's textAudio view, which getChildView filled from
    		// the child map.
    		TextView tv = (TextView) v.findViewById(R.id.textAudio);
    	    String val=tv.getText().toString();
             
    	    // Runs the play_audio transition over 1500 ms on the row's audio icon, as visible
    	    // feedback while the sound starts.
    	    TransitionDrawable transition = (TransitionDrawable) getResources().getDrawable(R.drawable.play_audio);
    	    transition.startTransition(1500);
    	    ImageView imv = (ImageView) v.findViewById(R.id.imageAudio);
    	    imv.setImageDrawable(transition);
    	    
    		  if(mplayer.isPlaying())

    	    	    {
    		    	    
    		    	mplayer.stop();
    		     
    		    }
    		  
    		  
    		  // Looks the sound up and plays it with the same steps as onGroupExpanded: stop,
    		  // resolve the id, release, create and start.
    		  int audioId = getResources().getIdentifier(val, "raw", getPackageName()); 
    		  
    	    	mplayer.release();
    	    	mplayer = MediaPlayer.create(getApplicationContext(), audioId);
    	    		
    	    	mplayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    	    		
    	    	mplayer.start();
    	    
       	    	
    	        
          }catch(IllegalStateException e){
        	        
        	        e.printStackTrace();
        	        
        	       }catch(NullPointerException ne){
	        	   
	        	  ne.printStackTrace(); 
	        	
	          }catch(Exception es){
	        	  
	          es.printStackTrace(); 
	         }
        	 
        // Returns true, so the click counts as handled whether playback worked or an exception was
        // caught and printed.
        return true;
    }
	 
	 @Override
	 @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	 public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		
		 // As on the home screen, the search view is only configured from Honeycomb on.
		 if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
		SearchManager searchManager =
		           (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		SearchView searchView =
		            (SearchView) menu.findItem(R.id.search).getActionView();
		searchView.setSearchableInfo(
		                searchManager.getSearchableInfo(getComponentName()));
		 searchView.setIconifiedByDefault(false); // Do not iconify the widget; expand it by default
        
		 }

		return true;
	}
	 
	 @Override
		public boolean onOptionsItemSelected(MenuItem item) {
			
			Intent intent=null;
			switch (item.getItemId()) {
			  
                // The home button closes this screen.
                case android.R.id.home:
			    	 
			    	finish();
			    	 
				break;
				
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
			
          case  R.id.menu_share:
						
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
			
			// Unlike HomeActivity, which always returns true, this passes the item on to the
			// superclass and returns its result.
			return super.onOptionsItemSelected(item);
		}
	 
	 @Override
	 protected void onPause(){
		
		 super.onPause();
		
		MyFavoriteManager favoriteManager=new MyFavoriteManager(MainActivity.this);
				
		// This category's flags are written back into the shared map before the whole map is
		// saved, so other categories' flags are kept; an unmatched category loaded none.
		if (mFavorite!=null)
		  {
		mFavorite.put(mCurrentCategory, itemToggled);	
			 
		// The whole map, including the other categories' entries, is written in one save.
		favoriteManager.saveFavoriteList(mFavorite);
		  }
		
		// The player is stopped and released while the screen is hidden. onResume creates a new
		// one before any further taps.
		if (mplayer!=null)
		  {
		    if (mplayer.isPlaying()){
		    	
		    	mplayer.stop();
		    }
		    
		   mplayer.release();
		  }
	 }
	 
	public void ShowHelp(){
		    
		    	
		    Intent intent = new Intent(); 
		    intent.setClassName("com.garbera.afanoromo", "com.garbera.afanoromo.HelpActivity");
		    startActivity(intent);
	}
	 
	public void ShowAbout(Context context){
    	
	    Intent intent = new Intent();
	  	intent.setClassName("com.garbera.afanoromo", "com.garbera.afanoromo.AboutActivity");
	    startActivity(intent);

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
	    
    /**
     * Sends this app's page link as plain text through a chooser.
     */
    private void SharemyApp() {
		    final String pageUrl = "http://www.app.example/afanoromo";
		    final Intent i = new Intent(Intent.ACTION_SEND);
		    i.setType("text/plain");
		    i.putExtra(Intent.EXTRA_TEXT, pageUrl);
		    try {
		    	this.startActivity(Intent.createChooser(i, "Select an action"));
		    } catch (ActivityNotFoundException ex) {
		        // if no app handles it, do nothing
		    }
		}
}
