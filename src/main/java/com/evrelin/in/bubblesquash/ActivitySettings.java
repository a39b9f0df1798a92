/*
 * Shows the settings screen: a fixed about text and a sound button whose label reflects the stored
 * "sound_enabled" flag. The flag is read from the "easy_game_preferences" file. Taps are handled
 * by SoundToggleClickListener, which receives the activity and the button.
 */
package com.evrelin.in.bubblesquash;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.evrelin.in.bubblesqush.R;

import mivevan.GameResources;
import mivevan.SoundToggleClickListener;

public class ActivitySettings extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_settings);
		// The title and about heading use the title font and the body uses the menu font, both
		// from GameResources, which must be loaded before this screen opens.
		TextView titleLabel = (TextView) findViewById(R.id.tvsettings);
		titleLabel.setTypeface(GameResources.titleFont);

		TextView aboutText = (TextView) findViewById(R.id.aSettingFirst);
		aboutText.setTypeface(GameResources.menuFont);

		// Fixed about text in capitals, set as it stands with no resource lookup.
		String detailedText = "BRIGHTFIELD STUDIO IS A CONSUMER AND ENTERPRISE PRODUCT "
				+ "COMPANY IN THE MOBILE INTERNET AND SOLUTION DOMAIN. "
				+ "SPECIALIZING IN DEVELOPMENT ACROSS A BROAD SPECTRUM OF PLAT - FORMS - "
				+ "BLACKBERRY - J2ME, SYMBIAN, WINDOWS MOBILE AND MORE; OUR GROWING "
				+ "PORTFOLIO TODAY BOASTS OF TITLES THAT PROVIDE EASY ACCESS TO "
				+ "INFORMATION, ENABLE LEARNING AND ENTERTAINMENT ON MOBILE, MOBILITY "
				+ "SOLUTION FOR ENTERPRISES, AND MORE." + "\n\n"
				+ "WE ARE PARTNERSHIP WITH MAJOR SYSTEM INTEGRATORS THAT "
				+ "IMPLEMENT AND SUPPORT OUR ENTERPRISE MOBILITY SOLUTION FOR "
				+ "CONSUMERS GLOBALLY, AND WITH MAJOR OPERATORS, OEM MANUFAC-"
				+ "TURERS THAT ENABLE US TO DISTRIBUTE OUR PRODUCTS TO BE A LARGE "
				+ "CROSS SECTION OF CONSUMERS AND ENTERPRISES.";

		aboutText.setText(detailedText);

		TextView aboutLabel = (TextView) findViewById(R.id.tvAbout);
		aboutLabel.setTypeface(GameResources.titleFont);

		Button soundButton = (Button) findViewById(R.id.ivSounds);

		SharedPreferences sharedPreference = getSharedPreferences(
				"easy_game_preferences", Context.MODE_PRIVATE);
        // Defaults to off when the flag has never been stored, as SoundManager reads it.
        boolean soundEnabled=sharedPreference.getBoolean("sound_enabled", false);

		
		// Set once here from the stored flag; any later change to the label is up to the click
		// listener.
		soundButton.setText(soundEnabled?"Sound On":"Sound Off");
		
		// The listener gets the button itself so it can work on that same view.
		soundButton.setOnClickListener(new SoundToggleClickListener(this, soundButton));

	}
	
	

}
