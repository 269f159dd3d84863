/*
 * Callbacks for a program clicked at a position and for mapping an image URL.
 */
package tv.newtv.cboxtv.cms.mainPage;

import com.renrofen.cms.bean.Program;

public interface ProgramSelector {
    void onProgramClick(Program program, int position);

    String resolveImageUrl(String originUrl);
}
