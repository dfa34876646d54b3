/*
 * Loads and saves the MIDlet's won and lost tallies through SaveGame's record store helpers.
 */
package project;

/** The won/lost record, saved as "won,lost". */
public class Score {
    OneManArmy midlet;
    String store;

    public Score(OneManArmy midlet) {
        this.midlet = midlet;
    }

    public static String getGameData() {
        return SaveGame.read("Enranpture");
    }

    public void getScoreData(String store) {
        // A null store, meaning nothing was saved, leaves the tallies unchanged.
        if (store != null) {
            int comma = store.indexOf(',');
            // Example: "3,5" gives won 3 and lost 5.
            midlet.won = Integer.parseInt(store.substring(0, comma));
            midlet.lost = Integer.parseInt(store.substring(comma + 1));
        }
    }

    void setGameData() {
        store = midlet.won + "," + midlet.lost;
        SaveGame.write("Enranpture", store);
    }
}
