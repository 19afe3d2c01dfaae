/*
 * Keeps the best score, with its line count and level, for each slot in memory and in the record
 * store "state", where slot n is record n+1 stored as "score|lines|level|". The constructor loads
 * every slot. saveScore stores only a strictly higher score, and clearScores deletes the store and
 * zeros all slots.
 */
package pl.rennefen.brickgameplus;

import java.util.Vector;

import javax.microedition.rms.RecordStore;

public final class HighScores
{
  private int size = 0;

  /**
   * Parallel arrays indexed by slot: scores, lines and levels.
   */
  private int[] scores;

  private int[] lines;

  private int[] levels;

  public HighScores(int size)
  {
    this.size = size;
    this.scores = new int[size];
    this.lines = new int[size];
    this.levels = new int[size];

    for (int i = 0; i < this.size; i++) {
      this.scores[i] = 0;
      this.lines[i] = 0;
      this.levels[i] = 0;
    }

    loadScores();
  }

  private void loadScores()
  {
    for (int i = 0; i < this.size; i++)
      try {
        String record = readRecord("state", i + 1);
        System.out.println("Loading state " + i + ": " + record);

        // Missing, short or unparsable records all reach the catch, which zeros the slot.
        if ((record != null) && (record.length() > 0)) {
          String[] parts = split(record, "|");

          this.scores[i] = Integer.parseInt(parts[0]);
          this.lines[i] = Integer.parseInt(parts[1]);
          this.levels[i] = Integer.parseInt(parts[2]);
        } else {
          throw new Exception();
        }
      }
      catch (Exception e)
      {
        this.scores[i] = 0;
        this.lines[i] = 0;
        this.levels[i] = 0;
      }
  }

  public final void clearScores()
  {
    try
    {
      // Failure, such as the store not existing, is ignored, and the slots are zeroed anyway.
      RecordStore.deleteRecordStore("state");
    }
    catch (Exception e) {
    }
    for (int i = 0; i < this.size; i++) {
      this.scores[i] = 0;
      this.lines[i] = 0;
      this.levels[i] = 0;
    }
  }

  public final int getScore(int slot)
  {
    return this.scores[slot];
  }

  public final boolean saveScore(int slot, int score, int lineCount, int level)
  {
    // An equal score is not saved, and a slot out of range throws.
    if (score > this.scores[slot]) {
      this.scores[slot] = score;
      this.lines[slot] = lineCount;
      this.levels[slot] = level;

      // The trailing separator is needed, because split keeps only text that is followed by a
      // separator.
      String record = score + "|" + lineCount + "|" + level + "|";

      // Write errors are swallowed, so the method still returns true with the memory copy updated.
      writeRecord("state", slot + 1, record);
      System.out.println("Saving " + slot + ": " + score + "|" + lineCount + "|" + level + "|");
      return true;
    }

    return false;
  }

  private static String readRecord(String storeName, int recordId) {
    byte[] data = new byte[0];
    try {
      RecordStore store = RecordStore.openRecordStore(storeName, true);

      // A record id beyond the count leaves data empty, which loadScores treats as missing.
      if (store.getNumRecords() >= recordId) 
    	  data = store.getRecord(recordId);

      store.closeRecordStore();
    } catch (Exception e) {
    }
    return new String(data);
  }

  private static void writeRecord(String storeName, int recordId, String value) {
    try {
      RecordStore store = RecordStore.openRecordStore(storeName, true);

      // pad the store with empty records so that recordId exists
      if (store.getNumRecords() < recordId) {
        // This adds recordId empty records, so setRecord finds the id.
        for (int i = 0; i < recordId; i++) {
          store.addRecord(null, 0, 0);
        }
      }
      byte[] data = value.getBytes();
      store.setRecord(recordId, data, 0, data.length);

      store.closeRecordStore();
    } catch (Exception e) {
    }
  }

  private static String[] split(String text, String separator) {
    Vector parts = new Vector();
    // For "120|5|2|" this yields "120", "5" and "2". Empty pieces are skipped, so "5||2|" yields
    // two parts, and loadScores' parts[2] then throws.
    while (text.indexOf(separator) != -1) {
      String part = text.substring(0, text.indexOf(separator)).trim();
      if (part.length() > 0) parts.addElement(part);
      text = text.substring(text.indexOf(separator) + 1, text.length());
    }
    String[] result = new String[parts.size()];
    for (int i = 0; i < parts.size(); i++) result[i] = ((String)parts.elementAt(i));
    return result;
  }
}
