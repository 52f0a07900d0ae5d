package viewholder;

/**
 * Type of the note variable of TextCardBinding (the layout shows none of it).
 */
public class NoteModel {
}
