package common;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's one logger. Each line goes to logcat and, once the application has set it, to the
 * log file that LogUploader sends with feedback.
 */
public class Logger {
    private static final String TAG = "welsavex";
    private static final Logger INSTANCE = new Logger();

    private File logFile;

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void setLogFile(File logFile) {
        this.logFile = logFile;
    }

    public File getLogFile() {
        return logFile;
    }

    /**
     * With arguments the message is a format string (%s); without, it is written as it is.
     */
    public void info(String message, Object... args) {
        String line = args.length == 0 ? message : String.format(message, args);
        Log.i(TAG, line);
        write("I", line);
    }

    public void error(String message) {
        Log.e(TAG, message);
        write("E", message);
    }

    private synchronized void write(String level, String line) {
        if (logFile == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(logFile, true)) {
            writer.write(time + " " + level + " " + line + "\n");
        } catch (IOException e) {
            Log.w(TAG, "log file not written", e);
        }
    }
}
