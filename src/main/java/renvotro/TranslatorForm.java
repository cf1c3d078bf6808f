package renvotro;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

/**
 * Search form. Results go out through static fields that ResultCanvas is shown after.
 */
public class TranslatorForm extends Form implements CommandListener {
    
    /**
     * Set at the end of the constructor, so it holds the most recently built form.
     */
    static Displayable instance=null;
    
    // search form visual components
    private ChoiceGroup translationType=null;
    private TextField searchField=null;
    private StringItem typeLabel=null;
    private StringItem searchLabel=null;
    private StringItem resultLabel=null;
    private boolean reverseDirection=false;
    
    // these will be used to access translations data
    public static String searchWord;
    private String firstLetter;
    private InputStream dataStream=null;
    private int currentChar=0;
    private StringBuffer lineBuffer=new StringBuffer();
    
    // search parameters
    // matches definitions
    public static int maxResults=50;
    /**
     * Only the first matchCount entries of matches belong to the latest search. Later slots may
     * still hold lines from earlier searches.
     */
    public static int matchCount=0;
    public static String matches[]=new String[maxResults];
    
    // holds the current line read from data file
    private String line=null;
    
    // types of translations
    private String directions[]={"English -> Italian", "Italian -> English"};
   
    public TranslatorForm() {
        
        super("Mobile Translator ME");
        
        try {
           buildUi();
        }catch(Exception e) {
           e.printStackTrace();
        }
       
        instance=this;  
    }
    
    // create the UI
    private void buildUi() throws Exception {
        
        // create components
        typeLabel=new StringItem("Type of translation","");
        translationType=new ChoiceGroup("",ChoiceGroup.EXCLUSIVE,directions,null);
        searchLabel=new StringItem("Search","");
        searchField=new TextField("","",30,TextField.ANY);
        resultLabel=new StringItem("","");
        
        // set command listener to this form
        setCommandListener(this);
        
        // add commands
        addCommand(new Command("Translate",Command.OK,1));    
        addCommand(new Command("Exit",Command.EXIT,1));
        
        // append components to the form
        append(typeLabel);
        append(translationType);
        append(searchLabel);
        append(searchField);
        append(resultLabel);
    }
    
    public void commandAction(Command command,Displayable displayable) {
        
        // request translation if something has been typed 
        // and the current pressed command type was ok
        if(command.getCommandType()==Command.OK && searchField.size()>=1) {
            // check which type of translation we're going to do
            reverseDirection=translationType.isSelected(1);
            // get searched string and check what's the first letter of it
            searchWord=searchField.getString();
            // The lowercased first letter picks the data file. For example, "Casa" reads c.txt.
            firstLetter=searchWord.toLowerCase().substring(0,1);
            // make the search
            performSearch();
        }
        
        if(command.getCommandType()==Command.EXIT) {
            MainMidlet.exit();
        }
    }
    
    /**
     * The stream is opened, read and closed before a screen is chosen, because matchCount is only
     * final after readMatches.
     */
    public void performSearch() {
        
        // check if we will do a reverse translation or not
        if(reverseDirection) {
            // open data stream for reverse reading
            openReverseStream();
        }else {
            // open data stream for forward reading 
            openForwardStream();
        }
          
        // start matching
        readMatches();
        // close stream
        closeStream();
        
        // see if matches were found
        if(matchCount>=1) {
            // show results in a new ResultCanvas
            ResultCanvas resultCanvas=new ResultCanvas();
            Display.getDisplay(MainMidlet.midlet).setCurrent(resultCanvas);
        }else {
            // show no matches found label
            resultLabel.setText("No match found");
        }       
    }
    
    public void openReverseStream() {
        try {
            // getResourceAsStream yields null when no file exists for the letter. Later steps
            // treat that as no results.
            dataStream=getClass().getResourceAsStream("/datos/ext/"+firstLetter+".txt");
        }catch(Exception e) {
            System.err.println("I cannot read file");
        }
    }
    
    public void openForwardStream() {
        try {
            dataStream=getClass().getResourceAsStream("/datos/ing/"+firstLetter+".txt");
        }catch(Exception e) {
            System.err.println("I cannot read file");
        }
    }
    
    /**
     * Bytes are read one at a time as chars. A line counts only when a newline ends it. It is
     * trimmed, which also drops a trailing carriage return, then compared case-insensitively as a
     * prefix. For example, "ca" matches "Casa".
     */
    public void readMatches() {
        
        // initialize values
        matchCount=0;
        // The buffer is cleared here, since the early return below leaves partial data behind.
        lineBuffer.delete(0,lineBuffer.length());
        
        // no data file for this letter
        if(dataStream==null) {
            // matchCount is already zero, so the caller shows "No match found".
            return;
        }
        
        try {
            while((currentChar=dataStream.read())!=-1) {
                if(currentChar=='\n') {
                    line=lineBuffer.toString();
                    line=line.trim();
                    if(line.regionMatches(true,0,searchWord,0,searchWord.length())) {
                        // this match our search criteria
                        matches[matchCount]=line;
                        matchCount++;
                        // check if the maximum number of matches have been found already
                        if(matchCount>=maxResults) {
                            return;
                        }
                    }
                    // delete buffer data
                    lineBuffer.delete(0,lineBuffer.length());
                }else {
                    // keep adding chars to a line buffer
                    lineBuffer.append((char)currentChar);
                }
            }
        }catch(IOException ioe) {}
    }
    
    public void closeStream() {
        // A missing file leaves dataStream null, so there is nothing to close.
        if(dataStream==null) {
            return;
        }
        try {
            dataStream.close();
        }catch(IOException ioe) {}
    }
    
  
}
