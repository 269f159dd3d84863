package tv.newtv.cboxtv;

import android.content.Context;
import android.view.View;

import tv.newtv.cboxtv.views.BlockPosterView;

/** Registered with the host's BlockPoster invoker at start: lets other plug-ins make this plug-in's poster cells. */
final class BlockPosterProxy {
    public View createPoster(Context context) {
        return new BlockPosterView(context);
    }
}
