/*
 * Main menu screen after login: it shows the user's name, points, plays and a derived percentage
 * from LoginData.loginData, and starts PlayActivity with one of two game types. On creation it
 * checks connectivity, reuses or builds a Google API client held in a static field, starts the
 * global score retrieval and loads the profile photo from the static bitmap cache or from a
 * profile URL. A new photo comes from a gallery pick through onActivityResult to UserphotoDialog,
 * and setPhotoFromFile scales, uploads and caches it. Menu items open dialogs, share the score or
 * log out.
 */
package com.melrevex.nobuna;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ShareActionProvider;
import android.widget.TextView;

import com.melrevex.nobuna.login.LoginData;
import com.melrevex.nobuna.login.MailAccountAuthenticator;
import com.melrevex.nobuna.login.NobunaSharedPreferences;
import com.melrevex.nobuna.util.Log;
import com.melrevex.nobuna.util.PhotoHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ChooseActivity extends Activity implements 
	GoogleApiClient.ConnectionCallbacks, 
	GoogleApiClient.OnConnectionFailedListener {

	/**
	 * Request code that onActivityResult matches to recognize the result of the gallery pick
	 * started in setUserPhoto.
	 */
	private static final int RESULT_LOAD_IMAGE = 1003;
	/**
	 * Wraps the "loginParameters" preferences; it is assigned in onCreate before checkWifiOr3G,
	 * setPhotoFromFile, logout and the wifi preference methods use it.
	 */
	private NobunaSharedPreferences sharedPreferences;
	/**
	 * Static, so it outlives this activity instance; onStart connects it and onStop disconnects
	 * it.
	 */
	public static GoogleApiClient googleApiClient;
	/**
	 * Static photo cache shared across activity instances, so a re-created screen shows the photo
	 * without downloading it again; logout resets it to null.
	 */
	public static Bitmap userPhotoBitmap = null;
	
	@SuppressLint("WrongViewCast")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose);
		// Set login datas
		sharedPreferences = new NobunaSharedPreferences();
		// This must run before checkWifiOr3G, which reads the wifi preference through
		// sharedPreferences.
		sharedPreferences.setSharedPreferences(getSharedPreferences("loginParameters", MODE_PRIVATE));  		
		
		// Check Wifi or 3G availability
		checkWifiOr3G();
		
		// Check if Google Api is already connected due to GIS checks
		if (LoginActivity.googleApiClient != null) {
			// This is the same client object, so the connect and disconnect calls made here also
			// act on LoginActivity's client.
			googleApiClient = LoginActivity.googleApiClient;
		} else {
			// The client is built for the account stored under "authAccount", with the Plus API
			// and profile scope.
			googleApiClient = new GoogleApiClient.Builder(this)
			.addConnectionCallbacks(this)
			.addOnConnectionFailedListener(this)
			.setAccountName(LoginData.loginData.getString("authAccount"))
			.addApi(Plus.API, null)
			.addScope(Plus.SCOPE_PLUS_PROFILE)
			.build();
		}
		
		// connect is only requested when the client is not connected yet.
		if (!googleApiClient.isConnected()) {
			googleApiClient.connect();
		}
		
		// Retrieve global scores
		GlobalScoreRetriever.retrieveGlobalScores();
		
		// Register button (pro view) click listener
		
		View.OnClickListener listener = new View.OnClickListener() {
		      // Both game buttons share this listener; launchGameType tells them apart by view id.
		      public void onClick(View v) {
		    	  launchGameType(v);
		        }
		      };
		      	      
		View.OnLongClickListener listenerLong = new View.OnLongClickListener() {

		    // A long press shows InfoDialog for the pressed button's id; returning true marks the
		    // event consumed.
		    public boolean onLongClick(View v) {
		    	InfoDialog infoDialog = new InfoDialog();
		    	infoDialog.setButtonId(v.getId());
		        infoDialog.show(getFragmentManager(), "info dialog");
		    	return true;
		      }
		    };
		
		ImageView userImage = (ImageView) findViewById(R.id.login_welcome_image); 
		// Tapping the photo starts the gallery pick handled in onActivityResult.
		userImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	setUserPhoto();
            }
        });
        
		// The button views may be LinearLayout or RelativeLayout depending on the inflated layout;
		// the type of the first button picks the cast used for both.
		if (findViewById(R.id.chooseOrderwords) instanceof LinearLayout) {
			LinearLayout button = (LinearLayout) findViewById(R.id.chooseOrderwords);
			button.setOnClickListener(listener);
			button.setOnLongClickListener(listenerLong);
			button = (LinearLayout) findViewById(R.id.chooseGuesswords);
			button.setOnClickListener(listener);
			button.setOnLongClickListener(listenerLong);
		} else {
			RelativeLayout button = (RelativeLayout) findViewById(R.id.chooseOrderwords);
			button.setOnClickListener(listener);
			button.setOnLongClickListener(listenerLong);
			button = (RelativeLayout) findViewById(R.id.chooseGuesswords);
			button.setOnClickListener(listener);
			button.setOnLongClickListener(listenerLong);
		}
		
		// Set profile picture from local cache or from the profile photo URL
		
		if (userPhotoBitmap != null) {
			// The cached bitmap wins, so no download starts when one exists.
			setPhotoFromBitmap();
		} else if (LoginData.loginData.getString("profilePhoto") != null 
				&& LoginData.loginData.getString("profilePhoto").length() > 0) {
			// The URL image is fetched in a background task and fills the cache once decoded.
			setPhotoFromUrl(LoginData.loginData.getString("profilePhoto"));
		}
				
	}
	
	@Override
	protected void onStart() {
	    super.onStart();
	    // Reconnects after onStop disconnected the client; the null check covers a stop before
	    // onCreate assigned it.
	    if (googleApiClient != null && !googleApiClient.isConnected()) {
	    	googleApiClient.connect();
	    }
	}

	@Override
	protected void onStop() {
	    super.onStop();
	    if (googleApiClient != null && googleApiClient.isConnected()) {
	    	googleApiClient.disconnect();
	    }
	}
	
	@Override
	public void onConnected(Bundle connectionHint) {
		Log.i("Google account connected");
	}

	@Override
	public void onConnectionSuspended(int cause) {
		Log.i("Google account disconnected");
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		Log.e("Google Connection Failed");
	}

	
	
	@Override
	protected void onResume() {
		// onResume runs each time the screen comes back, so values written by the play callback
		// appear after a game.
		super.onResume();
		((TextView) findViewById(R.id.login_welcome_title)).setText(LoginData.loginData.getString("displayName"));
		((TextView) findViewById(R.id.login_welcome_points)).setText(LoginData.loginData.getString("points"));
		((TextView) findViewById(R.id.login_welcome_plays)).setText(LoginData.loginData.getString("plays"));
		// Tapping any of the three stat containers opens the profile dialog.
		View.OnClickListener profileListener = new View.OnClickListener() {
		      public void onClick(View v) {
		    	  showUserProfile();
		        }
		      };
		findViewById(R.id.login_container_percent).setOnClickListener(profileListener);
		findViewById(R.id.login_container_plays).setOnClickListener(profileListener);
		findViewById(R.id.login_container_points).setOnClickListener(profileListener);
		
		// Missing keys fall back to "0", so a fresh login shows zeros.
		Integer points = Integer.parseInt(LoginData.loginData.getString("points", "0"));
		Integer plays = Integer.parseInt(LoginData.loginData.getString("plays", "0"));
		Integer percent = 0;
		if (plays > 0) {
			// Multiplying before the integer division keeps the percentage exact to the unit, e.g.
			// 7 points over 20 plays gives 700 / 20 = 35; zero plays skips the division and shows
			// 0.
			percent = points * 100 / plays;
		}
		((TextView) findViewById(R.id.login_welcome_percent)).setText(percent.toString());
		
		// Shows the cache, e.g. a photo stored by setPhotoFromFile while a dialog covered this
		// screen.
		setPhotoFromBitmap();		
	}
	
	public void setPhotoFromFile(Bitmap bitmapOrig) {
		Bitmap bitmap = bitmapOrig;
		// Only bitmaps with a side over 600 px are scaled; smaller ones are uploaded as they are.
		if (bitmapOrig.getWidth() > 600 || bitmapOrig.getHeight() > 600) {
			// Rescale to at most 600 px
			int bigDim;
			if (bitmapOrig.getWidth() > bitmapOrig.getHeight()) {
				bigDim = bitmapOrig.getWidth();
			} else {
				bigDim = bitmapOrig.getHeight();
			}
			// The longer side becomes 600 and the aspect ratio is kept, e.g. 1200x800 gives ratio
			// 0.5 and 600x400.
			double ratio = 600.0 / bigDim;
			// Flooring truncates fractions, e.g. 1000x700 gives ratio 0.6 and 600x420.
			int newWidth = (int) Math.floor(bitmapOrig.getWidth() * ratio);
			int newHeight = (int) Math.floor(bitmapOrig.getHeight() * ratio); 
			bitmap = Bitmap.createScaledBitmap(bitmapOrig, newWidth, newHeight, false);
		}
		if (bitmap != null) {
			// The upload uses the shared preferences, so sharedPreferences must already be set.
			PhotoHelper.uploadPhotoToServer(bitmap, sharedPreferences, true);
			// Only the cache changes here; the ImageView is updated when setPhotoFromBitmap runs,
			// e.g. from onResume.
			userPhotoBitmap = bitmap;
		} else {
			AlertDialog alert = new AlertDialog.Builder(this).create();
		    alert.setMessage(getResources().getString(R.string.invalid_user_photo_alert));
		    alert.setCancelable(true);
		    alert.setTitle(getResources().getString(R.string.invalid_user_photo_alert_title));
		    alert.setButton(AlertDialog.BUTTON_NEUTRAL, getResources().getString(R.string.ok).subSequence(0, 2), (DialogInterface.OnClickListener) null);
		    alert.show();
		}
	}
	
	/**
	 * Does nothing while no photo is cached.
	 */
	public void setPhotoFromBitmap() {
		if (userPhotoBitmap != null) {
			ImageView imageView = (ImageView) findViewById(R.id.login_welcome_image);
			imageView.setImageBitmap(userPhotoBitmap);
		}
	}
	
	private void setPhotoFromUrl(String url) {
		AsyncTask<String, Void, Bitmap> task = new AsyncTask<String, Void, Bitmap> () {
			// Runs off the main thread; it returns null on a malformed URL or an IO error, and
			// decodeStream returns null for data it cannot decode.
			protected Bitmap doInBackground(String... params) {
				URL urlObj;
				try {
					urlObj = new URL(params[0]);
				} catch (MalformedURLException e) {
					e.printStackTrace();
					return null;
				}
				InputStream inputStream;
				HttpURLConnection connection;
				try {
					connection = (HttpURLConnection) urlObj.openConnection();
					inputStream = connection.getInputStream();
				} catch (IOException e) {
					e.printStackTrace();
					return null;
				}
			    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
			    connection.disconnect();
			    return bitmap;
			}
			
			// onPostExecute runs on the UI thread, which allows touching the ImageView; a null
			// bitmap leaves both the view and the cache unchanged.
			@Override
			protected void onPostExecute(Bitmap bitmap) {
				// Set photo from server
				super.onPostExecute(bitmap);
				if (bitmap != null) {
					userPhotoBitmap = bitmap;
					ImageView imageView = (ImageView) findViewById(R.id.login_welcome_image);
					imageView.setImageBitmap(bitmap);
				}
				
			}
	
		};
		// The task only starts when nothing is cached; otherwise the cached bitmap is shown at
		// once.
		if (userPhotoBitmap == null) {
			task.execute(url);
		} else {
			ImageView imageView = (ImageView) findViewById(R.id.login_welcome_image);
			imageView.setImageBitmap(userPhotoBitmap);			
		}
	}
	
	
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.choose, menu);
		// Retrieve the share menu item
	    MenuItem item = menu.findItem(R.id.action_share);
	    // Retrieve the ShareActionProvider from the item
	    ShareActionProvider shareActionProvider = (ShareActionProvider)item.getActionProvider();
	    // Create the share Intent
	    Intent shareIntent = new Intent();
	    shareIntent.setAction(Intent.ACTION_SEND);
	    // The share text embeds the current points as an integer, defaulting to 0.
	    String shareString = String.format(getResources().getString(R.string.share), 
	    	Integer.parseInt(LoginData.loginData.getString("points", "0")));
	 	shareIntent.putExtra(Intent.EXTRA_TEXT, shareString);
	    shareIntent.setType("text/plain");
		// Configure the ShareActionProvider
	    shareActionProvider.setShareIntent(shareIntent);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every known item counts as handled; only unknown items fall through to the superclass.
		boolean handled = true;
		switch(item.getItemId()) {
			case R.id.action_scoreboard: 
				showScoreboardDialog();
				break;			
			case R.id.action_menuProfile:
				showUserProfile();
				break;
			case R.id.action_feedback:
				showFeedbackDialog();
				break;
			case R.id.action_logout:
				logoutUser();
				break;
			default:
				handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}
	
	/**
	 * The order matters: stored preferences and accounts are removed and the in-memory login
	 * bundle and photo cache reset before LoginActivity starts, and finish removes this screen
	 * from the back stack.
	 */
	private void logoutUser() {
		sharedPreferences.clearAll();
		MailAccountAuthenticator auth = new MailAccountAuthenticator(getApplicationContext());
		auth.removeNobunaAccounts();
	    LoginData.loginData = new Bundle();
	    userPhotoBitmap = null;
	    Intent loginIntent = new Intent(this, LoginActivity.class);
	    startActivity(loginIntent);
	    finish();
	}
	
	// Dialogs for showing screen
	
	public void showUserProfile(View v) {
		// Overload that takes a View and ignores it, delegating to the private version.
		showUserProfile();
	}

	private void showUserProfile() {
		// Userprofile dialog goes with the sharedPreferences editor too...
		if (getFragmentManager().findFragmentByTag("userProfile") == null) {
			UserProfileDialog profile = new UserProfileDialog();
			// The dialog receives the preferences editor so it can write profile changes.
			profile.setSharedPrefsEditor(sharedPreferences.getSharedPreferencesEditor());
			profile.show(getFragmentManager(), "userProfile");
		}
	}
	
	private void showScoreboardDialog() {
    	ScoreboardDialog infoDialog = new ScoreboardDialog();
        infoDialog.show(getFragmentManager(), "scoreboard dialog");
	}

	
	private void showFeedbackDialog() {
    	FeedbackDialog feedbackDialog = new FeedbackDialog();
    	feedbackDialog.show(getFragmentManager(), "feedback dialog");
	}
	
	// Below methods are to do with selecting a photo from gallery and showing it in UserphotoDialog
	private void setUserPhoto() {
		// Asks any gallery app for an image from external storage; the answer returns through
		// onActivityResult.
		Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);  
        startActivityForResult(intent, RESULT_LOAD_IMAGE);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful gallery result carrying data is handled; cancels and other request
		// codes are ignored.
		if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = { MediaStore.Images.Media.DATA };
            // Looks up the file path of the picked image through the DATA column of the first row.
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();
            // decodeFile returns null when the file cannot be decoded, which leads to the error
            // dialog instead of the photo dialog.
            Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
            if (bitmap != null) {
            	UserphotoDialog dialog = new UserphotoDialog();
            	dialog.setBitmap(bitmap);
            	dialog.show(getFragmentManager(), "user photo dialog");            	
            } else {
            	SystemErrorDialog dialog = new SystemErrorDialog();
            	dialog.setCloseOnExit(false);
            	dialog.setStringId(R.string.photo_not_valid);
            	dialog.show(getFragmentManager(), "photo not valid");
            } 
        }
	}

	/**
	 * Checks mobile and wifi networks separately: with neither, a SystemErrorDialog appears; with
	 * mobile only, a Wifi3GDialog appears unless "dontAskWifi3G" is "true" or a "wifi3g" dialog is
	 * already shown; with wifi, nothing is shown.
	 */
	public void checkWifiOr3G() {
		ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		
		boolean _3g = false, wifi = false;
		 
		// getNetworkInfo can return null for a type the device lacks, hence the null check before
		// isConnectedOrConnecting.
		if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting()) {
	        _3g = true;
	    }
		 
		if (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting()) {
	        wifi = true;
		}
		
		if(!_3g && !wifi) {
	        SystemErrorDialog dialog = new SystemErrorDialog();
	        dialog.show(getFragmentManager(), "network error");
	    } else if (_3g && !wifi && !getWifiPreference().equals("true") && getFragmentManager().findFragmentByTag("wifi3g") == null) {
	    	Wifi3GDialog dialog = new Wifi3GDialog();
	    	dialog.show(getFragmentManager(), "wifi3g");    	
	    }
	}
	
    private void launchGameType(View v) {
    	int buttonId = v.getId();
    	// The default value serves the guesswords button; the orderwords case overrides it.
    	String gameType = "guesswords";
    	switch(buttonId) {
    		// This case has no break, so it falls into the guesswords case with gameType changed,
    		// e.g. the orderwords button stores "orderwords" and starts PlayActivity.
    		case R.id.chooseOrderwords: gameType = "orderwords";
    		case R.id.chooseGuesswords:
    			// The chosen type is stored in the shared login bundle before PlayActivity starts.
    			LoginData.loginData.putString("gameType", gameType);
    		    Intent playintent = new Intent(getApplicationContext(), PlayActivity.class);
    		    // The whole login bundle travels with the intent under the key
    		    // "LoginData.loginData".
    		    playintent.putExtra("LoginData.loginData", LoginData.loginData);
    		    startActivity(playintent);
	    	    break;
    		// Any other view id only logs an error and starts nothing.
    		default:  
    			Log.e("Game type unknown");
    			break;
    	}
    		
    }
    
    public void setWifiPreference() {
    	// Storing "true" here stops checkWifiOr3G from showing the Wifi3GDialog again.
    	sharedPreferences.setProperty("dontAskWifi3G", "true");
    }
    
    public String getWifiPreference() {
		// checkWifiOr3G compares this value with "true", so any other stored value still shows the
		// dialog.
		return sharedPreferences.getProperty("dontAskWifi3G");
    }
}
