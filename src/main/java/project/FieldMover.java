/*
 * Timer tick that drops the enemy one step while a round is running and not paused.
 */
package project;

import java.util.TimerTask;

public class FieldMover extends TimerTask {
    OneManArmy midlet;

    public FieldMover(OneManArmy midlet) {
        this.midlet = midlet;
    }

    public void run() {
        Game game = midlet.game;
        if (midlet.gameState != 2 || game.checkPause) {
            return;
        }
        game.enemyY += Game.STEP;
        // The enemy's bottom edge has reached the player's row, which is drawn at h - CELL.
        if (game.enemyY >= midlet.h - 2 * Game.CELL) {
            game.endRound(false);
        } else {
            game.repaint();
        }
    }
}
