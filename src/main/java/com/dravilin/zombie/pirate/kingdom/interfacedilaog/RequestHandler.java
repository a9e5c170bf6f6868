/*
 * Lists what the game may ask of its platform: dialogs, store and share links, ad visibility and
 * popups, coin purchases, and saving and loading score, sound, vibrate, coins, level and lives.
 * MainActivity implements it, keeping values in SharedPreferences and moving UI work onto the
 * Android UI thread. Level and lives travel as bytes.
 */
package com.dravilin.zombie.pirate.kingdom.interfacedilaog;

public interface RequestHandler {

public void confirm(ConfirmInterface confirm);
            
            public void onInfo();
            public void onExit();
            public void onDownload();
            public void onShare();
            public void onViewScore();
            public void sendScoreWhenDie(int score);
            public void sendScore(int score);
            public void saveScore(int score);
            public void saveSoundState(boolean isSoundEnable);
            public void saveVibrateState(boolean isVibrateEnable);
            public boolean getSoundState();
            public boolean getVibrateState();
            public void saveCoins(int coins);
            public int getCoins();
            public void setVisableAdmod(boolean isShow);
            public byte getLevelPass();
            public void saveLevelPass(byte level);
            public void showToast(String msg);
            public void saveLife(byte life);
            public byte getLife();
            public void showAdmob();
            public void hideAdmob();
            public void showPopup();
            void confirmBuyCoins();
}
