/*
 * Shows the text of a bundled version file on the About screen, read from assets when the view is
 * created.
 */
package com.zaltavex.cashsalesystem.SlidingMenu;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AboutFragment extends Fragment {

	TextView versionTextView;

	/**
	 * Appends a newline after every line, so a two-line file "a","b" displays "a\nb\n";
	 * versionTextView must already be bound, and on an I/O error the view keeps its layout text.
	 */
	private void ReadVersionInfo(){
		InputStream inputStream = null;
		try{
    		AssetManager assetManager = getActivity().getAssets();
			inputStream = assetManager.open("version/Version.ini");
			String line;
			BufferedReader bufferreader;	   
			InputStreamReader inputStreamReader;
	        inputStreamReader = new InputStreamReader(inputStream);
			bufferreader = new BufferedReader(inputStreamReader);
			line = "";
	        String DescriptionText ="";
			while (( line = bufferreader.readLine()) != null)
	        {
				DescriptionText = DescriptionText + line + "\n";
	        }
			versionTextView.setText(DescriptionText);
	        
    	}
	    catch (IOException e)
	    {
	        e.printStackTrace();
	    }
	    finally
	    {
	        if (inputStream != null) {
	            // Closed in finally so the asset stream is released whether or not reading failed.
	            try { inputStream.close(); } catch (IOException e) { e.printStackTrace(); }
	        }
	    }
	}
	
	
	/**
	 * Clears the tabs of the action bar shared through HomeFragment, if one has been set.
	 */
	public AboutFragment (){
		if(HomeFragment.actionBar!=null){			    	  
			  HomeFragment.actionBar.removeAllTabs();
		  	}
	}
	
	@Override
	 public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) { 
			  
		  View rootView= inflater.inflate(R.layout.fragment_about, container, false);
		  versionTextView = (TextView)rootView.findViewById(R.id.txtVersionHistory);
		  ReadVersionInfo();
		  return rootView; 
	 }
}
