package tv.newtv.cboxtv.v2;

/** A child of BlockViewGroup: where it sits (column, row) and how big it is, in pixels, and the data it shows. */
public interface GridItem {
    int getColumnPoint();

    int getColumnLength();

    int getRowPoint();

    int getRowHeight();

    void setData(Object data);
}
