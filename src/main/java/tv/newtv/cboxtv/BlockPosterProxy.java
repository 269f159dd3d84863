package tv.newtv.cboxtv;

/** Registered with the host's BlockPoster invoker at start. */
final class BlockPosterProxy {
}
