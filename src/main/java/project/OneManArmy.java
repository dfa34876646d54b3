/*
 * Runs the MIDlet lifecycle around a VservManager. On the first startApp, before
 * VservManager.startMainApp is set, it builds a config table with the start template and calls
 * showAtStart. constructorMainApp, which this class never calls, builds the fonts and screens,
 * restores saved game and score data, starts the FieldMover timer and shows the intro. pauseApp
 * and exitMIDlet build the same table with the end template and call showAtEnd. hideNotify and
 * showNotify switch on gameState to stop or restart the intro player, or to pause the game.
 */
package project;

import java.util.Hashtable;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.media.MediaException;
import javax.microedition.midlet.MIDlet;

public class OneManArmy extends MIDlet {
    Display display;
    Intro intro;
    Game game;
    FontClass fontClass;
    FieldMover mover;
    Timer timer;
    Score score;
    /**
     * Static and set to 10 in constructorMainApp just before intro.restartGame runs.
     */
    public static int startValue;
    public int w, h;
    public int won, lost;
    /**
     * Only states 0 and 2 get special handling in hideNotify and showNotify.
     */
    public int gameState;
    String infostr;
    String store;
    Font pSmall, bSmall, pMedium, bMedium, pLarge, bLarge, ubMedium;
    /**
     * Only a value of 0 lets hideNotify and showNotify stop and restart intro.pintro; it is set to
     * 0 at startup.
     */
    byte sound;

    protected void startMainApp() {
    }

    /**
     * Four pairs of ints passed unchanged to FontClass.factory as its colour table.
     */
    private static final int[][] FontColor = {
            {0xff, 0}, {0xffffff, 0}, {0xffff00, 0}, {0, 0}
        };
    static Hashtable configHashTable;
    /**
     * Set on the first startApp that runs before VservManager.startMainApp is set, so any later
     * such call returns without building a second VservManager.
     */
    static boolean isStartInstanceRunning;

  /**
   * Replaces the static configHashTable with a new one on each call, so the start settings are
   * lost; the keys match exitMIDlet's.
   */
  protected void pauseMainApp()
  {
    // initialise the hashtable
    configHashTable = new Hashtable();

    configHashTable.put( "staticAdOnlyOnFailure", "false");

    configHashTable.put( "zoneId", "565");

    configHashTable.put( "viewMandatory", "true");

    configHashTable.put( "staticAdResource", "Your_Resource_Name.Extention" );

    configHashTable.put( "supportedScreens", "352x288|300x250|216x162|168x126|120x90");

    configHashTable.put( "staticAdPosition", "0");

    configHashTable.put( "staticAdTemplate", "staticAd_end.txt");

    configHashTable.put( "showAds", "true" );
    VservManager vservManager = new VservManager(this,configHashTable); // midlet , configHashTable

    // show the ad shown when leaving the application
    vservManager.showAtEnd();

  }

    /**
     * Cancelling the timer stops the scheduled FieldMover; the unconditional flag is not read.
     */
    protected void destroyApp(boolean unconditional) {
        if (intro != null) {
            intro = null;
        }
        if (game != null) {
            game = null;
        }
        if (timer != null) {
            timer.cancel();
        }

    }

      public void exitMIDlet()
  {
    // Cleanup runs first, so the timer is already cancelled when showAtEnd is called.
    destroyApp(false); // do the cleanup on destroyApp

    // initialise the hashtable
    configHashTable = new Hashtable();

    configHashTable.put( "staticAdOnlyOnFailure", "false");

    configHashTable.put( "zoneId", "565");

    configHashTable.put( "viewMandatory", "true");

    configHashTable.put( "staticAdResource", "Your_Resource_Name.Extention" );

    configHashTable.put( "supportedScreens", "352x288|300x250|216x162|168x126|120x90");

    configHashTable.put( "staticAdPosition", "0");

    configHashTable.put( "staticAdTemplate", "staticAd_end.txt");

    configHashTable.put( "showAds", "true" );
    VservManager vservManager = new VservManager(this,configHashTable);  // midlet , configHashTable

    // show the ad shown when leaving the application
    vservManager.showAtEnd();
  }




    public void hideNotify() {
        switch (gameState) {
            case 0:
                if (sound == 0) {
                    try {
                        // In state 0 the intro player is stopped when the app is hidden; a
                        // MediaException is only printed.
                        intro.pintro.stop();
                    } catch (MediaException ex) {
                        ex.printStackTrace();
                    }
                }
                break;

            case 2:
                // In state 2 the flag is set and a repaint requested, so the game draws its paused
                // state.
                game.checkPause = true;
                game.repaint();
                break;
        }
    }

    /**
     * Only the intro player is restarted; game.checkPause is left set for state 2.
     */
    public void showNotify() {
        switch (gameState) {
            case 0:
                if (sound == 0) {
                    try {
                        intro.pintro.start();
                    } catch (MediaException ex) {
                        ex.printStackTrace();
                    }
                }
                break;
        }
    }

    protected void pauseApp() {
         // Until VservManager.startMainApp is true, a pause does nothing.
         if (!VservManager.startMainApp) {
      return;
    }
        pauseMainApp();

    }

    public void constructorMainApp() {

        pSmall = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        bSmall = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        pMedium = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        bMedium = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        pLarge = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
        bLarge = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
        ubMedium = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD | Font.STYLE_UNDERLINED, Font.SIZE_MEDIUM);
        sound = 0;
        infostr = "::::::";
        // The logical size is fixed at 240x300, whatever the real screen size.
        w = 240;
        h = 300;

        display = Display.getDisplay(this);
        intro = new Intro(this);
        game = new Game(this);
        game.setFullScreenMode(true);
        intro.setFullScreenMode(true);
        mover = new FieldMover(this);
        score = new Score(this);
        try {
            // If loading fails, fontClass stays null and the exception is only printed.
            fontClass = FontClass.factory("/text_N60.fnt", FontColor);
        } catch (Exception e) {
            System.out.println("Exception while loading font images...");
        }

        // Set before restartGame reads the saved game data.
        startValue = 10;
        intro.restartGame(SaveGame.getGameData());

        score.store = Score.getGameData();
        // The stored score string is read first and then parsed into the Score object.
        score.getScoreData(score.store);


        timer = new Timer();
        // The mover first runs at once and then every 80 ms, about 12.5 times a second.
        timer.schedule(mover, 0, 80);

        display.setCurrent(intro);

    }

    protected void startApp() {
        if (VservManager.startMainApp) {
            // startMainApp is empty, so once the flag is set a resume does nothing more here.
            startMainApp();
            return;
        }
    if (isStartInstanceRunning) {
      return;
    }

    isStartInstanceRunning = true;

    configHashTable = new Hashtable();
    configHashTable.put( "staticAdOnlyOnFailure", "false");
    // The start table uses staticAd_start.txt where the exit paths use staticAd_end.txt; the other
    // values are the same.
    configHashTable.put( "staticAdTemplate", "staticAd_start.txt");
    configHashTable.put( "zoneId", "565");

    configHashTable.put( "viewMandatory", "true");

    configHashTable.put( "staticAdPosition", "0");
    configHashTable.put( "staticAdResource", "Your_Resource_Name.Extention" );
    configHashTable.put( "supportedScreens", "352x288|300x250|216x162|168x126|120x90");
    configHashTable.put( "showAds", "true" );
    VservManager vservManager = new VservManager(this,configHashTable); // midlet , configHashTable

    vservManager.showAtStart();
    }
}
