/*
 * Puts a page whose two fields are "search" at the front of every page list this content fragment
 * receives, then hands the result to the parent fragment. A result with no list gets a new empty
 * one, so the search page still arrives alone.
 */
package tv.newtv.cboxtv.cms.search;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.renrofen.cms.bean.ModelResult;
import com.renrofen.cms.bean.Page;

import java.util.ArrayList;

import tv.newtv.cboxtv.cms.mainPage.view.ContentFragment;

public class SearchFragmentNew extends ContentFragment{
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if(TextUtils.isEmpty(contentId)){
            ArrayList<Page> list = new ArrayList<>();
            list.add(new Page(null,"", "", "", "","","","search","search","","","","",""));
        }
    }

    @Override
    public void onPageResult(@NonNull ModelResult<ArrayList<Page>> result) {
        Page page = new Page(null,"", "", "", "","","","search","search","","","","","");
        // A null list would break the insert below; replacing it with an empty list lets a result
        // carrying no pages still reach the parent with just the search page.
        if (result.getData() == null){
            result.setData(new ArrayList<>());
        }
        // Index 0 places the search page ahead of the loaded pages, so a result holding two pages
        // reaches the parent as three, the search page first.
        result.getData().add(0,page);
        super.onPageResult(result);
    }
}
