package renvotro;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ResultCanvas extends Canvas {
    
    /**
     * Read once when the canvas is built, so paint keeps these sizes even if the screen later
     * changes.
     */
    private int width=getWidth();
    private int height=getHeight();
    // first match shown at the top
    private int firstLine=0;
    
    protected void keyPressed(int key) {
        int action=getGameAction(key);
        if(action==UP) {
            // scroll up one line
            if(firstLine>0) {
                firstLine--;
            }
            repaint();
        }else if(action==DOWN) {
            // scroll down one line
            if(firstLine<TranslatorForm.matchCount-1) {
                firstLine++;
            }
            repaint();
        }else {
            // back to the translator form
            Display.getDisplay(MainMidlet.midlet).setCurrent(TranslatorForm.instance);
        }
    }
    
    protected void paint(Graphics g) {
        Font font=Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_PLAIN,Font.SIZE_MEDIUM);
        g.setColor(0x000066);
        g.fillRect(0,0,width,height);
        g.setColor(0xFFFFFF);
        g.setFont(font);
        // draw one match a line while the screen holds them
        int y=0;
        // Stops once the next line would start below the screen.
        for(int i=firstLine;i<TranslatorForm.matchCount && y<height;i++) {
            g.drawString(TranslatorForm.matches[i],0,y,Graphics.TOP | Graphics.LEFT);
            y+=font.getHeight();
        }
    }
}
