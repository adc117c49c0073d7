package app.logging;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Runs on its own looper. Each message must carry a String, which is appended to the current log
 * file.
 */
public class LogFileWriterHandler extends Handler {

  private final String filePath;
  private final int maxFileSize;

  /**
   *
   * @param looper Looper of the new thread that will write the logs to the file. Cannot be null
   * @param filePath The path to the directory to store the log files
   * @param maxFileSize The maximum size of each log file in bytes
   */
  LogFileWriterHandler(Looper looper, String filePath, int maxFileSize) {
    super(requireNonNull(looper));
    this.filePath = requireNonNull(filePath);
    this.maxFileSize = maxFileSize;
  }

  static <T> T requireNonNull(T obj) {
    if (obj == null)
      throw new NullPointerException();
    return obj;
  }

  /**
   * Example: logs_0.csv and logs_1.csv exist. If logs_1 is under the size limit it is reused;
   * otherwise logs_2.csv is chosen. With no files the result is logs_0.csv.
   */
  private File chooseLogFile(String filePath, String fileNamePrefix) {
    // Building the log file name as fileNamePrefix_suffix.csv
    // first we ensure the filePath does exists.
    // And iterate until we find a name that does not yet exist in the folder

    File logDirectory = new File(requireNonNull(filePath));

    if (!logDirectory.exists())
      logDirectory.mkdirs();

    File pointerFile = null, file = null;

    int pos = 0;
    File testFile = new File(logDirectory, String.format("%s_%s.csv", requireNonNull(fileNamePrefix), pos));

    // The scan stops at the first missing number, so files after a gap are never considered.
    while (testFile.exists()) {
      file = testFile;
      testFile = new File(logDirectory, String.format("%s_%s.csv", fileNamePrefix, ++pos));
      pointerFile = file;
    }

    if (pointerFile != null) {
      return file.length() < maxFileSize ? pointerFile : testFile;
    }

    return testFile;
  }

  private void writeLine(FileWriter writer, String line) throws IOException {
    requireNonNull(writer);
    requireNonNull(line);

    // Nothing is added between entries, so each message must end with its own line break.
    writer.append(line);
  }

  @Override
  public void handleMessage(Message message) {

    // Only IOException is caught below. A null or non-String obj throws out of this method.
    final String logMessage = (String) message.obj;

    File file = chooseLogFile(filePath, "logs");

    FileWriter writer = null;
    try {
      writer = new FileWriter(file, true);
      writeLine(writer, logMessage);
      writer.flush();
      writer.close();
    } catch (IOException ignore) {
    } finally {
      if (writer != null) {
        try {
          writer.flush();
          writer.close();
        } catch (IOException ignore) {
        }
      }
    }
  }
}
