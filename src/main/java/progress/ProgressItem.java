package progress;

/**
 * Data of a loading placeholder row (viewholder.PlaceholderViewHolder).
 */
public class ProgressItem {
}
