/*
 * Events an item holder reports to its adapter: focus changes and clicks on its focus view.
 */
package tv.newtv.cboxtv.v2.lib.recycleview;

interface ItemCallback<ViewHolder extends ItemViewHolder> {

    void onItemFocusChange(ViewHolder holder, boolean isFocus);

    void onItemClick(ViewHolder holder);
}
