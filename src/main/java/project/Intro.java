/*
 * Title canvas that shows the tally and controls, plays a looping MIDI tune and resets each round.
 * FIRE sets gameState to 2, which FieldMover checks, then hands the display to the game. The right
 * soft key exits.
 */
package project;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class Intro extends Canvas {
    OneManArmy midlet;
    Player pintro;

    public Intro(OneManArmy midlet) {
        this.midlet = midlet;
        try {
            pintro = Manager.createPlayer(getClass().getResourceAsStream("/intro.mid"), "audio/midi");
            // A loop count of -1 repeats the tune indefinitely. If creating the player throws,
            // pintro stays null.
            pintro.setLoopCount(-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void restartGame(String gameData) {
        Game game = midlet.game;
        // A null gameData, as after a finished round, gives a fresh army. Anything else must parse
        // as a decimal count.
        game.army = gameData == null ? OneManArmy.startValue : Integer.parseInt(gameData);
        game.man = Game.COLS / 2;
        game.newEnemy();
    }

    protected void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
        FontClass font = midlet.fontClass;
        font.drawString(g, "ONE MAN ARMY", 84, 40, 2);
        font.drawString(g, "ENEMIES " + midlet.game.army + " WON " + midlet.won + " LOST " + midlet.lost, 20, 100, 1);
        font.drawString(g, "FIRE PLAY, RIGHT SOFT KEY EXIT", 20, 180, 0);
    }

    protected void keyPressed(int key) {
        // -7 is compared as a raw key code, not as a game action.
        if (key == -7) {
            midlet.exitMIDlet();
        } else if (getGameAction(key) == FIRE) {
            midlet.hideNotify();
            midlet.gameState = 2;
            midlet.display.setCurrent(midlet.game);
        }
    }

    // A new screen is shown before the old is hidden: only the current one's hide counts, until destroyApp.
    protected void showNotify() {
        midlet.showNotify();
    }

    protected void hideNotify() {
        if (isShown() && midlet.game != null) {
            midlet.hideNotify();
        }
    }
}
