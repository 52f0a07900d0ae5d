package model;

import java.util.List;

/**
 * A row of text with an icon, shown through ItemDataBinding (layout item_data): a name and a
 * value with their text colours (colour resources), the paddings of the row in dp (start, top,
 * end, bottom; none by default) and the icon (a drawable or colour resource).
 */
public class ItemData {
    private final String name;

    private String value;

    private int nameColor = android.R.color.darker_gray;

    private int valueColor = android.R.color.darker_gray;

    private List<Integer> paddings;

    private int iconRes;

    public ItemData(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getNameColor() {
        return nameColor;
    }

    public int getValueColor() {
        return valueColor;
    }

    public List<Integer> getPaddings() {
        return paddings;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}
