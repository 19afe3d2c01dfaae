/*
 * Drives the menu through the emulated phone, which starts the MIDlet once a JVM, so each test
 * begins and ends in the game frame. The frame draws no strings, and that is how a return to it is
 * detected; the menu is detected by the Continue label of its first item.
 */
package pl.rennefen.brickgameplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;

import org.junit.BeforeClass;
import org.junit.Test;

/** The menu: Start leaves it, the menu control returns to it, and Exit asks first. */
public class MenuTest
{
  @BeforeClass
  public static void start()
  {
    Phone.startInFrame();
  }

  @Test
  public void menuControlReturnsToMenuWhereStartReadsContinue()
  {
    assertFalse(Phone.strings().contains("Continue"));
    Phone.touch(Phone.MENU);
    Phone.waitFor("the menu", () -> Phone.strings().contains("Continue"));
    Phone.touch(Phone.MENU_ITEM[0]);
    Phone.waitFor("the frame", () -> Phone.strings().isEmpty());
  }

  @Test
  public void exitAsksAndBackReturns()
  {
    BrickGameCanvas canvas = Phone.canvas();
    Phone.touch(Phone.MENU);
    Phone.touch(Phone.MENU_ITEM[4]);
    Phone.waitFor("the exit alert", () -> Phone.current() instanceof Alert);
    assertEquals("Are you sure?", ((Alert) Phone.current()).getString());
    // Back shows the same canvas instance, captured before, still on the menu, so item 0 must be
    // touched to reach the frame.
    Phone.command("Back");
    Phone.waitFor("the canvas", () -> Phone.current() == canvas);
    Phone.touch(Phone.MENU_ITEM[0]);
    Phone.waitFor("the frame", () -> Phone.strings().isEmpty());
  }
}
