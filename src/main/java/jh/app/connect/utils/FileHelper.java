/*
 * Copies files through a 1 KB byte buffer or through NIO channels, and splits a SQL script into
 * statements. The two stream-level copy methods close both of their ends in finally blocks, even
 * when the copy fails. The parse overloads wrap their source in a BufferedReader and all funnel
 * into one parser that drops comments and blank lines.
 */
package jh.app.connect.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.channels.FileChannel;

public class FileHelper {
    public static void copyFile(InputStream in, OutputStream out) throws IOException {
        try {
            //transfer bytes from INPUT-file to OUTPUT-file
            byte[] buf = new byte[1024];
            int len;
            try {
                // A read of -1 at end of stream, or of 0 bytes, ends the loop; output is flushed
                // and closed before input is closed.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
            finally {
                if (out != null) {
                    try {
                        out.flush();
                    } finally {
                        out.close();
                    }
                }
            }
        } finally {
            if (in != null) in.close();
        }
    }

    public static void copyFile(String pathFrom, String pathTo) throws IOException {
        FileInputStream in = new FileInputStream(pathFrom);
        FileOutputStream out = new FileOutputStream(pathTo);
        // Because in and out are declared as FileInputStream and FileOutputStream, Java picks the
        // channel-based overload, not the InputStream one.
        copyFile(in, out);
    }

    public static void copyFile(File in, File out) throws IOException {
        FileInputStream fis = new FileInputStream(in);
        FileOutputStream fos = new FileOutputStream(out);
        // Resolves to the channel-based overload for the same reason.
        copyFile(fis, fos);
    }

    public static void copyFile(FileInputStream fis, FileOutputStream fos) throws IOException {
        FileChannel in = fis.getChannel();
        FileChannel out = fos.getChannel();

        try {
            // Transfers from position 0 over the input channel's whole size as measured here.
            in.transferTo(0, in.size(), out);
        }
        finally {
            try {
                if (in != null) {
                    in.close();
                }
            } finally {
                if (out != null) {
                    out.close();
                }
            }
        }
    }

    public static String[] parseSqlFile(String filePath) throws IOException {
        return parseSqlFile(new BufferedReader(new FileReader(filePath)));
    }

    public static String[] parseSqlFile(InputStream inputStream) throws IOException {
        return parseSqlFile(new BufferedReader(new InputStreamReader(inputStream)));
    }

    public static String[] parseSqlFile(Reader sqlFileReader) throws IOException {
        // A BufferedReader argument resolves to the more specific overload below, so it is not
        // wrapped twice.
        return parseSqlFile(new BufferedReader(sqlFileReader));
    }

    /**
     * A comment block starts only when a line begins with its marker, and it ends at the first
     * line that ends with the matching closer. Lines are joined with a space, so "CREATE TABLE t"
     * followed by "(id INT);" becomes "CREATE TABLE t (id INT)". split drops trailing empty
     * pieces. The reader is closed here.
     */
    public static String[] parseSqlFile(BufferedReader bufferedReader) throws IOException {
        StringBuilder sqlStringBuilder = new StringBuilder();
        // opening marker of the comment block being skipped, or null outside of one
        String commentOpen = null;

        String line;
        while ((line = bufferedReader.readLine()) != null) {
            line = line.trim();
            if (commentOpen != null) {
                // Inside a block, lines are discarded until one ends with the closer matching
                // commentOpen.
                if (commentOpen.equals("/*") && line.endsWith("*/")
                        || commentOpen.equals("{") && line.endsWith("}")) {
                    commentOpen = null;
                }
            } else {
                if (line.startsWith("/*")) {
                    if (!line.endsWith("*/")) {
                        commentOpen = "/*";
                    }
                } else if (line.startsWith("{")) {
                    if (!line.endsWith("}")) {
                        commentOpen = "{";
                    }
                } else if (!line.startsWith("--") && !line.equals("")) {
                    if (sqlStringBuilder.length() > 0) sqlStringBuilder.append(' ');
                    sqlStringBuilder.append(line);
                }
            }
        }
        bufferedReader.close();

        // "DROP t; CREATE t;" yields "DROP t" and " CREATE t", with the leading space kept.
        return sqlStringBuilder.toString().split(";");
    }


}
