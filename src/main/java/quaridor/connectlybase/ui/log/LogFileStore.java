/*
 * Keeps a single text file, log.txt, in the app's private logs directory and offers appending,
 * reading back the tail, clearing and handing out the File. Every public file operation first
 * calls ensureLogFile, which tries to create the file if it is absent. I/O failures are printed
 * and swallowed rather than thrown. Reading walks the file backwards one byte at a time to collect
 * the last 100 lines.
 */
package quaridor.connectlybase.ui.log;

import android.content.Context;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LogFileStore
{
    private Context context;

    @Inject
    LogFileStore(Context context)
    {
        this.context = context;

        // Called for its side effect: Context.getDir creates the directory if it does not exist,
        // so it is in place before any file is opened.
        getLogDirectory();
    }

    public File getLogDirectory()
    {
        return context.getDir("logs", Context.MODE_PRIVATE);
    }

    private File ensureLogFile()
    {
        File logDir = getLogDirectory();
        File logFile = new File(logDir, "log.txt");
        // A createNewFile failure is only printed and the File is returned anyway, so callers must
        // cope with it still being absent.
        if (!logFile.exists())
        {
            try
            {
                logFile.createNewFile();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        return logFile;
    }

    public String readLog()
    {
        File logFile = ensureLogFile();
        // Returns null if the file cannot be opened or read, and an empty string for an empty
        // file. Each entry ends with a blank line, so the 100 lines cover about the last 50
        // single-line entries.
        String text = readLastLines(logFile, 100);
        return text;
    }

    public void append(String text)
    {
        File logFile = ensureLogFile();
        PrintWriter out = null;
        try
        {
            // FileWriter is opened in append mode, so existing content is kept; each entry is
            // followed by two newlines, which leaves a blank line between entries.
            out = new PrintWriter(new BufferedWriter(new FileWriter(logFile.getAbsolutePath(), true)));
            out.write(text);
            out.write('\n');
            out.write('\n');
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Closing the PrintWriter flushes the buffered writer. PrintWriter swallows write
            // errors, so only a failure to open reaches the catch.
            if (out != null)
            {
                out.close();
            }
        }

    }

    public File getLogFile()
    {
        File logFile = ensureLogFile();
        return logFile;
    }

    public void clear()
    {
        File logFile = ensureLogFile();

        try
        {
            // Opening a PrintWriter on the file truncates it to zero length; closing it right away
            // leaves the file present but empty.
            new PrintWriter(logFile).close();
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Counts line breaks from the end and stops on the break that completes the count, leaving
     * that break out. For lines=2 and "x\n\ny\n\n", the final LF is not counted, the next LF
     * counts 1, then "y" is kept, and the LF before it counts 2 and stops the scan, giving
     * "y\n\n".
     */
    private static String readLastLines(File file, int lines)
    {
        java.io.RandomAccessFile fileHandler = null;
        String retValue = null;
        try
        {
            fileHandler = new java.io.RandomAccessFile(file, "r");
            // Index of the last byte. For an empty file it is -1, the loop never runs and an empty
            // string is returned.
            long fileLength = fileHandler.length() - 1;
            java.io.ByteArrayOutputStream sb = new java.io.ByteArrayOutputStream();
            int line = 0;

            for (long filePointer = fileLength; filePointer != -1; filePointer--)
            {
                fileHandler.seek(filePointer);
                int readByte = fileHandler.readByte();

                // A LF in the last byte, or a CR in the last two bytes, is not counted, so a
                // trailing line ending does not use up one of the requested lines.
                if (readByte == 0xA)
                {
                    if (filePointer < fileLength)
                    {
                        line = line + 1;
                    }
                }
                else if (readByte == 0xD)
                {
                    if (filePointer < fileLength - 1)
                    {
                        line = line + 1;
                    }
                }

                if (line >= lines)
                {
                    break;
                }

                // Each byte is collected as is; the whole buffer is reversed and decoded as UTF-8
                // after the loop.
                sb.write(readByte);
            }

            // Bytes were gathered last to first; reversing the whole buffer puts each multi-byte
            // UTF-8 sequence back in its original order before decoding.
            byte[] bytes = sb.toByteArray();
            for (int i = 0, j = bytes.length - 1; i < j; i++, j--)
            {
                byte tmp = bytes[i];
                bytes[i] = bytes[j];
                bytes[j] = tmp;
            }
            retValue = new String(bytes, "UTF-8");
        }
        catch (java.io.FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (java.io.IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (fileHandler != null)
            {
                try
                {
                    fileHandler.close();
                }
                catch (IOException e)
                {
                }
            }
        }
        // Still null if an exception was thrown before decoding.
        return retValue;
    }
}
