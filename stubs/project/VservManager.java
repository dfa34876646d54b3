// Stand-in for the Vserv ad SDK: shows no ad; the start ad starts the main app, the end ad ends the MIDlet.
package project;

import java.util.Hashtable;
import javax.microedition.midlet.MIDlet;

public class VservManager {
    public static boolean startMainApp;
    MIDlet midlet;

    public VservManager(MIDlet midlet, Hashtable config) {
        this.midlet = midlet;
    }

    public void showAtStart() {
        startMainApp = true;
        ((OneManArmy) midlet).constructorMainApp();
    }

    public void showAtEnd() {
        midlet.notifyDestroyed();
    }
}
