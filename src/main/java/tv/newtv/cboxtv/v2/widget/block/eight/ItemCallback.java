/*
 * Reports a selected item's data together with its position.
 */
package tv.newtv.cboxtv.v2.widget.block.eight;

interface ItemCallback {
    void onItemSelected(Object data, int index);
}
