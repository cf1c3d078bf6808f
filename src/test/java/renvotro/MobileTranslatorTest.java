/*
 * Tests drive the translator MIDlet end to end under a headless emulator, pressing keys and firing
 * commands directly on the screens, then checking which screen the display shows. Each test starts
 * a fresh MIDlet and reaches the screen through MainMidlet.midlet. Before reading the current
 * screen, each test waits for the display events already queued. Results are checked through the
 * static match array and count, which the result screen also reads.
 */
package renvotro;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class MobileTranslatorTest {

    @Before
    public void start() {
        // The system class loader option gives the test and the MIDlet one shared copy of the
        // classes, so static fields such as the match list set by the running MIDlet are the ones
        // read here.
        Headless.main(new String[]{"--usesystemclassloader","renvotro.MainMidlet"});
    }

    // the screen shown once the display has run the events queued so far
    private Displayable current() throws Exception {
        Display display=Display.getDisplay(MainMidlet.midlet);
        CountDownLatch queued=new CountDownLatch(1);
        // Serial calls run after the events already queued, so once this latch opens any screen
        // change requested earlier has taken effect; five seconds bounds a stalled display.
        display.callSerially(queued::countDown);
        assertTrue(queued.await(5,TimeUnit.SECONDS));
        return display.getCurrent();
    }

    // the colour that the splash canvas paints at its corner
    private int background(SplashCanvas canvas) {
        Image image=Image.createImage(canvas.getWidth(),canvas.getHeight());
        canvas.paint(image.getGraphics());
        int pixel[]=new int[1];
        image.getRGB(pixel,0,1,0,0,1,1);
        // getRGB returns ARGB, so the mask drops the alpha byte and the colour compares with a
        // plain RGB value such as 0xFFFFFF.
        return pixel[0] & 0xFFFFFF;
    }

    // two keys on the splash screen, as a user opens the form
    private TranslatorForm openForm() throws Exception {
        SplashCanvas splash=(SplashCanvas)current();
        splash.keyPressed(Canvas.KEY_NUM5);
        // The first press keeps the same splash canvas and the second replaces it with the form,
        // as the splash test checks.
        splash.keyPressed(Canvas.KEY_NUM5);
        return (TranslatorForm)current();
    }

    private void translate(TranslatorForm form,String word,int direction) {
        ((TextField)form.get(3)).setString(word);
        ((ChoiceGroup)form.get(1)).setSelectedIndex(direction,true);
        // A new Command with the translate label is passed straight to the form, as if the user
        // had chosen it from the menu.
        form.commandAction(new Command("Translate",Command.OK,1),form);
    }

    private String label(TranslatorForm form) {
        return ((StringItem)form.get(4)).getText();
    }

    @Test
    public void startsOnTheWhiteSplash() throws Exception {
        assertEquals(0xFFFFFF,background((SplashCanvas)current()));
    }

    @Test
    public void splashKeysShowAboutThenForm() throws Exception {
        SplashCanvas splash=(SplashCanvas)current();
        splash.keyPressed(Canvas.KEY_NUM5);
        assertSame(splash,current());
        assertEquals(0x000066,background(splash));
        splash.keyPressed(Canvas.KEY_NUM5);
        assertTrue(current() instanceof TranslatorForm);
    }

    @Test
    public void exitEndsTheMidlet() throws Exception {
        TranslatorForm form=openForm();
        form.commandAction(new Command("Exit",Command.EXIT,1),form);
        assertNull(MIDletBridge.getMIDletContext(MainMidlet.midlet));
    }

    // a search that shows the result screen with these lines
    private void assertResults(String word,int direction,String lines[]) throws Exception {
        translate(openForm(),word,direction);
        assertTrue(current() instanceof ResultCanvas);
        assertArrayEquals(lines,Arrays.copyOf(TranslatorForm.matches,TranslatorForm.matchCount));
    }

    @Test
    public void englishToItalianListsLinesBeginningWithPrefix() throws Exception {
        // An upper-case prefix is expected to match lower-case entries: "CA" gives both words
        // beginning "ca", in that order.
        assertResults("CA",0,new String[]{"car = macchina","cat = gatto"});
    }

    @Test
    public void italianToEnglishListsLinesBeginningWithPrefix() throws Exception {
        assertResults("Ragazz",1,new String[]{"ragazza = girl","ragazzo = boy"});
    }

    @Test
    public void unknownWordOrLetterSaysNoMatch() throws Exception {
        TranslatorForm form=openForm();
        String words[]={"cow","xylophone"};
        for(int i=0;i<words.length;i++) {
            ((StringItem)form.get(4)).setText("");
            translate(form,words[i],0);
            assertSame(form,current());
            assertEquals("No match found",label(form));
        }
    }

    @Test
    public void emptyFieldTranslatesNothing() throws Exception {
        TranslatorForm form=openForm();
        translate(form,"",0);
        assertSame(form,current());
        assertEquals("",label(form));
    }

    @Test
    public void resultScreenScrollsAndReturnsToForm() throws Exception {
        TranslatorForm form=openForm();
        translate(form,"c",0);
        ResultCanvas results=(ResultCanvas)current();
        // The result screen maps keys to game actions, so the key codes are looked up for DOWN and
        // UP; down then up returns to the first line, and any other key goes back to the form.
        results.keyPressed(results.getKeyCode(Canvas.DOWN));
        results.keyPressed(results.getKeyCode(Canvas.UP));
        assertSame(results,current());
        results.keyPressed(Canvas.KEY_NUM0);
        assertSame(form,current());
        // The field still holds the typed word after returning from the result screen.
        assertEquals("c",((TextField)form.get(3)).getString());
    }
}
