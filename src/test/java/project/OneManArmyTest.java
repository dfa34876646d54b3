/*
 * JUnit tests that boot the MIDlet in a headless MicroEmulator and drive it through key events,
 * lifecycle calls and direct method calls. Each test launches a fresh instance and settles the
 * display queue, so pending shows and hides have run before any assertion. play cancels the timer,
 * so the enemy moves only when a test calls the mover itself.
 */
package project;

import static javax.microedition.lcdui.Canvas.*;
import static javax.microedition.media.Player.*;
import static org.junit.Assert.*;

import java.util.concurrent.*;

import javax.microedition.lcdui.Image;

import org.junit.*;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class OneManArmyTest {
    OneManArmy midlet;

    @Before
    public void start() throws Exception {
        // Both flags are static, so they must be reset before each launch.
        VservManager.startMainApp = OneManArmy.isStartInstanceRunning = false;
        Headless.main(new String[] {"--appclassloader", "system", "project.OneManArmy"});
        midlet = (OneManArmy) MIDletBridge.getCurrentMIDlet();
        settle();
    }

    /** Waits out a key, the show it posts and the hide that posts. */
    void settle() throws Exception {
        // Each await gives up after a second without failing, so a stalled queue surfaces as a
        // failed assertion later.
        for (int i = 0; i < 3; i++) {
            CountDownLatch done = new CountDownLatch(1);
            midlet.display.callSerially(done::countDown);
            done.await(1, TimeUnit.SECONDS);
        }
    }

    void press(int action) throws Exception {
        // Maps the game action to the emulated device's key code and feeds it through the display,
        // as a real key press would.
        MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().keyPressed(midlet.game.getKeyCode(action));
        settle();
    }

    int music() {
        return midlet.intro.pintro.getState();
    }

    Game play() throws Exception {
        // With the timer stopped, FieldMover ticks only when a test calls run.
        midlet.timer.cancel();
        press(FIRE);
        return midlet.game;
    }

    @Test
    public void startShowsIntroWithMusicOnce() {
        assertSame(midlet.intro, midlet.display.getCurrent());
        assertEquals(STARTED, music());
        assertEquals(10, midlet.game.army);
        // cancel returns true only if the task was still scheduled, which shows that startup
        // scheduled the mover.
        assertTrue(midlet.mover.cancel());
        Intro intro = midlet.intro;
        // Calling startApp again, with startMainApp true and then false, must keep the same intro.
        midlet.startApp();
        VservManager.startMainApp = false;
        midlet.startApp();
        assertSame(intro, midlet.intro);
    }

    @Test
    public void pauseEndsTheMidletOnlyAfterStart() {
        VservManager.startMainApp = false;
        midlet.pauseApp();
        assertSame(midlet, MIDletBridge.getCurrentMIDlet());
        VservManager.startMainApp = true;
        midlet.pauseApp();
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void exitKeyCleansUpAndEnds() {
        midlet.intro.keyPressed(-7);
        assertNull(midlet.intro);
        assertNull(midlet.game);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void introMusicStopsWhenHiddenOrLeftForTheGame() throws Exception {
        midlet.intro.hideNotify();
        assertEquals(PREFETCHED, music());
        midlet.intro.showNotify();
        assertEquals(STARTED, music());
        Game game = play();
        assertSame(game, midlet.display.getCurrent());
        assertEquals(2, midlet.gameState);
        assertEquals(PREFETCHED, music());
        assertFalse(game.checkPause);
    }

    @Test
    public void fontDrawsInPaletteColour() {
        Image image = Image.createImage(9, 9);
        midlet.fontClass.drawString(image.getGraphics(), "A", 0, 0, 2);
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, 0, 0, 1, 1);
        assertEquals(0xffff00, rgb[0] & 0xffffff);
    }

    @Test
    public void shotHitsOnlyInEnemyColumnAndIsSaved() throws Exception {
        Game game = play();
        // Puts the player one column off the enemy, wrapping 9 to 0, so the shot misses.
        game.man = (game.enemy + 1) % Game.COLS;
        press(FIRE);
        assertEquals(10, game.army);
        game.man = game.enemy;
        press(FIRE);
        // Reloading from the store shows the hit was saved: army went from 10 to 9.
        midlet.intro.restartGame(SaveGame.getGameData());
        assertEquals(9, game.army);
    }

    @Test
    public void roundsEndInALossAndAWinAndAreRecorded() throws Exception {
        Game game = play();
        for (int i = 0; i < 99 && midlet.gameState == 2; i++) {
            midlet.mover.run();
        }
        settle();
        assertEquals(STARTED, music());
        // FIRE starts a new round, and restartGame("1") leaves one enemy, so the next hit wins.
        press(FIRE);
        midlet.intro.restartGame("1");
        game.man = game.enemy;
        press(FIRE);
        assertSame(midlet.intro, midlet.display.getCurrent());
        // After a win, the store holds the reset army rather than zero.
        assertEquals("10", SaveGame.getGameData());
        midlet.won = midlet.lost = 0;
        midlet.score.getScoreData(Score.getGameData());
        assertEquals(1, midlet.won);
        assertEquals(1, midlet.lost);
    }

    @Test
    public void hiddenGamePausesUntilAKey() throws Exception {
        Game game = play();
        game.hideNotify();
        // Captured before a tick that must leave the enemy in place while the game is paused.
        int y = game.enemyY, man = game.man;
        midlet.mover.run();
        game.showNotify();
        assertEquals(y, game.enemyY);
        assertTrue(game.checkPause);
        // The first key only unpauses, so LEFT must not move the player.
        press(LEFT);
        assertFalse(game.checkPause);
        assertEquals(man, game.man);
    }
}
