/*
 * Callback contract that hands one chosen Program to its listener.
 */
package tv.newtv.cboxtv.v2.widget.block.eightSeven;

import com.renrofen.cms.bean.Program;

public interface ProgramSelectListener {
    void onProgramSelected(Program program);
}
