/*
 * Hosts the libGDX game inside an Android activity and answers the game's platform requests
 * through RequestHandler. onCreate builds the game view, lays a bottom-centred AdMob banner over
 * it and starts loading an interstitial, and the game is given this activity as its handler.
 * Dialogs, toasts and the ad work reached through setVisableAdmod and showPopup are moved onto the
 * UI thread before they touch any view. Saved state lives in one private SharedPreferences store
 * under the keys score, sound, vibrate, coins, levelPass and life. Buying coins goes through
 * BillingService and, once paid, credits the game and saves the new total.
 */
package com.dravilin.zombie.pirate.kingdom;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dravilin.zombie.pirate.kingdom.billing.BillingService;
import com.dravilin.zombie.pirate.kingdom.interfacedilaog.ConfirmInterface;
import com.dravilin.zombie.pirate.kingdom.interfacedilaog.RequestHandler;
import com.dravilin.zombie.pirate.kingdom.killer.MyGame;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class MainActivity extends AndroidApplication implements RequestHandler {

	/**
	 * Banner unit id, read once in onCreate; the interstitial reads CODE_POPUP the same way.
	 */
	public static String CODE_ADMOB = "YOUR_ADMOB_BANNER_UNIT_ID";
	public static String CODE_POPUP = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
	/**
	 * Billing product bought by buyCoins; COINS_BOUGHT is what a paid purchase adds, and it also
	 * fills the purchase dialog's message.
	 */
	public static String SKU_COINS = "coins_5000";
	public static int COINS_BOUGHT = 5000;
	NumberFormat formatter = new DecimalFormat("$###,###");

	InterstitialAd interstitial;
	MyGame myGame;
	boolean sendScoreWhenDie = false;
	AdView adView;
	AdRequest adRequest;
	View gameView;
	SharedPreferences preferences;
	BillingService billing;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		setContentView(R.layout.activity_main);
		// getPreferences gives a store private to this activity, so every get and save method
		// below shares it; it is set before MyGame is built, so the handler's getters already work
		// if the game reads them while starting.
		preferences = getPreferences(MODE_PRIVATE);
		billing = new BillingService();

		if (myGame == null) {
			myGame = new MyGame(this);
			AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
			// initializeForView returns the view libGDX renders into; it is added to the frame
			// first, so the banner added later is drawn on top of it.
			gameView = initializeForView(myGame, config);
		}
		((FrameLayout) findViewById(R.id.main_frame)).addView(gameView);

		// create admod
		adView = new AdView(this);
		adView.setAdUnitId(CODE_ADMOB);
		adView.setAdSize(AdSize.BANNER);
		// The banner request names a test device, which is served test ads instead of live ones.
		adView.loadAd(new AdRequest.Builder()

		.addTestDevice("YOUR_TEST_DEVICE_ID")

		.build());
		// main_frame is a FrameLayout, so the banner's place at the bottom centre is a gravity.
		FrameLayout.LayoutParams banerParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

		// A copy: the resources' own metrics are shared by every later layout.
		DisplayMetrics banermetrics = new DisplayMetrics();
		banermetrics.setTo(getResources().getDisplayMetrics());
		int banerheight = banermetrics.heightPixels;
		int banerwidth = banermetrics.widthPixels;
		if (banerwidth > 300) {
			banermetrics.widthPixels = 300;
		}
		if (banerheight > 20) {
			banermetrics.heightPixels = 20;
		}

		((FrameLayout) findViewById(R.id.main_frame)).addView(adView,
				banerParams);

		// create popup
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(CODE_POPUP);
		AdRequest adRequest = new AdRequest.Builder().build();
		// Loading starts here so that the first showPopup call can already find an ad ready;
		// showAdmob then makes the banner visible.
		interstitial.loadAd(adRequest);
		showAdmob();

	}

	// Invoke displayInterstitial() when you are ready to display an
	// interstitial.
	public void displayInterstitial() {
		// A ready ad is shown; otherwise this call only starts a new load and shows nothing, so
		// the ad appears on a later call once loading has finished.
		if (interstitial.isLoaded()) {
			interstitial.show();
		} else {
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);
		}
	}

	@Override
	public void confirm(final ConfirmInterface confirmInterface) {
		// Posting to the game view runs the dialog on the UI thread, which Android needs for
		// creating windows, whatever thread the game called from.
		gameView.post(new Runnable() {

			@Override
			public void run() {
				new AlertDialog.Builder(MainActivity.this)
						.setIcon(R.drawable.ic_launcher)
						.setTitle("Thông báo")
						.setMessage("Bạn muốn thoát game?")
						.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// yes() runs before finish(), so the callback still sees a
										// live activity; the No button only dismisses the dialog.
										confirmInterface.yes();
										MainActivity.this.finish();
									}
								})

						.setNegativeButton("No",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.cancel();
									}
								}).create().show();
			}
		});

	}

	@Override
	public void confirmBuyCoins() {
		gameView.post(new Runnable() {

			@Override
			public void run() {
				new AlertDialog.Builder(MainActivity.this)
						.setIcon(R.drawable.ic_launcher)
						.setTitle(R.string.buy_coins_title)
						.setMessage(getString(R.string.buy_coins_message, COINS_BOUGHT))
						.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Only Yes starts a purchase; No dismisses without
										// contacting billing.
										buyCoins();
									}
								})

						.setNegativeButton("No",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.cancel();
									}
								}).create().show();
			}
		});
	}

	void buyCoins() {
		billing.purchase(SKU_COINS, new BillingService.PurchaseListener() {

			@Override
			public void onPurchase(boolean paid) {
				// A paid purchase adds to the game's current count and saves the result, e.g.
				// 10000 coins become 15000; any other result shows a failure toast and changes
				// nothing.
				if (paid) {
					myGame.setCoins(myGame.getCoins() + COINS_BOUGHT);
					saveCoins(myGame.getCoins());
				} else {
					Toast.makeText(MainActivity.this, R.string.buy_coins_failed, Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both calls ask the VM for a collection, which it may ignore.
		Runtime.getRuntime().gc();
		System.gc();
	}

	@Override
	protected void onStop() {
		super.onStop();
		Runtime.getRuntime().gc();
		System.gc();
	}

	@Override
	public void onDownload() {
		// Opens this app's own store page through a market link built from the package name.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
	}

	@Override
	public void onShare() {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		// share_message is formatted with the package name, and the chooser is titled with the app
		// name.
		share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message, getPackageName()));
		startActivity(Intent.createChooser(share, getString(R.string.app_name)));
	}

	@Override
	public void onInfo() {
		gameView.post(new Runnable() {

			@Override
			public void run() {
				showAbout();
			}
		});

	}

	/**
	 * Implements RequestHandler.onExit; it posts showExitDialog to the UI thread like the other
	 * dialog handlers.
	 */
	public void onExit() {
		gameView.post(new Runnable() {

			@Override
			public void run() {
				showExitDialog();
			}
		});

	}

	public void showAbout() {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		alertbox.setIcon(R.drawable.ic_launcher);
		alertbox.setTitle(getResources().getString(R.string.message_title));
		alertbox.setMessage(getResources().getString(R.string.message_about));

		// This button opens the store page, as onDownload does.
		alertbox.setNeutralButton(getResources().getString(R.string.LS_OTHER_GAME), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						onDownload();
					}
				});
		// The negative button only closes the About box.
		alertbox.setNegativeButton("\u00c4\ufffd\u00c3\u00b3ng l\u00e1\u00ba\u00a1i",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				}).show();
	}

	// show dialog to exit
		private void showExitDialog() {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setIcon(R.drawable.ic_launcher);
			// Not cancelable, so the back key or an outside touch cannot dismiss it; one of the
			// two buttons must be pressed.
			builder.setMessage(R.string.exit_app_dialog_message)
					.setCancelable(false)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// OK kills the process outright instead of finishing the
									// activity, so no further lifecycle callbacks of this activity
									// run.
									int pid = android.os.Process.myPid();

									android.os.Process.killProcess(pid);
								}
							})
					.setNegativeButton("Kh\u00c3\u00b4ng",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
								}
							});
			AlertDialog alert = builder.create();
			alert.show();
		}

	@Override
	public void onViewScore() {
		gameView.post(new Runnable() {

			@Override
			public void run() {
				// Shows the stored best score, or 0 if none has been saved.
				new AlertDialog.Builder(MainActivity.this)
						.setIcon(R.drawable.ic_launcher)
						.setTitle(R.string.score_title)
						.setMessage(getString(R.string.best_score, preferences.getInt("score", 0)))
						.setNegativeButton("OK", null).show();
			}
		});
	}

	// No leaderboard service is part of this project: a score sent is kept as the best if higher.
	@Override
	public void sendScoreWhenDie(int score) {
		saveScore(score);
	}

	@Override
	public void sendScore(int score) {
		saveScore(score);
	}

	@Override
	public void saveScore(int score) {
		// Keeps a maximum: with 300 stored, 250 leaves it as is and 400 replaces it; since the
		// default is 0, a score of 0 or less is never written.
		if (score > preferences.getInt("score", 0))
			preferences.edit().putInt("score", score).apply();
	}

	@Override
	public void saveSoundState(boolean isSoundEnable) {
		preferences.edit().putBoolean("sound", isSoundEnable).apply();
	}

	@Override
	public void saveVibrateState(boolean isVibrateEnable) {
		preferences.edit().putBoolean("vibrate", isVibrateEnable).apply();
	}

	/**
	 * The values kept across launches. A first launch has sound and vibrate on, 10000 coins, level
	 * 0 and 5 lives.
	 */
	@Override
	public boolean getSoundState() {
		return preferences.getBoolean("sound", true);
	}

	@Override
	public boolean getVibrateState() {
		return preferences.getBoolean("vibrate", true);
	}

	@Override
	public void saveCoins(int coins) {
		preferences.edit().putInt("coins", coins).apply();
	}

	@Override
	public int getCoins() {
		return preferences.getInt("coins", 10000);
	}

	@Override
	public void setVisableAdmod(final boolean isShow) {
		// Visibility must change on the UI thread; showAdmob and hideAdmob do not switch threads
		// themselves, so callers on other threads go through here.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (isShow)
					showAdmob();
				else
					hideAdmob();
			}
		});
	}

	@Override
	public byte getLevelPass() {
		// The value was stored as an int widened from a byte, so the cast gives back the same
		// value, e.g. 12 saved reads as 12.
		return (byte) preferences.getInt("levelPass", 0);
	}

	@Override
	public void saveLevelPass(byte level) {
		preferences.edit().putInt("levelPass", level).apply();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void showToast(final String message) {
		gameView.post(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(MainActivity.this, message, Toast.LENGTH_LONG).show();
			}
		});

	}

	@Override
	public void saveLife(byte life) {
		preferences.edit().putInt("life", life).apply();
	}

	@Override
	public byte getLife() {
		return (byte) preferences.getInt("life", 5);
	}

	@Override
	public void showAdmob() {
		// INVISIBLE rather than GONE keeps the banner measured, so showing it again needs no new
		// layout pass.
		adView.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideAdmob() {
		adView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void showPopup() {
		// Interstitial show and load must run on the main thread, hence runOnUiThread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				displayInterstitial();
			}
		});

	}

}
