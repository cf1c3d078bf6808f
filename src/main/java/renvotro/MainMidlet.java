package renvotro;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MainMidlet extends MIDlet {
    
    // the running midlet, used to reach its display
    static MainMidlet midlet=null;
    
    public MainMidlet() {
        midlet=this;
    }
    
    protected void startApp() {
        // start on the splash screen
        Display.getDisplay(this).setCurrent(new SplashCanvas());
    }
    
    protected void pauseApp() {}
    
    protected void destroyApp(boolean unconditional) {}
    
    /**
     * Relies on the constructor having stored the midlet; called before that, the static field is
     * still null.
     */
    static void exit() {
        midlet.destroyApp(true);
        midlet.notifyDestroyed();
    }
}
