package constants;

/**
 * The keys under which screens pass a note and a result code: the note screens send them and the
 * list screens read them under the same strings.
 */
public final class BundleKeys {
    private BundleKeys() {
    }

    /** The result code: Activity.RESULT_OK (-1) after a save or delete, 0 otherwise. */
    public static String getResultKey() {
        return "result_code";
    }

    /** The note to show or edit. */
    public static String getNoteInfoKey() {
        return "note_info";
    }

    /** A new note's name and memo to fill in. */
    public static String getNewNoteInfoKey() {
        return "new_note_info";
    }
}
