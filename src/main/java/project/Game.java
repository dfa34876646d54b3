/*
 * Canvas for one round. The player moves along the bottom row and fires at a red enemy that
 * FieldMover drops down a column. Each hit lowers army, saves it and spawns a new enemy. When army
 * reaches zero the round is won. endRound records the result, resets the round through Intro and
 * returns to the intro screen. While paused, a key only clears the pause.
 */
package project;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class Game extends Canvas {
    static final int CELL = 24, COLS = 10, STEP = 4;
    OneManArmy midlet;
    Random random = new Random();
    int army, man, enemy, enemyY;
    boolean checkPause;

    public Game(OneManArmy midlet) {
        this.midlet = midlet;
    }

    void newEnemy() {
        enemy = random.nextInt(COLS);
        enemyY = 0;
    }

    void endRound(boolean win) {
        if (win) {
            midlet.won++;
        } else {
            midlet.lost++;
        }
        midlet.score.setGameData();
        midlet.intro.restartGame(null);
        // Saves the army that restartGame just reset, so the stored game after any ending starts
        // at startValue.
        SaveGame.setGameData(army);
        midlet.gameState = 0;
        midlet.display.setCurrent(midlet.intro);
    }

    protected void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0xff0000);
        g.fillRect(enemy * CELL, enemyY, CELL, CELL);
        g.setColor(0xffffff);
        g.fillRect(man * CELL, midlet.h - CELL, CELL, CELL);
        midlet.fontClass.drawString(g, "ENEMIES " + army, 4, midlet.h + 4, 2);
        if (checkPause) {
            midlet.fontClass.drawString(g, "PAUSED", 102, 140, 1);
        }
    }

    protected void keyPressed(int key) {
        int action = getGameAction(key);
        if (checkPause) {
            checkPause = false;
        } else if (action == LEFT && man > 0) {
            man--;
        } else if (action == RIGHT && man < COLS - 1) {
            man++;
        } else if (action == FIRE && man == enemy) {
            // Pre-decrement: a hit at army 1 makes it 0 and wins. The return skips repainting a
            // canvas that is no longer current.
            if (--army == 0) {
                endRound(true);
                return;
            }
            SaveGame.setGameData(army);
            newEnemy();
        }
        repaint();
    }

    protected void showNotify() {
        midlet.showNotify();
    }

    protected void hideNotify() {
        if (isShown() && midlet.game != null) {
            midlet.hideNotify();
        }
    }
}
