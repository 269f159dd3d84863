package standin;

import com.renrofen.plugin.publib.UpLogRemote;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the publib plug-in's log upload service ("logRemote"): keeps what it is sent, one
 * line each ("level|message", "key=value", "flush"), so a run can read it; no server is sent anything.
 */
public class LogService extends UpLogRemote.Stub {
    public final List<String> lines = new ArrayList<>();

    @Override
    public void logWithLevel(int level, String message) {
        lines.add(level + "|" + message);
    }

    @Override
    public void logMessage(String key, String value) {
        lines.add(key + "=" + value);
    }

    @Override
    public void flush() {
        lines.add("flush");
    }
}
