/*
 * Shows a centred logo on a white screen until the first key press, which clears showingSplash and
 * repaints an about screen of centred text on a dark blue background. Any later key press builds a
 * new TranslatorForm and makes it current on the Display of MainMidlet.midlet. paint and
 * keyPressed share only the showingSplash flag, so the screen shown always follows that flag.
 */
package renvotro;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashCanvas extends Canvas {
    
    private Image image;
    /**
     * Width and height are read once, when the canvas is created, and paint uses these stored
     * values rather than querying the size on each repaint.
     */
    private int width=getWidth();
    private int height=getHeight();
    private boolean showingSplash=true;
    
    public SplashCanvas() {
        try {
           loadImage();
        }catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    private void loadImage() throws Exception {
        
        try {
            image=Image.createImage("/renvotro/logo.png");         
        }catch(IOException ioe) {}
        
        // iniciamos el flag de splash mostrado como cierto
        showingSplash=true;
    }
    
    protected void keyPressed(int key) {
        // see if we are showing splash
        if(showingSplash) {
            // stop splash 
            showingSplash=false;
            // request view update
            repaint();
        }else {
            // show translator form
            TranslatorForm translatorForm=new TranslatorForm();
            // Each key press after the about screen creates a fresh form instead of reusing one.
            Display.getDisplay(MainMidlet.midlet).setCurrent(translatorForm);
        }
    }
   
    protected void paint(Graphics g) {  
        // see if splash must be drawn
        if(showingSplash) {       
            // force view background color to be white
            g.setColor(0xFFFFFF);
            g.fillRect(0,0,width,height);
            // draw logo
            g.drawImage(image,width/2,height/2,Graphics.VCENTER | Graphics.HCENTER);
        }else {
            g.setColor(0x000066);
            g.fillRect(0,0,width,height);
            g.setColor(0xFFFFFF);
            g.setFont(Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_PLAIN,Font.SIZE_MEDIUM));
            if(width>=176) {
                g.drawString("Mobile Translator by Dana.",width/2,(height/2)-40,Graphics.TOP | Graphics.HCENTER);
                g.drawString("English-Italian",width/2,(height/2)-15,Graphics.TOP | Graphics.HCENTER);
                g.drawString("Version 1.2",width/2,(height/2)+10,Graphics.TOP | Graphics.HCENTER);
                g.drawString("http://www.translator.example",width/2,(height/2)+35,Graphics.TOP | Graphics.HCENTER);
            }else {
                g.drawString("Mobile Translator",width/2,(height/2)-35,Graphics.TOP | Graphics.HCENTER);
                g.drawString("by Dana.",width/2,(height/2)-20,Graphics.TOP | Graphics.HCENTER);
                g.drawString("English-Italian",width/2,(height/2)-5,Graphics.TOP | Graphics.HCENTER);
                g.drawString("Version 1.2",width/2,(height/2)+10,Graphics.TOP | Graphics.HCENTER);
                g.drawString("www.translator.example",width/2,(height/2)+25,Graphics.TOP | Graphics.HCENTER);
            }
        }
    }
}
